/*
 * Footer click handler: in both modes, when a callback is present, it calls setFooterState(null,
 * false) and then onClearAll; without a callback a tap does nothing.
 */
package enquiry.adapter

import android.view.View
import actions.ItemActionListener

class PagerClickListener(
    private val callback: ItemActionListener?,
    private val adapter: EnquiryListAdapter,
    private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (callback != null) {
                    adapter.setFooterState(null, false)
                    callback.onClearAll()
                }
            }

            else -> {
                if (callback != null) {
                    adapter.setFooterState(null, false)
                    callback.onClearAll()
                }
            }
        }
    }

}
