/*
 * Opens LegalInformationActivity on its terms tab from a BuyerBaseActivity, so it can be passed
 * wherever a no-argument callback is expected.
 */
package app.enquiry.send2

import android.content.Intent
import app.auth.BuyerBaseActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity

class OpenTermsAction(private val context: BuyerBaseActivity, private val caseId: Int) : () -> Unit {

    override fun invoke() {
        // Both branches start the same intent, so caseId does not change the result.
        when(caseId){
            0->{
                val i1 = Intent(context,LegalInformationActivity::class.java)
                i1.putExtra("tab","terms")
                context.startActivity(i1)
            }
            else->{
                val i1 = Intent(context,LegalInformationActivity::class.java)
                i1.putExtra("tab","terms")
                context.startActivity(i1)
            }
        }
    }

}
