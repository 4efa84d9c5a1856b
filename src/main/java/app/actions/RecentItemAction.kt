package app.actions

import android.util.Log
import presenter.Presenter

/**
 * The bind callback of the RFQ request page's recent products strip (MixedItemAdapter mode 3).
 * The page loads further items from its scroll listener, so a bound row is only logged here.
 */
class RecentItemAction(private val kind: Int) : Presenter {

    override fun onBind(position: Int) {
        Log.d("RecentItemAction", "onBind:$kind:$position")
    }
}
