/*
 * Runs one of several deferred actions on an untyped target, with caseIndex choosing which one.
 * Actions with side effects return Unit, while kind 12 returns the target itself. The sign-in
 * activity opens legal information on the privacy tab, and the signup and RFQ fragments open it on
 * the terms tab. Kind 1 runs another invoker held as the target.
 */
package app.signin

import android.content.Intent
import app.rfq3.PostRfqFragment
import app.signup.SignupMobileFragment
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity

/**
 * The target must have the type that the chosen branch casts to, or invoking throws
 * ClassCastException. Any unmatched caseIndex, such as 3, falls to the PostRfqFragment branch.
 */
class LazyActionInvoker(val target: Any?, val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val activity: SignInNewDesignActivity = target as SignInNewDesignActivity
                val legalInfoIntent = Intent(activity, LegalInformationActivity::class.java)
                legalInfoIntent.putExtra("tab", "privacy")
                activity.startActivity(legalInfoIntent)
                Unit
            }
            1 -> {
                (target as LazyActionInvoker).invoke()
                Unit
            }
            // Kinds 2 to 4 were androidx.navigation code (NavController / NavHostFragment set-up), 5 and 6
            // androidx.lifecycle code, 7 androidx.credentials code and 8, 9 and 11 androidx.datastore
            // code (only the datastore delegate copy builds 9); nothing in the app builds them.
            10 -> {
                val fragment = target as SignupMobileFragment
                val legalInfoIntent = Intent(fragment.activity, LegalInformationActivity::class.java)
                legalInfoIntent.putExtra("tab", "terms")
                fragment.startActivity(legalInfoIntent)
                Unit
            }
            12 -> {
                target
            }
            else -> {
                val fragment = target as PostRfqFragment
                val legalInfoIntent = Intent(fragment.activity, LegalInformationActivity::class.java)
                legalInfoIntent.putExtra("tab", "terms")
                fragment.startActivity(legalInfoIntent)
                Unit
            }
        }
    }
}
