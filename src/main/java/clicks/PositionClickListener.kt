package clicks

import android.view.View
import app.adapters3.MixedItemAdapter
import app.models.GroupMember

/**
 * A click on a row's action view, given the adapter and the row position. Kind 9 is the member
 * list's action (shown when OptionsType is 1): it takes the member out of the list the adapter
 * shows (kept in its activity field) and tells the list the row is gone.
 */
class PositionClickListener(
    private val adapter: MixedItemAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            9 -> {
                val members = adapter.activity as MutableList<GroupMember>
                // The position was fixed at binding; a row removed since then may leave it past the end.
                if (position < members.size) {
                    members.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    adapter.notifyItemRangeChanged(position, members.size - position)
                }
            }
        }
    }
}
