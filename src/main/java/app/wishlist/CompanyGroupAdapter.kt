package app.wishlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.models.ProductGroup
import com.raldarel.melsalia.R

/**
 * The groups the wishlist's items can move to (SelectGroupDialog), one radio row each. A tap
 * selects that row; folderId is the group the items are in now, which the dialog leaves out.
 */
class CompanyGroupAdapter(
    val folderId: String,
    var groupList: ArrayList<ProductGroup>,
    val onGroupClick: Function1<Any?, Any>?
) : RecyclerView.Adapter<CompanyGroupAdapter.GroupViewHolder>() {

    /** NO_POSITION until a row is tapped, so the dialog's confirm does nothing before that. */
    var selectedPosition = RecyclerView.NO_POSITION

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val radio: RadioButton = view.findViewById(R.id.select_group_radio)

        @JvmField
        val name: TextView = view.findViewById(R.id.select_group_name)
    }

    /** The observers refill the list; a new list clears the selection, whose index may be gone. */
    fun updateData(groups: ArrayList<ProductGroup>) {
        groupList = groups
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = groupList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.select_group_item, parent, false))

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = groupList[position]
        holder.name.text = group.groupName
        holder.radio.isChecked = position == selectedPosition
        val select = View.OnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) {
                selectedPosition = at
                notifyDataSetChanged()
                onGroupClick?.invoke(groupList[at])
            }
        }
        holder.itemView.setOnClickListener(select)
        holder.radio.setOnClickListener(select)
    }

    /** A row picked through ItemClickListener 11 is reported like a tapped row. */
    fun onItemSelected(group: ProductGroup) {
        onGroupClick?.invoke(group)
    }
}
