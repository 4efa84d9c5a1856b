/*
 * Click listener holding a home-section adapter and a mode number; onClick branches on mode 0
 * versus every other mode.
 */
package enquiry.adapter

import android.view.View
import app.adapter.HomeSectionAdapter

class ActionClickListener(
    private val pagerAdapter: HomeSectionAdapter,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
            }

            else -> {
            }
        }
    }
}
