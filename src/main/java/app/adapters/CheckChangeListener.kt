/*
 * Keeps an adapter's selected set in step with one row's checkbox. It tints the row and sends the
 * selection to the adapter's callback.
 */
package app.adapters

import android.view.View
import android.widget.CompoundButton
import app.supplier.list.ListenerAdapter
import com.raldarel.melsalia.R

class CheckChangeListener(
    val holder: SocialLinkAdapter,
    val maxCount: Int,
    val root: View,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // SocialLinkAdapter.getView raises ignoreChecks while it restores a row's state, so those
        // programmatic changes leave the set and the callback untouched.
        if (!holder.ignoreChecks) {
            val adapter = holder
            val regex: ListenerAdapter? = adapter.callback
            if (isChecked) {
                // maxCount holds the row position here; a set ignores a duplicate add, so checking
                // a row again leaves one entry.
                adapter.selectedSet!!.add( maxCount)
                root.setBackgroundColor(holder.context.getColor(R.color.teal_100))
                // A new ArrayList is passed, so the callback gets a snapshot rather than the live
                // set.
                regex?.showSelectedItems(ArrayList(adapter.selectedSet))
            } else {
                adapter.selectedSet!!.remove( maxCount)
                root.setBackgroundColor(holder.context.getColor(android.R.color.transparent))
                regex?.showSelectedItems(ArrayList(adapter.selectedSet))
            }
        }
    }


}
