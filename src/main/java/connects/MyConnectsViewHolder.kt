package connects

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.R

/** One company row of the connections lists (layout item_my_connect). */
class MyConnectsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val logo: ImageView = itemView.findViewById(R.id.connect_item_logo)
    val companyName: TextView = itemView.findViewById(R.id.connect_item_name)
    val lastMessage: TextView = itemView.findViewById(R.id.connect_item_message)
    val time: TextView = itemView.findViewById(R.id.connect_item_time)
}
