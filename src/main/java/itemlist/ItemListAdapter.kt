package itemlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of ItemListScreen: one text row per item. items is the adapter's own list, so a caller
 * that removes from it announces the change itself (LiveDataObserver kind 5); tag names the
 * adapter in logs.
 */
class ItemListAdapter(val items: ArrayList<Any?> = ArrayList()) : RecyclerView.Adapter<ItemListAdapter.RowHolder>() {
    val tag = "ItemListAdapter_Mvk\$123"

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.text.text = items[position]?.toString() ?: ""
    }

    override fun getItemCount(): Int = items.size
}
