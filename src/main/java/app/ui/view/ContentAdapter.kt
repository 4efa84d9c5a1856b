/*
 * Feeds a RecyclerView in one of several modes fixed at construction by viewType. Mode 0 shows
 * ContentItem blocks as heading, paragraph or image rows, 1 shows ProductReview rows, 2 plain text
 * tags and 3 InquiryItem name/value pairs; any other value shows home cards. The list field holds
 * the data for modes 0 to 3 and is read as the HomeActivity in card mode. Every callback switches
 * on viewType first, so the count, holder creation and binding all read the same mode and must
 * agree on what list contains.
 */
package app.ui.view

import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters2.PageSourceHolder
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import app.jalrinia.OneDimensionalBarcodeWriter
import content.ContentItem
import app.filters.ClickActionHandler
import app.holders.TagViewHolder
import app.inquiry.model.InquiryItem
import app.logging.ErrorLogger
import app.model.product.ProductReview
import app.push.payload.NotificationParams
import app.ui.adapter.ActionViewHolder
import app.ui.binding.CategoryCardBinding
import app.ui.binding.ContentItemBinding
import app.ui.binding.SectionItem
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity

class ContentAdapter : Adapter<ViewHolder> {

    /**
     * The adapter's mode, set once by a constructor; it is separate from the per-row view type
     * RecyclerView passes to onCreateViewHolder.
     */
    val viewType : Int
    // the item list, or the home activity for the main cards
    var list : Any? = null

    /**
     * Selects card mode (4) with list unset, so card creation fails its HomeActivity cast and
     * falls back unless list is assigned first.
     */
    constructor() : super() {
        this.viewType = 4
    }

    constructor(viewType : Int, contentList : ArrayList<*>?) : super() {
        this.viewType = viewType
        this.list   = contentList
    }

    /**
     * The third argument becomes the mode, so passing 3 gives inquiry rows; mContext is not
     * stored.
     */
    constructor(
        mContext: BuyerBaseActivity?,
        itemList: ArrayList<*>?,
        color: Int
    ) : super() {
        this.viewType = color
        this.list = itemList
        if (color == 3) {
            Typeface.DEFAULT
            Typeface.DEFAULT_BOLD
        }
    }

    // item count
    override fun getItemCount(): Int {
        // Modes 1 and 3 count a null list as zero rows, while modes 0 and 2 need a non-null list;
        // card mode always reports two rows whatever list holds.
        return when (viewType) {
            0 -> (list as ArrayList<*>).size
            1 -> (list as ArrayList<*>?)?.size ?: 0
            2 -> (list as ArrayList<*>).size
            3 -> (list as ArrayList<*>?)?.size ?: 0
            else -> 2
        }
    }

