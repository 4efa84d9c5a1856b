/*
 * Looks up the item's two containers, four text views and divider once when the holder is built,
 * so binding code reuses them without further lookups; each id must exist in the inflated layout.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.raldarel.melsalia.R

class PlanViewHolder(view: View) : ViewHolder(view) {
    val firstContainer: LinearLayout = view.findViewById(R.id.linearLayout5)
    val secondContainer: LinearLayout = view.findViewById(R.id.linearLayout6)
    val titleText: TextView = view.findViewById(R.id.txt)
    val subtitleText: TextView = view.findViewById(R.id.timeLimitTxt)
    val priceText: TextView = view.findViewById(R.id.txt1)
    val discountText: TextView = view.findViewById(R.id.afterTimeLimitTxt)
    val divider: View = view.findViewById(R.id.view)
}
