/*
 * Shows a paged list of products, in which the last row can act as a loading footer. All items
 * live in one ArrayList. appendItems adds a page, hasFooter and showLoadingFooter mark the footer
 * state, and removeLastItem drops the final entry and clears hasFooter. Each bind also reports its
 * position to listener.onBottomReached, so the caller can request more items as the end comes into
 * view.
 */
package app.ui.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MultiKindCallback
import app.callback.AdapterCallback
import app.listeners.ActionClickListener2
import app.model.ProductItem
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import app.auth.BuyerBaseActivity
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.util2.AppUtils
import app.binding.VerificationBinding
import app.binding2.ViewBindingHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld

class HybridProductAdapter(mActivity: BuyerBaseActivity, val listener: MultiKindCallback) : BaseRecyclerAdapter(){

    val activity: BuyerBaseActivity = mActivity
    val lifecycleOwner: BuyerBaseActivity = mActivity
    var items = ArrayList<ProductItem>()

    init {
        // the host activity has to implement AdapterCallback
        mActivity as AdapterCallback
    }

    // 1 = loading footer, 2 = product item
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 2
            // Only the last position can be a footer, and only while hasFooter is set and that
            // item's pkProdID is null; with 5 items, hasFooter true and items[4].pkProdID null,
            // position 4 is type 1, while position 0 is always a product, even in a one-item list.
            position == this.items.size - 1 && hasFooter -> {
                if (this.items[position].pkProdID != null) 2 else 1
            }
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Unknown view types fall back to the loading holder.
        val viewHolder  = when(viewType){
            1 -> LoadingViewHolder(this,ViewBindingHolder.inflate(LayoutInflater.from(parent.context),parent))
            2 -> ProductItemHolder(this,VerificationBinding.inflate(LayoutInflater.from(parent.context),parent))
            else -> LoadingViewHolder(this,ViewBindingHolder.inflate(LayoutInflater.from(parent.context),parent))

        }
        return viewHolder
    }



    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        var savedProduct:Int?  = null
        val mActivity = activity

        val viewType = getItemViewType(position)
        try {
            // Loading rows are recognized by holder class rather than by viewType.
            if (holder is LoadingViewHolder) {
                holder.bind()
            }else if(viewType == 2){
                // The detail click listener is attached again on every bind, replacing the one
                // left by the row's previous use.
                when (holder) {
                    is ProductItemHolder ->
                        holder.hostViewBinding.client.setOnClickListener(ActionClickListener2(13, holder, holder.holderClickListener))
                    is ProductRefHolder -> {}
                }
                val productItemHolder = (holder as ProductItemHolder)
                val hostBinding = productItemHolder.hostViewBinding
                val model = items[position]
                try {
                    // The company name is hidden on CompanyDetailsActivityOld and shown on other
                    // hosts; a failure here is logged with only its message and does not stop the
                    // rest of the binding.
                    if (mActivity is CompanyDetailsActivityOld) {
                        hostBinding.installationId.visibility = View.GONE
                    } else {
                        hostBinding.installationId.visibility = View.VISIBLE
                    }
                    hostBinding.installationId.text = model.companyNameStr
                }catch (e:Exception){
                    ErrorLogger.log(null,"HybInAllProAdpPgr_Mvk\$123","onBindViewHolder:694:"+e.message)
                }
                hostBinding.requestId.text = model.prodName
                hostBinding.firstName.visibility  = View.GONE
                // Glide is tied to the activity; the image is center-cropped, shows a placeholder
                // while loading and is kept in the disk cache in both forms.
                val requestManager = Glide.with(mActivity)
                val requestBuilder = requestManager.load(model.prodImg).centerCrop().placeholder(R.drawable.ic_books_item_placeholder) as RequestBuilder<*>
                requestBuilder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(hostBinding.lastName)
                hostBinding.countryCode.text = model.prodRate.toString()
                val prodRateCount = model.prodRateCount
                if (prodRateCount != null) hostBinding.namePattern.text  = "" + prodRateCount
                // Commas are stripped before parsing, so "1,250.50" becomes 1250.5, and a null or
                // non-numeric price shows as 0.0.
                val currentPrice = model.prodPricing?.replace(",", "")?.toDoubleOrNull() ?: 0.0
                productItemHolder.hostViewBinding.handler.text = AppPreferences.formatCurrency("" + currentPrice)
                // Renders, for example, "5 kg(Min.Order)" for minQuantity 5 and productUnit kg.
                hostBinding.variant.text = "${model.minQuantity} ${model.productUnit}(Min.Order)"
                savedProduct = model.isSavedProduct

                // Only the value 1 means saved; null or any other number shows the unliked icon.
                if (savedProduct != null && savedProduct == 1) {
                    hostBinding.callback.setImageResource(R.drawable.ic_ic_surface_like)
                } else {
                    hostBinding.callback.setImageResource(R.drawable.ic_ic_surface_unlike)
                }
            }
            // Runs for every bound position, footer rows included, but an exception earlier in the
            // try skips it.
            listener.onBottomReached(position)

        } catch (e: Exception) {
            AppUtils.logException(e, StringBuilder("onBindViewHolder::767:"), "HybInAllProAdpPgr_Mvk\$123", null)

        }


    }

    override fun getItemCount() = items.size





    /**
     * getItemViewType reads this to decide whether the last row may be a footer.
     */
    var hasFooter: Boolean = false
    var loadingMore: Boolean = false




    /**
     * hasFooter is cleared first, so the view types no longer treat the last entry as a footer; on
     * an empty list only the flag changes.
     */
    fun removeLastItem() {
        try {
            hasFooter = false
            var position = items.size
            if (position > 0){
                position --
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        } catch (e: Exception) {
            AppUtils.logErrorMessage(e,StringBuilder("Exception:121"),"message","HybInAllProAdpPgr_Mvk\$123")
        }
    }

    /**
     * Null results are skipped, and each kept item gets its own insert notice at its new index:
     * with 10 items, appending [a, null, b] notifies 10, then 11.
     */
    fun appendItems(results: List<ProductItem?>){
        results.forEach {
            if (it != null) {
                items.add(it)
                notifyItemInserted(items.size - 1)
            }
        }
    }

    /**
     * Sets loadingMore and asks the current last row to rebind.
     */
    fun showLoadingFooter(title:String,loading:Boolean) {
        try{
            loadingMore = true
            notifyItemChanged(items.size - 1)
        }catch(e:Exception){e.printStackTrace()}
    }


}
