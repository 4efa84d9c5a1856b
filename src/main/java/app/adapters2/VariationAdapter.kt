/*
 * Builds a nested picker for product variations. With viewType "main", each Variations group
 * becomes a titled horizontal RecyclerView, and its adapter is a new VariationAdapter over that
 * group's options. A child adapter uses "2" (image chips) for a group named Color and "1" (text
 * chips) for any other group. It inherits listener and selectedFlag and takes the group id as
 * parentId. Each option's isSelected picks its background, and a tap goes to a
 * VariationClickListener, which reports the option to the view model. Binding errors are logged,
 * not thrown.
 */
package app.adapters2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.BuyerBaseActivity
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import app.bindings.VariationImageBinding
import app.logging.LogHelper
import app.listeners4.ViewModelProviderImpl2
import app.loader2.ProductDetailsViewModel
import app.logging.ErrorLogger
import app.model.product.ProductVariation
import app.ranking.adapter.HolderClickForwarder
import app.ui.binding.VariationListBinding
import views.inflate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.productdetails.Variations
import com.google.android.material.imageview.ShapeableImageView

/**
 * A group-level adapter passes variations and no items. A child adapter passes null variations and
 * its group's options as items.
 */
class VariationAdapter(val activity: BuyerBaseActivity,
                       private val variations: java.util.ArrayList<Variations>?,
                       private val items: java.util.ArrayList<ProductVariation>?=null,
                       val viewType : String?,
                       val listener: ProductDetailsViewModel?,
                       val selectedFlag: Boolean?=false,
                       val parentId: String?=""
) : BaseRecyclerAdapter() {
    val variationString = activity.resources.getString(R.string.varation)

    override fun getItemCount(): Int {
        // Example: with variations null and 3 items, the count is 3. With both null, the count is
        // 0.
        return variations?.size ?: items?.size ?: 0
    }

    /**
     * The adapter-level viewType string picks the layout for every row, so the RecyclerView
     * viewType argument is never read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        LogHelper.appendLog(
            StringBuilder("onCreateViewHolder:"),
            this.viewType,
            "message",
            "VariAdpt_Mvk\$123"
        )
        // Required child views are looked up by id; a missing one fails with its resource name
        return when (this.viewType) {
            "main" -> {
                val view = inflate(parent, "parent", R.layout.variation_list_layout, parent, false)
                val layout = view as LinearLayout
                // missingId is moved forward before each lookup. For example, if the RecyclerView
                // is found but the title is not, missingId already holds the title's id when the
                // exception is built.
                var missingId = 2131363153
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363153)
                if (recyclerView != null) {
                    missingId = 2131364154
                    val titleText = ViewBindings.findChildViewById<TextView>(view, 2131364154)
                    if (titleText != null) {
                        return VariationGroupHolder(VariationListBinding(layout, recyclerView, titleText))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            "2","type2" -> {
                // "2" and "type2" share the image-chip layout, and child adapters created in
                // binding always pass "2".
                val view = inflate(parent, "parent", 2131558794, parent, false)
                val layout = view as LinearLayout
                var missingId = 2131362542
                val imageView = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362542)
                if (imageView != null) {
                    missingId = 2131362747
                    val imageContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131362747)
                    if (imageContainer != null) {
                        missingId = 2131363862
                        // This TextView is checked only for presence and is not passed into the
                        // binding.
                        if (ViewBindings.findChildViewById<TextView>(view, 2131363862) != null) {
                            missingId = 2131363867
                            val nameText = ViewBindings.findChildViewById<TextView>(view, 2131363867)
                            if (nameText != null) {
                                // layout fills both the root slot and the second view slot of the
                                // binding.
                                return VariationImageHolder(VariationImageBinding(layout, layout, imageView, imageContainer, nameText, 25))
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {VariationTextHolder(ViewModelProviderImpl2.inflateTextItem(LayoutInflater.from(parent.context),parent))}
        }
    }

    /**
     * onCreateViewHolder sets the holder type from this.viewType, and the holder type decides
     * which list is read here: variations for group holders, items for chip holders.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        try {
            if(holder is VariationGroupHolder) {
                val data = variations?.get(position)
                // An empty or missing option list hides the horizontal list of that group.
                if ((data?.variation?.size ?: 0) > 0){
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.recyclerView.visibility = View.VISIBLE
                }else{
                    holder.binding.titleText.visibility = View.GONE
                    holder.binding.recyclerView.visibility = View.GONE
                }
                holder.binding.titleText.visibility = View.VISIBLE
                // Example: a group named Size with 3 options shows " Size(3)". A null group prints
                // "null" for both the name and the count.
                holder.binding.titleText.text = " " + data?.name + "(" + data?.variation?.size + ")"
                holder.binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                // The match ignores case, so "color" and "COLOR" also produce image chips.
                val viewType = if (data?.name.equals("Color", true)) "2" else "1"
                // A new child adapter is built on every bind. Its items are a fresh ArrayList of
                // the group's options, so the child counts options and never reads variations.
                val subAdapter = VariationAdapter(
                    activity,null,
                    data?.variation?.let { ArrayList(it) },viewType,listener,
                    selectedFlag,data?.id
                )
                holder.binding.recyclerView.adapter = subAdapter
                holder.binding.recyclerView.setHasFixedSize(true)
            }else if (holder is VariationTextHolder) {
                // The background is set on every bind, in both branches, so a recycled chip never
                // keeps the previous option's selection state.
                val productVariation = items?.get(position)
                if (productVariation?.isSelected ==true){
                    (holder.binding.textView as TextView).setBackgroundResource(R.drawable.size_bg_selected)
                }else{
                    (holder.binding.textView as TextView).setBackgroundResource(R.drawable.size_bg_un_selected)
                }
                (holder.binding.contentView as LinearLayout).setOnClickListener(VariationClickListener(this,productVariation,0))
                // Label taps go to HolderClickForwarder with code 7. Taps on the surrounding
                // content view reach VariationClickListener in mode 0.
                holder.binding.textView.setOnClickListener(HolderClickForwarder(holder,7))
                holder.binding.textView.visibility = View.GONE
                holder.binding.textView.visibility = View.VISIBLE
                holder.binding.textView.text = productVariation?.name
            }else if (holder is VariationImageHolder) {
                // A Glide request manager is obtained from the activity on each bind.
                val loadImage = Glide.with(activity)
                val productVariation = items?.get(position)
                // isAvailable records whether an image was shown, and it switches between the
                // image style and the text-only style below.
                var isAvailable = false
                // With an image, the selection frame is drawn on the container and the label loses
                // its own background. Selected and unselected options get different text colours.
                if (productVariation?.image!=null){
                    loadImage.load(productVariation.image)
                        .placeholder(2131231520)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.binding.imageView as ShapeableImageView)
                    holder.binding.imageView.visibility = View.VISIBLE
                    (holder.binding.nameText as TextView).setBackgroundResource(0)
                    if (productVariation.isSelected == true) {
                        (holder.binding.imageContainer as LinearLayout).setBackgroundResource(R.drawable.variation_img_selected)
                        holder.binding.nameText
                            .setTextColor(Color.parseColor("#000000"))
                    } else {
                        (holder.binding.imageContainer as LinearLayout).setBackgroundResource(R.drawable.variation_img_unselected)
                        holder.binding.nameText
                            .setTextColor(Color.parseColor("#666666"))
                    }
                    isAvailable = true
                }
                // Without an image, the image view is hidden, the container loses its frame, and
                // the selection frame moves onto the label itself.
                if (!isAvailable) {
                    (holder.binding.imageView as ShapeableImageView).visibility = View.GONE
                    (holder.binding.imageContainer as LinearLayout).setBackgroundResource(0)
                    if (productVariation?.isSelected ==true) {
                        (holder.binding.nameText as TextView)
                            .setBackgroundResource(R.drawable.variation_img_selected)
                        holder.binding.nameText.setTextColor(Color.parseColor("#000000"))
                    } else {
                        (holder.binding.nameText as TextView)
                            .setBackgroundResource(R.drawable.variation_img_unselected)
                        holder.binding.nameText.setTextColor(Color.parseColor("#666666"))
                    }
                }
                (holder.binding.rootLayout as LinearLayout).setOnClickListener(VariationClickListener(this,productVariation,1))
                (holder.binding.nameText as TextView).setOnClickListener(HolderClickForwarder(holder,8))
                holder.binding.nameText.visibility = View.GONE
                holder.binding.nameText.visibility = View.VISIBLE
                holder.binding.nameText.text = productVariation?.name
            }
        } catch (e: Exception) {
            // If one row fails, for example on an index past the end of items, the error is logged
            // and that row may stay partly bound.
            ErrorLogger.logError(e, "VariAdpt_Mvk\$123", "onBindViewHolder")
        }
    }
}
