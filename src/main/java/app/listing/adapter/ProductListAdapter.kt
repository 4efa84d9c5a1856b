package app.listing.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.ErrorLogger
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity

private const val TAG = "PListAdap_Mvk\$123"

/**
 * Paged product cards, used by the listing screen (list or grid), the all-categories page and the
 * home just-for-you section. The list is shared with the caller, so an adapter built anew over it
 * (a list/grid switch) keeps the items. While more pages load, a footer row follows the items; it
 * turns into a retry message when a page fails.
 */
class ProductListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val activity: Activity
    /** Where the cards are shown: "categories", "Product", or "listing" for the listing screen. */
    val type: String
    val items: ArrayList<ProductListNewModel?>
    /** 1 for one card a row, 2 for the grid; cards look the same. */
    val layoutType: Int
    var onItemClickListener: OnItemClickListener? = null
    /** The caller's own listener (wishlist or retry handling); kept for the caller. */
    var callerListener: Any? = null
    /** Reused for every card tapped: ProductClickListener puts the product id in it. */
    var detailsIntent: Intent? = null
    var footerVisible = false
    /** Non-null while the footer shows a failed page instead of progress. */
    var footerMessage: String? = null

    fun interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, data: ProductListNewModel?)
    }

    constructor(activity: Activity, type: String, items: ArrayList<out ProductListNewModel?>, listener: OnItemClickListener) {
        this.activity = activity
        this.type = type
        @Suppress("UNCHECKED_CAST")
        this.items = items as ArrayList<ProductListNewModel?>
        this.layoutType = 2
        this.onItemClickListener = listener
        this.detailsIntent = Intent(activity, ProductDetailsNewActivity::class.java)
    }

    constructor(activity: Activity, type: String, items: ArrayList<out ProductListNewModel?>, listener: Any?) {
        this.activity = activity
        this.type = type
        @Suppress("UNCHECKED_CAST")
        this.items = items as ArrayList<ProductListNewModel?>
        this.layoutType = 2
        this.callerListener = listener
        this.detailsIntent = Intent(activity, ProductDetailsNewActivity::class.java)
    }

    /** The listing screen's cards, with enquiry and contact buttons; layoutType 1 list, 2 grid. */
    constructor(activity: Activity, items: ArrayList<out ProductListNewModel?>, listener: Any?, layoutType: Int) {
        this.activity = activity
        this.type = "listing"
        @Suppress("UNCHECKED_CAST")
        this.items = items as ArrayList<ProductListNewModel?>
        this.layoutType = layoutType
        this.callerListener = listener
        this.detailsIntent = Intent(activity, ProductDetailsNewActivity::class.java)
    }

    override fun getItemCount(): Int = items.size + if (footerVisible) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position >= items.size) VIEW_FOOTER else VIEW_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_FOOTER) {
            FooterHolder(inflater.inflate(R.layout.item_list_footer, parent, false))
        } else {
            CardHolder(inflater.inflate(R.layout.item_listing_product, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is FooterHolder) {
                val message = footerMessage
                holder.progress.visibility = if (message == null) View.VISIBLE else View.GONE
                holder.message.visibility = if (message == null) View.GONE else View.VISIBLE
                holder.message.text = message ?: ""
                return
            }
            val card = holder as CardHolder
            val item = items[position] ?: return
            card.name.text = item.productName ?: ""
            card.price.text = item.productPrice ?: ""
            card.company.text = item.companyName ?: ""
            Glide.with(activity).load(item.productImage).placeholder(R.drawable.ic_placeholder).into(card.image)
            val onListing = type == "listing" && activity is ProductListingActivity
            card.enquiry.visibility = if (onListing) View.VISIBLE else View.GONE
            card.contact.visibility = if (onListing) View.VISIBLE else View.GONE
            if (onListing) {
                card.enquiry.setOnClickListener(ProductClickListener(this, item, 0))
                card.contact.setOnClickListener(ProductClickListener(this, item, 1))
            }
            val listener = onItemClickListener
            if (listener != null) {
                card.itemView.setOnClickListener { listener.onItemClick(it, holder.bindingAdapterPosition, item) }
            } else {
                card.itemView.setOnClickListener(ProductClickListener(this, item, 3))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onBindViewHolder")
        }
    }

    /** Appends a page; null entries are skipped. */
    fun addItems(list: List<ProductListNewModel?>) {
        for (item in list) {
            if (item != null) {
                items.add(item)
                notifyItemInserted(items.size - 1)
            }
        }
    }

    fun addAll(list: List<ProductListNewModel?>) = addItems(list)

    fun addLoadingFooter() {
        if (footerVisible) return
        footerVisible = true
        footerMessage = null
        notifyItemInserted(items.size)
    }

    fun removeLoadingFooter() {
        if (!footerVisible) return
        footerVisible = false
        footerMessage = null
        notifyItemRemoved(items.size)
    }

    /** The next page failed: the footer shows a message in place of progress. */
    fun showError() = showRetry("Something went wrong", true)

    /** The listing callbacks hand in the error row (type "error"); it shows as the retry footer. */
    fun showError(errorFooter: ProductListNewModel) = showError()

    fun showRetry(message: String, show: Boolean) {
        if (!show) {
            footerMessage = null
            if (footerVisible) notifyItemChanged(items.size)
            return
        }
        footerMessage = message
        if (footerVisible) {
            notifyItemChanged(items.size)
        } else {
            footerVisible = true
            notifyItemInserted(items.size)
        }
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.listing_product_image)
        val name: TextView = view.findViewById(R.id.listing_product_name)
        val price: TextView = view.findViewById(R.id.listing_product_price)
        val company: TextView = view.findViewById(R.id.listing_product_company)
        val enquiry: Button = view.findViewById(R.id.listing_product_enquiry)
        val contact: Button = view.findViewById(R.id.listing_product_contact)
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progress: ProgressBar = view.findViewById(R.id.list_footer_progress)
        val message: TextView = view.findViewById(R.id.list_footer_message)
    }

    companion object {
        const val VIEW_ITEM = 0
        const val VIEW_FOOTER = 1
    }

    /** Appends one row (the error footer of ProductListFragment) and shows it. */
    fun addItem(item: ProductListNewModel?) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    /** Shows message in the retry row (paging callers name it showMessage). */
    fun showMessage(message: String, show: Boolean) = showRetry(message, show)

    /** The shown rows, under the name the paging callback (ListenerAdapter tag 3) reads. */
    val productsList: ArrayList<ProductListNewModel?> get() = items
}
