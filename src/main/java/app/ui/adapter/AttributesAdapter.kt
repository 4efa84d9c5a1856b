package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inquiry.model.AttributeModel

/**
 * The attributes of an RFQ on its details screen: one row per attribute, its name over its value.
 */
class AttributesAdapter(
    private val context: Context,
    private val attributes: ArrayList<AttributeModel>
) : RecyclerView.Adapter<AttributesAdapter.AttributeHolder>() {

    class AttributeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(android.R.id.text1)
        val valueText: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeHolder {
        val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return AttributeHolder(view)
    }

    override fun onBindViewHolder(holder: AttributeHolder, position: Int) {
        val attribute = attributes[position]
        holder.nameText.text = attribute.name ?: ""
        holder.valueText.text = attribute.value ?: ""
    }

    override fun getItemCount(): Int = attributes.size

    /** Redraws every row (the callers' name for notifyDataSetChanged). */
    fun d() {
        notifyDataSetChanged()
    }
}
