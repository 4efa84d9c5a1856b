package app.rfq3

import android.view.View
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity

/**
 * Actions 0 and 2 finish the host activity, while 1 and any other value call showRfqList.setValue(true).
 * The host must be a PostRfqActivity or the cast throws.
 */
class RfqPostClickListener (val owner: PostRfqFragment2, private val action: Int) :

    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0-> {
                (owner.activity as PostRfqActivity).finish()
            }
            // Uses baseActivity, which is lateinit. Clicks can only come after onViewCreated has
            // assigned it and installed this listener.
            1-> {
                (owner.baseActivity as PostRfqActivity).getViewModel().showRfqList.setValue(true)
            }
            2-> {
                (owner.activity as PostRfqActivity).finish()
            }

            else ->{
                (owner.baseActivity as PostRfqActivity).getViewModel().showRfqList.setValue(true)
            }
        }
    }

}
