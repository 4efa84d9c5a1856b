/*
 * A one-argument callback whose behaviour is fixed by action at construction. 3 restarts
 * PostRfqActivity in post-request mode. 2 dismisses the loading dialog and finishes. 1 clicks the
 * action button, and 0 shows the product view. Any other action treats its argument as an Intent
 * for fragment.activityLauncher. It always returns Unit.
 */
package app.rfq3

import android.content.Intent
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import data.DataHolder

class RfqCallback(val fragment: RequestPageFragment, val action: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (action) {
            3 -> {
                (fragment.activity as PostRfqActivity).finish()
                // The static request type is set before the new PostRfqActivity is started.
                PostRfqActivity.requestType = "post_rfq_request"
                fragment.startActivity(
                    Intent(
                        (fragment.activity as PostRfqActivity),
                        PostRfqActivity::class.java
                    )
                )
            }
            2 -> {
                fragment.loadingDialog?.dismiss()
                DataHolder.productSearchText = "PostRfqActivity"
                (fragment.activity as PostRfqActivity).finish()
            }
            1 -> {
                fragment.binding.actionButton.performClick()
            }
            0 -> {
                (fragment.activity as PostRfqActivity).showRfqFragment(
                    "product", ""
                )
            }
            else -> {
                // A null or non-Intent argument throws ClassCastException here. RfqClickListener
                // passes action 4, which lands in this branch.
                val intent: Intent = p1 as Intent
                fragment.activityLauncher.launch(intent)
            }

        }
        return Unit;
    }
}
