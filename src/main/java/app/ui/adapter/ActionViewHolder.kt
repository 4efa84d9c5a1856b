/*
 * Binds the previous-action row of a home section list. The constructor that takes the adapter
 * looks up the row's views and sends taps on the image button and on the whole row to
 * ActionClickListener, with codes 0 and 1, so both taps reach the same HomeSectionAdapter.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.adapter.HomeSectionAdapter
import recycler.BaseViewHolder
import com.raldarel.melsalia.R
import enquiry.adapter.ActionClickListener

class ActionViewHolder : BaseViewHolder {

    constructor(itemView: View, mAdapter: HomeSectionAdapter) : super(itemView) {
        val previous_action_pg_br = itemView.findViewById<View>(R.id.previous_action_pg_br) as ProgressBar
        val previous_action_ibtn = itemView.findViewById<View>(R.id.previous_action_ibtn) as ImageButton
        val previous_action_type = itemView.findViewById<View>(R.id.previous_action_type) as TextView
        val previous_action = itemView.findViewById<View>(R.id.previous_action) as LinearLayout
        previous_action_ibtn.setOnClickListener (
            ActionClickListener(
                mAdapter,
                0
            )
        )

        previous_action.setOnClickListener (
            ActionClickListener(
                mAdapter,
                1
            )
        )

    }

    /**
     * Builds a holder with no click handling, so taps on it are not routed to any adapter.
     */
    constructor(itemView: View) : super(itemView)
}
