/*
 * Shows each item's name in a one-line platform row and routes its tap through ItemClickListener;
 * rows keep no state, so each bind sets the text and click target anew.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemClickListener
import com.raldarel.melsalia.data.model.home.TypeItem

/**
 * A plain list of type names; a tap goes through ItemClickListener 12, which hands the position
 * and the item to listener.
 */
class TypeAdapter(
    private val items: List<TypeItem>,
    @JvmField var listener: Listener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface Listener {
        fun onTypeClick(position: Int, item: TypeItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        // An anonymous holder suffices because binding reads only itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView.findViewById<TextView>(android.R.id.text1)).text = item.name
        // Set on every bind so a recycled row reports its current position and item, not those of
        // its earlier use.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, item, 12))
    }

    override fun getItemCount(): Int = items.size
}
