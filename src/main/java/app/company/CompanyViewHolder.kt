/*
 * Holds the views of one company row. When the holder is created, it sets up the nested connects
 * list and two click listeners, which receive the adapter and this holder rather than a row
 * position. The adapter's onBindViewHolder then fills these views on each bind.
 */
package app.company

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.R
import app.listeners.ActionClickListener2
import app.listeners.ActionClickListener3
import app.model.Company

class CompanyViewHolder(
    adapter: CompanyListAdapter,
    itemView: View,
    companies: List<Company?>
) : RecyclerView.ViewHolder(itemView) {

    val layout : LinearLayout = itemView.findViewById(R.id.layout)
    val connectRecycler : RecyclerView = itemView.findViewById(R.id.connectRecycler)
    val companyName: TextView = itemView.findViewById(R.id.companyName)
    val lastDate: TextView = itemView.findViewById(R.id.lastDate)
    val companyImage: ImageView = itemView.findViewById(R.id.companyImage)
    val lastMessageDetail: TextView = itemView.findViewById(R.id.lastMessageDetail)
    val lastMessage: TextView = itemView.findViewById(R.id.lastMessage)
    /**
     * Looks up R.id.lastDate, so it is the same view as lastDate, and showing or hiding it affects
     * the date too.
     */
    val lastDateDetail : TextView = itemView.findViewById(R.id.lastDate)
    val moreButton: ImageView = itemView.findViewById(R.id.moreButton)


    init {
        connectRecycler.setHasFixedSize(true)
        // The nested list uses the adapter's activity as its layout context, set once per holder.
        connectRecycler.layoutManager =
            LinearLayoutManager(adapter.activity)

        moreButton.setOnClickListener(
            ActionClickListener2(
                23,
                adapter,
                this
            )
        )

        // The click listener gets the list passed in by the adapter, which is the unfiltered
        // companies list.
        itemView.setOnClickListener(
            ActionClickListener3(
                adapter, this, companies, 3
            )
        )
    }

}
