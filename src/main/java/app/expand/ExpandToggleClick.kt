/*
 * Click listener that toggles the given ExpandableTextView; every mode does the same toggle.
 */
package app.expand

import android.view.View
import com.raldarel.melsalia.widgets.ExpandableTextView

class ExpandToggleClick(private val view: ExpandableTextView, private val mode: Int) : View.OnClickListener {

    override fun onClick(clickedView: View) = when (mode) {
        0 -> view.toggle()
        else -> view.toggle()
    }
}
