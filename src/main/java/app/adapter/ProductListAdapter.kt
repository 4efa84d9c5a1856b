/*
 * Shows a paged list of products as cards, with a progress row at the end while more pages load.
 * The caller appends pages through addItems, sets loadingMore while a placeholder row is present,
 * and calls removeLastItem to drop the final row and end the loading state. refreshLastItem asks
 * for the final row to be rebound. getItemViewType picks a card or progress row from the position,
 * loadingMore and the last item's pkProdID; onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills cards and wires their taps through ActionClickListener2. After each bind
 * that does not throw, the listener's onStateChanged receives the bound position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.BuyerBaseActivity
import app.binding.BannerSingleBinding
import app.binding2.ViewBindingHolder
import app.bridge.MultiHandler
import app.items.ItemActionListener
import app.logging.ErrorLogger
import views.inflate
import app.listeners.ActionClickListener2
import app.model.ProductItem
import app.network.AppPreferences
import app.push.payload.NotificationParams
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ProductListAdapter(
    val mActivity: BuyerBaseActivity,
    val listener: MultiHandler,
    val callback: NotificationParams
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * If the activity does not implement ItemActionListener, this cast throws ClassCastException
     * and the adapter cannot be constructed.
     */
    init {
        // the activity has to handle item actions as well
        mActivity as ItemActionListener
    }

    /**
     * getItemCount, getItemViewType and binding all read this list directly, so any change to it
     * needs a matching notify call.
     */
    var items = ArrayList<ProductItem>()
    /**
     * While true, a last row whose pkProdID is null is drawn as a progress row.
     */
    var loadingMore = false
    var hasPendingUpdate = false

    /**
     * Same object as mActivity, exposed under a second name.
     */
    val activity : BuyerBaseActivity = mActivity

    override fun getItemCount(): Int = items.size

    /**
     * Position 0 is always a card, even in a one-row list. Only the last position of a longer list
     * can be a progress row, and only while loadingMore is true and that item's pkProdID is null.
     * For example, with 5 items, loadingMore true and items[4].pkProdID null, position 4 is
     * VIEW_PROG and positions 0 to 3 are VIEW_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return VIEW_ITEM
        return if (position == items.size - 1) {
            if (loadingMore) {
                return if (items[position]?.pkProdID != null)
                    VIEW_ITEM
                else
                    VIEW_PROG
            } else VIEW_ITEM
        } else VIEW_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed here, not taken from the holder. If a row's state changed after
        // its holder was created, the holder may be of the other kind: a card holder at a
        // VIEW_PROG position gets nothing filled, yet onStateChanged still runs.
        val viewType = getItemViewType(position)
        try {
            if (holder is LoadingViewHolder) {
                holder.showLoader()
            } else if (viewType == VIEW_ITEM) {
                // Only a ProductCardViewHolder gets the card tap handler. The cast after this when
                // also requires that type, so any other holder, such as OtherViewHolder, throws
                // ClassCastException, which the catch logs without calling onStateChanged.
                when (holder) {
                    is ProductCardViewHolder -> {
                        // A tap anywhere on the card sends kind 19 with the holder and its owner.
                        holder.binding.layout.setOnClickListener(
                            ActionClickListener2(
                                19,
                                holder,
                                holder.owner
                            )
                        )
                    }
                    is OtherViewHolder -> {
                    }
                }
                (holder as ProductCardViewHolder).binding.apply {
                    val item = items[position]
                    name.text = item.prodName
                    Glide.with(mActivity).load(item.prodImg).centerCrop().placeholder(R.drawable.no_image).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(image)

                    // Thousands separators are stripped before parsing, so "1,250.50" becomes
                    // 1250.5. A null or non-numeric price shows 0.0.
                    val pricing = item.prodPricing?.replace(",", "")?.toDoubleOrNull() ?: 0.0
                    // The parsed number is turned back into text before formatting, so 1250.5 is
                    // passed as "1250.5".
                    price.text = AppPreferences.formatCurrency("" + pricing)
                    // For minQuantity 10 and productUnit "Kg", this shows "10 Kg(Min.Order)"; null
                    // values print as "null".
                    minQuantity.text = "${item.minQuantity} ${item.productUnit}"+ "(Min.Order)"
                    // The order button sends kind 18 with this adapter and the bound item.
                    button.setOnClickListener(ActionClickListener2(18, this@ProductListAdapter, item))
                }
            }
            // Runs only when the bind above did not throw.
            this.listener.onStateChanged(position)
        } catch (e: Exception) {
            ErrorLogger.logException(e, StringBuilder("onBindViewHolder::767:"), "HybInAllProAdpPgr_Mvk$123", null)
        }
    }


    /**
     * VIEW_PROG and any unknown type both get a LoadingViewHolder; only VIEW_ITEM inflates a
     * product card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_PROG -> {
                LoadingViewHolder(
                    this,
                    ViewBindingHolder.inflateProgress(
                        LayoutInflater.from(parent.context), parent
                    )
                )
            }
            VIEW_ITEM -> {
                // bind the product card, failing on the first missing child view
                val view = inflate(parent, "parent", 2131558727, parent, false)
                // Lookups run in the order button, image, layout, minQuantity, name, price.
                // missingId is advanced before each one, so the exception names the first view
                // that was not found. The root must be a LinearLayout.
                var missingId = 2131361995
                val button = ViewBindings.findChildViewById<Button>(view, 2131361995)
                if (button != null) {
                    missingId = 2131362581
                    val image = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362581)
                    if (image != null) {
                        missingId = 2131362758
                        val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362758)
                        if (layout != null) {
                            missingId = 2131363844
                            val minQuantity = ViewBindings.findChildViewById<TextView>(view, 2131363844)
                            if (minQuantity != null) {
                                missingId = 2131363944
                                val name = ViewBindings.findChildViewById<TextView>(view, 2131363944)
                                if (name != null) {
                                    missingId = 2131363948
                                    val price = ViewBindings.findChildViewById<TextView>(view, 2131363948)
                                    if (price != null) {
                                        return ProductCardViewHolder(
                                            this,
                                            BannerSingleBinding(
                                                view as LinearLayout,
                                                button,
                                                image,
                                                layout,
                                                minQuantity,
                                                name,
                                                price
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                LoadingViewHolder(
                    this,
                    ViewBindingHolder.inflateProgress(
                        LayoutInflater.from(parent.context), parent
                    )
                )
            }
        }
    }
    /**
     * Null entries are skipped, and each kept entry is announced at its own index: adding [a,
     * null, b] to 3 items inserts a at 3 and b at 4. loadingMore is not changed here.
     */
    fun addItems(list: List<ProductItem?>) {
        for (trip in list) {
            if (trip != null) {
                items.add(trip)
                notifyItemInserted(items.size - 1)
            }
        }
    }
    /**
     * loadingMore is cleared first, so getItemViewType treats whatever row becomes last as a card.
     * The last row is removed whatever it holds, and an empty list only resets the flag.
     */
    fun removeLastItem() {
        try {
            loadingMore = false
            val size = items.size
            if (size > 0) {
                items.removeAt(size - 1)
                notifyItemRemoved(size - 1)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, StringBuilder("Exception:121"), "HybInAllProAdpPgr_Mvk$123", null)
        }

    }
    /**
     * Flags a pending update and asks RecyclerView to rebind the final row, which recomputes that
     * row's view type in onBindViewHolder. Errors here are printed rather than sent to
     * ErrorLogger.
     */
    fun refreshLastItem(status: String?, isError: Boolean) {
        try {
            hasPendingUpdate = true
            notifyItemChanged(items.size - 1)
        } catch (r: Exception) {
            r.printStackTrace()
        }
    }

    /**
     * View type codes returned by getItemViewType and handled in onCreateViewHolder.
     */
    companion object {
        private const val VIEW_PROG = 1
        private const val VIEW_ITEM = 2
    }

    /** The screen the list is shown in, as the document tap (ActionClickListener2 kind 17) reads it. */
    val context: BuyerBaseActivity get() = mActivity
    /** The company products tab sets loadingMore in setter form before it adds the progress row. */
    fun setLoadingMore(value: Boolean?) {
        // A null value counts as false.
        loadingMore = value == true
    }
}