    // view type of a position
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0 -> {
                // Maps the item's type string to a row type: "heading" gives 0, and an
                // unrecognised type such as "quote" falls back to the paragraph row 1.
                when (((list as ArrayList<*>)[position] as ContentItem).type) {
                    "heading" -> 0
                    "paragraph" -> 1
                    "image" -> 2
                    else -> 1
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    // creates the holder of a row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The outer switch reads the field this.viewType (the mode); the inner one reads the
        // parameter produced by getItemViewType.
        return when (this.viewType) {
            0 -> {
                when(viewType){
                    0 -> TextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_item_text,parent,false))
                    1 -> LabelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_item_label,parent,false))
                    2 -> ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_item_image,parent,false))
                    else -> throw IllegalArgumentException("Invalid view type")
                }
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_product_review, parent, false)
                // missingId is moved to each ID just before it is looked up, so when the chain
                // stops at the first absent view the exception names exactly that ID.
                var missingId = 2131363074
                val separator: AppCompatRatingBar? = ViewBindings.findChildViewById(view, 2131363074)
                if (separator != null) {
                    missingId = 2131363973
                    val preferences: TextView? = ViewBindings.findChildViewById(view, 2131363973)
                    if (preferences != null) {
                        missingId = 2131364147
                        val queue: TextView? = ViewBindings.findChildViewById(view, 2131364147)
                        if (queue != null) {
                            missingId = 2131364148
                            val certificates: TextView? = ViewBindings.findChildViewById(view, 2131364148)
                            if (certificates != null) {
                                val layout = view as ConstraintLayout
                                // The 20 is passed through as given.
                                val binding = ViewBindingHolder(layout, separator, preferences, queue, certificates, 20)
                                return PageSourceHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.content_item, parent, false)
                val layout = view as LinearLayout
                // The row's only required child; its absence is reported by resource name.
                val text: TextView? = ViewBindings.findChildViewById(view, 2131363631)
                if (text == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363631))
                }
                val binding = ContentItemBinding(layout, text)
                TagViewHolder(binding)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.rfq_item, parent, false)
                // Same checked-lookup chain as mode 1: name first, then value, and the first one
                // missing is reported.
                var missingId = 2131363625
                val name: TextView? = ViewBindings.findChildViewById(view, 2131363625)
                if (name != null) {
                    missingId = 2131363626
                    val value: TextView? = ViewBindings.findChildViewById(view, 2131363626)
                    if (value != null) {
                        val layout = view as LinearLayout
                        val binding = SectionItem(layout, name, value)
                        return InquiryItemHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // In card mode any exception while inflating or resizing, including list not being
                // a HomeActivity, is logged, and the row is built from the NotificationParams
                // layout instead, so a holder is still returned.
                try {
                    val binding = CategoryCardBinding.inflate(
                        LayoutInflater.from(parent.context), parent)
                    // The arguments 2, 10 and 0 are passed through unchanged.
                    OneDimensionalBarcodeWriter.resizeImageViewDefault(list as HomeActivity, binding.ivCategory, 2,10,0)
                    return MainCardHolder(binding)
                }catch (e : Exception){
                    ErrorLogger.log(e,"MainCardAdpt_Xyz\$123","onCreateViewHolder")
                    val binding = NotificationParams.inflateBinding(LayoutInflater.from(parent.context),parent)
                    return ActionViewHolder(binding.target as ConstraintLayout)
                }
            }
        }
    }

    // binds a row
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (this.viewType) {
            // All three holder kinds are filled from the same ContentItem at this position; a
            // holder of any other type is left as it is.
            0 -> {
                val textItem : ContentItem = (list as ArrayList<*>)[position] as ContentItem
                when(holder) {
                    is TextViewHolder -> {
                        val text = textItem.text
                        holder.title.text = text
                        // Larger heading levels get larger text: level 1 gives 22 and level 3
                        // gives 26.
                        holder.title.textSize = (textItem.headingLevel * 2 + 20).toFloat()
                    }
                    is LabelViewHolder -> {
                        val text = textItem.text
                        holder.label.text = text
                    }
                    is ImageViewHolder -> {
                        val view = holder.icon
                        // The placeholder shows until the image loads, and centerInside keeps the
                        // whole image within the view without cropping.
                        Glide.with(view.context)
                            .load(textItem.imageUrl)
                            .placeholder(R.drawable.ic_content_picture)
                            .centerInside()
                            .into(view)
                    }
                }
            }
            // Any exception while binding a review is logged under this tag and the row keeps what
            // it showed before; holders that are not PageSourceHolder are skipped.
            1 -> {
                try {
                    if (holder is PageSourceHolder) {
                        val viewHolder = holder
                        val items = list as ArrayList<*>?
                        val item : ProductReview? = if(items != null) items[position] as ProductReview? else null
                        (viewHolder.binding.certificates as TextView).text = item?.getUser()
                        (viewHolder.binding.queue as TextView).text = item?.getComment()
                        (viewHolder.binding.preferences as TextView).text = item?.getRating()
                        (viewHolder.binding.separator as AppCompatRatingBar).rating = item?.getRating()!!.toFloat()
                    }
                }catch (e : Exception){
                    ErrorLogger.log(e,"ProdReviewRatAdp_Xyz\$123","onBindViewHolder")
                }
            }
            2 -> {
                val viewHolder = holder as TagViewHolder
                // In mode 2 each list element must be a CharSequence or null.
                viewHolder.binding.label.text = (list as ArrayList<*>)[position] as CharSequence?
            }
            3 -> {
                val viewHolder = holder as InquiryItemHolder
                try {
                    val items = list as ArrayList<*>?
                    val item : InquiryItem? = if(items != null) items[position] as InquiryItem? else null
                    // The name gets " :" appended, so "Color" shows as "Color :" beside its value.
                    viewHolder.binding.nameText.text = item?.getName() + " :"
                    viewHolder.binding.valueText.text = item?.getValue()
                }catch(e : Exception){
                    ErrorLogger.log(e,"QPAAdapter_Xyz\$123","onBindViewHolder")
                }
            }
            else -> {

                // Any exception while binding a card is logged, and only MainCardHolder rows are
                // changed.
                try {
                    if (holder is MainCardHolder) {
                        // Each card's click handler receives its position and this adapter.
                        holder.binding.categoryContainer.setOnClickListener(ClickActionHandler(position,this))
                        // Cycles 1, 2, 3 by position: position 0 gets the invoice icon, position 1
                        // the quotation label and contract icon, and position 2 would get the
                        // transport background.
                        when (position % 3 + 1) {
                            1 -> holder.binding.ivCategory.setImageResource(R.drawable.ic_blank_invoice)
                            2 -> {
                                holder.binding.tvCategoryName.text = "Request for Quotation"
                                holder.binding.ivCategory.setImageResource(R.drawable.contract)
                            }
                            3 -> holder.binding.categoryContainer.setBackgroundResource(R.drawable.shape_category_transport)
                        }
                    }
                }catch (e : Exception){
                    ErrorLogger.log(e,"MainCardAdpt_Xyz\$123","onBindViewHolder")
                }
            }
        }
    }




    /** The rows shown; the bullet points' More/Less toggle (ActionClickListener3, action 13) grows and shrinks it. */
    val items: ArrayList<Any?> get() = list as ArrayList<Any?>
}
