/*
 * Turns clicks on the success screen into view-model events on PostRfqActivity. Action 0 sets
 * iconClickEvent, 1 sets firstButtonClickEvent and any other value sets secondButtonClickEvent,
 * each to true.
 */
package app.rfq3

import android.view.View
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity

class RfqSuccessClickListener(val fragment: RfqSuccessFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                ((fragment.activity as PostRfqActivity)
                    .getViewModel().iconClickEvent.setValue(true))
            }
            1 -> {
                ((fragment.activity as PostRfqActivity)
                    .getViewModel().firstButtonClickEvent.setValue(true))
            }
            else -> {
                ((fragment.activity as PostRfqActivity)
                    .getViewModel().secondButtonClickEvent.setValue(true))
            }
        }
    }
}
