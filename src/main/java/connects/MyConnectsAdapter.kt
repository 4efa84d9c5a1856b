package connects

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener3
import app.model.Company
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.raldarel.melsalia.R

/**
 * The companies the buyer is connected with, one row each: connectType 1 lists calls (a tap opens
 * the company's call details), 2 lists chats (a tap opens the chat), 0 only marks the tapped row.
 * The list is the screen's own, filled in place; refresh() redraws it.
 */
class MyConnectsAdapter(
    @JvmField val connectType: Int,
    @JvmField val activity: Activity,
    @JvmField var connectsList: List<*>
) : RecyclerView.Adapter<MyConnectsViewHolder>() {

    @JvmField var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyConnectsViewHolder =
        MyConnectsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_connect, parent, false))

    override fun getItemCount(): Int = connectsList.size

    override fun onBindViewHolder(holder: MyConnectsViewHolder, position: Int) {
        val company = connectsList[position] as Company
        holder.companyName.text = company.companyName
        if (connectType == 2) {
            holder.lastMessage.visibility = View.VISIBLE
            holder.lastMessage.text = company.last_message
            holder.time.text = company.companyLastDateTime
        } else {
            holder.lastMessage.visibility = View.GONE
            holder.time.text = company.lastDateTime
        }
        Glide.with(activity).load(company.companyImage).diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.default_image).into(holder.logo)
        holder.itemView.setOnClickListener(ActionClickListener3(this, holder, connectsList, 3))
    }

    fun refresh() {
        notifyDataSetChanged()
    }
}
