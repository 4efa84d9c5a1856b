/*
 * Shows a list of products followed by at most one footer row, whose state is held in footer.
 * getItemCount and getItemViewType both read footer, so the footer row is always at position
 * items.size and its view type is the footer constant itself. addLoadingFooter,
 * removeLoadingFooter and showRetry change that state and redraw the whole list, while addItems
 * inserts only the new range.
 */
package productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.auth.BuyerBaseActivity
import app.supplier.list.ItemClickListener
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel

/**
 * The product rows of the ranked and recommended lists (ProductListNewModel: picture, name, price,
 * supplier), with a loading footer while the next page is fetched and a retry footer when it fails.
 * fragmentId tells which list uses it; a tap reports the product id.
 */
class ProductListAdapter(
    val activity: BuyerBaseActivity,
    val items: ArrayList<Any>,
    val onItemClick: ItemClickListener? = null,
    val fragmentId: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * FOOTER_NONE (-1) means no extra row. FOOTER_LOADING and FOOTER_RETRY each add one row after
     * the products.
     */
    private var footer: Int = FOOTER_NONE
    private var retryText: String? = null

    /**
     * For example, 10 products with the loading footer give 11 rows, and position 10 is the
     * footer.
     */
    override fun getItemCount(): Int = items.size + if (footer == FOOTER_NONE) 0 else 1

    /**
     * Footer rows use the footer constants (1 or 2) as their view type. These differ from
     * VIEW_ITEM (0), so onCreateViewHolder sends them to FooterHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < items.size) VIEW_ITEM else footer

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_ITEM -> ProductHolder(inflater.inflate(R.layout.item_ranked_product, parent, false))
            else -> FooterHolder(inflater.inflate(R.layout.item_list_footer, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductHolder) {
            // An item that is not a ProductListNewModel is skipped, so the row keeps whatever it
            // was bound to before.
            val product = items[position] as? ProductListNewModel ?: return
            holder.name.text = product.productName
            holder.price.text = product.productPrice ?: ""
            holder.company.text = product.companyName ?: ""
            Glide.with(activity).load(product.productImage)
                .placeholder(R.drawable.product_placeholder)
                .into(holder.image)
            holder.itemView.setOnClickListener {
                // Tapping a product that has no id reports nothing.
                product.productId?.let { id -> onItemClick?.onItemClicked(id) }
            }
        } else if (holder is FooterHolder) {
            // The current footer decides which one of the progress view and the message is
            // visible.
            holder.progress.visibility = if (footer == FOOTER_LOADING) View.VISIBLE else View.GONE
            holder.message.visibility = if (footer == FOOTER_RETRY) View.VISIBLE else View.GONE
            holder.message.text = retryText
        }
    }

    fun addItems(list: List<Any?>) {
        val start = items.size
        // Null entries are dropped, and the inserted range counts only the added items. For
        // example, [a, null, b] added to 5 items inserts 2 rows starting at position 5, which is
        // still before any footer.
        list.forEach { if (it != null) items.add(it) }
        notifyItemRangeInserted(start, items.size - start)
    }

    fun addLoadingFooter() {
        footer = FOOTER_LOADING
        // The whole list is redrawn because a row appears or disappears at the end.
        notifyDataSetChanged()
    }

    fun removeLoadingFooter() {
        footer = FOOTER_NONE
        notifyDataSetChanged()
    }

    /** show true puts the message under the list in place of the loading row. */
    fun showRetry(message: String?, show: Boolean) {
        retryText = message
        // Passing show false removes the footer entirely, so it also removes a loading row.
        footer = if (show) FOOTER_RETRY else FOOTER_NONE
        notifyDataSetChanged()
    }

    class ProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.productImage)
        val name: TextView = view.findViewById(R.id.productName)
        val price: TextView = view.findViewById(R.id.productPrice)
        val company: TextView = view.findViewById(R.id.companyName)
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progress: View = view.findViewById(R.id.list_footer_progress)
        val message: TextView = view.findViewById(R.id.list_footer_message)
    }

    companion object {
        const val VIEW_ITEM = 0
        const val FOOTER_NONE = -1
        const val FOOTER_LOADING = 1
        const val FOOTER_RETRY = 2
    }
}
