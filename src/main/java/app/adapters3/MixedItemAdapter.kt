/*
 * Adapts one RecyclerView to four kinds of list, and the constructor used fixes which one through
 * listTypeAdapter. onCreateViewHolder, onBindViewHolder, getItemViewType and getItemCount each
 * switch on that value and cast the shared activity, items and callback fields to the types that
 * constructor stored in them. Mode 0 reads its rows from the activity field, modes 1 and 2 show
 * attachment images, and mode 3 shows products whose own type field chooses the row layout.
 * addItems, removeLoadingItem and g change the backing list in place and then notify the adapter.
 * Errors while binding are caught and logged, so one bad row does not end the bind pass.
 */
package app.adapters3

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.attachments.AttachmentActionListener
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import clicks.PositionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.raldarel.melsalia.widgets.TouchImageView
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.ContentItemBinding
import databinding.UserItemBinding
import enquiry.adapter.AttachmentClickListener
import enquiry.adapter.DialogDismissClickListener
import enquiry.adapter.ImageViewHolder
import app.auth.parcel.FilterItemBinding
import imageshape.ImageShapeHelper
import images.ImageUtils
import app.views.ViewInflater
import listeners.ActionClickListener
import app.logging.ErrorLogger
import app.models.GroupMember
import presenter.Presenter
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import app.rfq2.AttachmentViewHolder
import app.rfq2.ImagePreviewClickListener
import app.rfq2.LoadingViewHolder3
import app.rfq2.PostRfqClickListener
import app.rfq2.ProductFormViewHolder
import app.rfq2.ProductViewHolder
import app.inquiry.model.ProductModel
import app.inquiry.model.QuoteAttachment
import app.util2.AppUtils
import views.ViewFinder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.Serializable

/**
 * A single adapter class serves all four modes, so a field can mean different things depending on
 * listTypeAdapter; check which constructor set it before reading it.
 */
class MixedItemAdapter : BaseRecyclerAdapter {
    /**
     * Holds the backing list for modes 1, 2 and 3. Mode 0 leaves it null and reads its rows from
     * activity instead, so the mode 3 helpers below throw on a mode 0 adapter.
     */
    @JvmField
    var items: Serializable? = null
    /**
     * Holds the host activity in modes 1 to 3, but holds the member list itself in mode 0. Every
     * branch casts it back to the type its constructor stored, so a mismatched cast throws.
     */
    @JvmField
    val activity: Any?
    @JvmField
    val callback: Any?
    @JvmField
    var OptionsType = 0
    // 0: member list, 1: enquiry attachments, 2: quote attachments, 3: RFQ products
    @JvmField
    val listTypeAdapter: Int

    /**
     * Mode 0. The list is kept in activity, and callback is a fixed string that ErrorLogger
     * receives when a member row fails to bind. An optionsType of 1 shows each row's action view,
     * and 2 hides it.
     */
    constructor(optionsType: Int, list: List<*>?) : super() {
        listTypeAdapter = 0
        this.OptionsType = optionsType
        this.activity = list
        callback = "WLUD_Mvk\$123"
    }

    /**
     * Mode 2. OptionsType is fixed at 1, so the bind step takes the image-only branch for these
     * rows unless OptionsType is changed later.
     */
    constructor(activity: BuyerBaseActivity?, itemList: ArrayList<*>?, listener: AttachmentActionListener?) : super() {
        listTypeAdapter = 2
        this.activity = activity
        this.items = itemList
        this.callback = listener
        this.OptionsType = 1
    }

    /**
     * Mode 3. callback holds the Presenter, and the bind step calls its onBind for every position
     * it reaches without an exception.
     */
    constructor(activity: PostRfqActivity, actType: String?, rfqReqProductModels: ArrayList<*>, holder: Presenter?) : super() {
        listTypeAdapter = 3
        this.activity = activity
        this.items = rfqReqProductModels
        this.callback = holder
        val intent = Intent(activity, ProductDetailsNewActivity::class.java)
        val buttonPaddingPx = activity.resources.getDimensionPixelSize(R.dimen.button)
        this.OptionsType = buttonPaddingPx
    }

    /**
     * Mode 1. windowSizeClass is stored in OptionsType, where the value 1 selects the image-only
     * layout and any other value also shows the main view.
     */
    constructor(activity: Activity, itemList: ArrayList<*>?, listener: AttachmentActionListener?, windowSizeClass: Int) : super() {
        listTypeAdapter = 1
        this.activity = activity
        this.items = itemList
        this.callback = listener
        this.OptionsType = windowSizeClass
    }


    /**
     * Each branch casts holder to the class that onCreateViewHolder builds for the same mode. A
     * failed cast or lookup is logged inside that branch, and the row is left partly bound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (listTypeAdapter) {
            0 -> {
                val holder = holder as UserViewHolder
                val binding = holder.binding
                try {
                    // A row that is not a GroupMember throws ClassCastException, which the catch
                    // below logs.
                    val user = (activity as List<*>)[position] as GroupMember
                    binding.nameView.text = user.name
                    // Reads OptionsType through the holder's adapter reference. For values other
                    // than 1 or 2, the action view keeps the visibility it was inflated with, or
                    // whatever an earlier bind set.
                    val optionsType = holder.adapter.OptionsType
                    val actionView: View = binding.actionView
                    if (optionsType == 1) {
                        actionView.visibility = View.VISIBLE
                    } else if (optionsType == 2) {
                        actionView.visibility = View.GONE
                    }
                    // The listener captures position at bind time. g rebinds the rows after a
                    // removal so that these captured positions stay current.
                    actionView.setOnClickListener(PositionClickListener(this, position, 9))
                } catch (ex: Exception) {
                    ErrorLogger.logException(ex, callback as String, "onBindViewHolder,Exception")
                }
            }
            1 -> {
                val holder = holder as ImageViewHolder
                try {
                    Log.d("IDAdapter_Mvk\$123", "onBindViewHolder")
                    // In mode 1 this is the windowSizeClass passed to the constructor.
                    val buttonPaddingPx = OptionsType
                    val saveActivity = activity as Activity
                    val attachments = (items as ArrayList<EnquiryRfqAttachmentModel>?)
                    val MainViewG = holder.textViewImgViewMain
                    val onlyImg = holder.imgPreview

                    if (buttonPaddingPx == 1) {
                        MainViewG.setVisibility(View.GONE)
                        // A fileType of "file" gets the PDF icon and a null listener, so a
                        // recycled row does not keep the click handler from an image it showed
                        // before.
                        if (attachments!![position].fileType == "file") {
                            onlyImg.setImageResource(R.drawable.img_pdf)
                            onlyImg.setOnClickListener(null)
                        } else {
                            // Glide.with(activity) ties the request to the activity's lifecycle,
                            // so the load is dropped when the activity is destroyed.
                            Glide.with(saveActivity).load(attachments[position].fileUrl).into(onlyImg)
                            onlyImg.setOnClickListener(AttachmentClickListener(this, position, 0))
                        }

                    } else {
                        MainViewG.setVisibility(View.VISIBLE)
                        if (attachments!![position].fileType == "file") {
                            onlyImg.setImageResource(R.drawable.img_pdf)
                            MainViewG.setOnClickListener(null)
                            onlyImg.setOnClickListener(null)
                        } else {
                            val fileUrl = attachments[position].fileUrl
                            // The URL is used only if it is non-null, not blank after trimming,
                            // and not the text "null". For example, " null " trims to "null" and
                            // falls through to fileUri.
                            if (fileUrl != null && !TextUtils.isEmpty(fileUrl.trim()) && !TextUtils.equals(fileUrl.trim(), "null")) {
                                Glide.with(saveActivity).load(attachments[position].fileUrl).into(onlyImg)
                            } else {
                                if (attachments[position].fileUri != null) {
                                    // Reached only when the URL was rejected above. If fileUri is
                                    // also null, nothing is loaded into the view.
                                    ImageUtils.loadImageIntoView(onlyImg, attachments[position].fileUri!!, false)
                                }
                            }
                            MainViewG.setOnClickListener(AttachmentClickListener(this, position, 1))
                            onlyImg.setOnClickListener(AttachmentClickListener(this, position, 2))
                        }
                    }
                } catch (ex5: Exception) {
                    ErrorLogger.logException(ex5, "IDAdapter_Mvk\$123", "onBindViewHolder")
                }

            }
            2 -> {
                val holder = holder as AttachmentViewHolder
                try {
                    Log.d("IDAdapter_Mvk\$123", "onBindViewHolder")
                    val buttonPaddingPx = OptionsType
                    // Mode 2 casts items to QuoteAttachment, while mode 1 casts the same field to
                    // EnquiryRfqAttachmentModel; which cast applies depends only on the
                    // constructor that was used.
                    val attachments = (items as ArrayList<QuoteAttachment>?)
                    val MainViewG = holder.textViewImgViewMain
                    val onlyImg = holder.imgPreview

                    if (buttonPaddingPx == 1) {
                        MainViewG.setVisibility(View.GONE)
                        // A file whose URL ends in ".pdf" shows the PDF icon. Any other file is
                        // passed to Glide as the image source.
                        if (attachments!![position].file?.endsWith(".pdf", true) == true) {
                            onlyImg.setImageResource(R.drawable.img_pdf)
                            onlyImg.setOnClickListener(null)
                        } else {
                            (Glide.with(activity as BuyerBaseActivity).load(attachments[position].file)
                                .placeholder(R.drawable.img_placeholder) as RequestBuilder<*>).into(onlyImg)
                            // Only non-PDF files get a preview listener. PDF rows get a null
                            // listener at 183, which clears any handler a recycled row had.
                            onlyImg.setOnClickListener(ImagePreviewClickListener(this, position, 0))
                        }
                    } else {
                        MainViewG.setVisibility(View.VISIBLE)
                        // A null file is not treated as a PDF. The safe call yields null, and null
                        // == true is false, so the else branch runs.
                        if (attachments!![position].file?.endsWith(".pdf", true) == true) {
                            onlyImg.setImageResource(R.drawable.img_pdf)
                            MainViewG.setOnClickListener(null)
                            onlyImg.setOnClickListener(null)
                        } else {
                            MainViewG.setOnClickListener(ImagePreviewClickListener(this, position, 1))
                            onlyImg.setOnClickListener(ActionClickListener(1))
                        }
                    }
                } catch (ex5: Exception) {
                    ErrorLogger.logException(ex5, "IDAdapter_Mvk\$123", "onBindViewHolder")
                }
            }
            else -> {
                // After any view-specific binding, including for loading rows, the Presenter gets
                // onBind(position). An exception thrown earlier in this block skips that call for
                // the row.
                try {
                    if (holder is ProductViewHolder) {
                        // The item is read again by position; getItemViewType has already used its
                        // type field to decide which holder arrived here.
                        val item: ProductModel = (items as ArrayList<ProductModel>)[position]

                        (holder.binding.titleView as TextView).text = (item.name).toString()
                        val requestManager: RequestManager = Glide.with(activity as PostRfqActivity)
                        val requestBuilder = requestManager.load(item.image).centerCrop().placeholder(R.drawable.img_placeholder) as RequestBuilder<*>
                        // DiskCacheStrategy.ALL keeps both the source image and the center-cropped
                        // result in Glide's disk cache, so re-binding a scrolled-back row does not
                        // re-download it.
                        val rfeBuilder = requestBuilder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)

                        rfeBuilder.into(holder.binding.imageView as ShapeableImageView)
                        (holder.binding.container as LinearLayout).setOnClickListener(PostRfqClickListener(this, item, 0))
                        (holder.binding.actionView as TextView).setOnClickListener(PostRfqClickListener(this, item, 1))
                    } else if (holder !is LoadingViewHolder3 && holder is ProductFormViewHolder) {
                        // Only form rows get this listener. Loading rows are bound with no
                        // listener at all.
                        holder.binding.actionView.setOnClickListener(
                            com.google.android.material.datepicker.MultiKindClickListener(holder, 11)
                        )
                    }
                    (callback as Presenter?)?.onBind(position)
                } catch (ex: Exception) {
                    ErrorLogger.logException(ex, "MJFYPAdap_Mvk\$123", "onBindViewHolder")
                }
            }
        }
    }

    /**
     * The mode picks the layout. In mode 3, viewType comes from getItemViewType: 1 gives a loading
     * row, 2 a product row, 3 a form row, and any other value a loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (listTypeAdapter) {
            0 -> {
                val view = ViewInflater.inflate(parent, "parent", 2131558797, parent, false)
                // Bind the member row views by id
                var missingId = 2131361988
                val actionView = ViewFinder.findChildViewById(view, 2131361988) as TextView?
                if (actionView != null) {
                    // missingId is advanced before each lookup, so the exception at the end names
                    // the first view that was not found.
                    missingId = 2131363583
                    val nameView = ViewFinder.findChildViewById(view, 2131363583) as TextView?
                    if (nameView != null) {
                        // The layout's root must be a LinearLayout; any other root throws
                        // ClassCastException, which this method does not catch.
                        val layout = view as LinearLayout
                        val binding = UserItemBinding(layout, actionView, nameView)
                        return UserViewHolder(this, binding)
                    }
                }
                // Reached only when one of the lookups above returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // Modes 1 and 2 inflate the same layout and differ only in the holder class that
                // wraps it.
                val view = (activity as Activity).layoutInflater.inflate(R.layout.adapter_download_images, parent, false)
                return ImageViewHolder(view)
            }
            2 -> {
                val view = (activity as BuyerBaseActivity).layoutInflater.inflate(R.layout.adapter_download_images, parent, false)
                return AttachmentViewHolder(view)
            }
            else -> {
                Log.d("MJFYPAdap_Mvk\$123", "onCreateViewHolder : viewType:" + viewType)
                val rvHolder: BaseViewHolder = when (viewType) {
                    1 -> {
                        // Loading rows are inflated with FilterItemBinding and wrapped in
                        // LoadingViewHolder3; the default branch below builds the same holder.
                        val inflatedView = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent).rootLayout
                        LoadingViewHolder3((inflatedView as LinearLayout))
                    }
                    2 -> {
                        val postRfqActivity = activity as PostRfqActivity
                        // The horizontal padding in pixels is written into OptionsType and is also
                        // the last argument to applyShape below.
                        val saveOptionsLType = postRfqActivity.resources.getDimensionPixelSize(R.dimen.horizontal_padding)

                        this.OptionsType = saveOptionsLType
                        val densityFactor = 4
                        val verticalPadding = 0
                        val bindingingBoolean = true
                        val view = AppUtils.inflate(parent, 2131558774, parent, false)
                        val layout = view as LinearLayout
                        // Bind the product row views by id
                        var missingId = 2131362538
                        val imageView = ViewFinder.findChildViewById(view, 2131362538) as ShapeableImageView?
                        if (imageView != null) {
                            // Same missingId scheme as the member row: the exception names
                            // whichever of the three views is absent first.
                            missingId = 2131363798
                            val titleView = ViewFinder.findChildViewById(view, 2131363798) as TextView?
                            if (titleView != null) {
                                missingId = 2131363800
                                val actionView = ViewFinder.findChildViewById(view, 2131363800) as TextView?
                                if (actionView != null) {
                                    val viewBinding = ViewBindingHolder(layout, layout, imageView, titleView, actionView, 22)
                                    val searchHint: String = postRfqActivity.resources.getString(R.string.search_product)
                                    // The image is given its shape before the holder is returned,
                                    // so every product row is styled once, at creation and not on
                                    // each bind.
                                    ImageShapeHelper.applyShape(postRfqActivity, imageView, 2, densityFactor, verticalPadding, bindingingBoolean, bindingingBoolean, saveOptionsLType)
                                    return ProductViewHolder(viewBinding)
                                }
                            }
                        }
                        // Reached only when one of the three lookups above returned null.
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                    3 -> {
                        val viewBinding = ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                        // The form holder receives the same Presenter that the bind step calls
                        // onBind on.
                        ProductFormViewHolder(viewBinding, (callback as Presenter?))
                    }
                    else -> {
                        val inflatedView = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent).rootLayout
                        LoadingViewHolder3((inflatedView as LinearLayout))
                    }
                }
                return rvHolder
            }
        }


    }
    /**
     * In mode 3, position 0 is always a product row (type 2), whatever its item's type. Every
     * later position uses the item's type; for example, types [3, 3, 1] give view types [2, 3, 1].
     * Other modes defer to the base class.
     */
    override fun getItemViewType(position: Int): Int {
        when (listTypeAdapter) {
            3 -> {
                return if (position == 0) {
                    2
                } else (items as ArrayList<ProductModel>)[position].type

            }
            else -> {
                return super.getItemViewType(position)
            }
        }
    }
    /**
     * Modes 1 and 2 count a null list as 0 rows. Mode 3 casts without a null fallback because its
     * constructor takes a non-null list.
     */
    override fun getItemCount(): Int {
        when (listTypeAdapter) {
            0 -> {
                return (activity as List<*>).size
            }
            1 -> {
                return (items as ArrayList<*>?)?.size ?: 0
            }
            2 -> {
                return (items as ArrayList<*>?)?.size ?: 0
            }
            else -> {
                return (items as ArrayList<*>).size
            }
        }
    }

    /**
     * Null entries are skipped, and each kept item is appended and announced at its new last
     * index. For example, with 5 rows, [a, null, b] inserts at 5 and then at 6. A loading row
     * already at the end stays ahead of the new items unless removeLoadingItem runs first.
     */
    fun addItems(data: List<ProductModel?>) {
        data.forEach { data_ ->
            data_?.let {
                (items as ArrayList<ProductModel>).add(it)
                notifyItemInserted((items as ArrayList<ProductModel>).size - 1)
            }
        }
        Log.d("MJFYPAdap_Mvk\$123", "addAll:" + (items as ArrayList<ProductModel>).size)

    }
    /**
     * Removes the last row only when its type is 1, the loading view type. An empty list or a
     * different last type leaves the list unchanged, and each call removes at most one row.
     */
    fun removeLoadingItem() {
        val items_ = (items as ArrayList<ProductModel>)
        try {

            if ((items_).size > 0) {
                val lastIndex = items_.size - 1
                if (items_[lastIndex].type == 1) {
                    items_.removeAt(lastIndex)
                    notifyItemRemoved(lastIndex)
                }
            }
        } catch (ex2: Exception) {
            // Failures are logged through AppUtils rather than rethrown, so callers cannot tell
            // whether a row was removed.
            AppUtils.logException(ex2, StringBuilder("Exception:121"), "message", "MJFYPAdap_Mvk\$123")
        }
    }

    /**
     * showImagePreview needs no adapter instance; it takes the activity and the image source
     * directly.
     */
    companion object {
        @JvmStatic
        fun showImagePreview(activity: Activity?, imageUrl: String?, imageUri: Uri?) {

            // activity must be non-null; a null value throws here before any dialog is built.
            val dialog = Dialog(activity!!, R.style.DialogSlideAnim)
            dialog.setContentView(R.layout.full_image_view)
            val btnBack = dialog.findViewById<View>(R.id.btn_back) as ImageView
            btnBack.visibility = View.VISIBLE
            // The back button is made visible and dismisses the dialog.
            btnBack.setOnClickListener(DialogDismissClickListener(dialog, 0))
            // The URL counts as missing when it is null, blank after trimming, or equal to "null"
            // after trimming; in that case imageUri is tried next.
            val editquestionimage: Boolean = (imageUrl == null || AppUtils.isBlankTrimmed(imageUrl) || AppUtils.equalsTrimmed(
                imageUrl,
                "null"
            ))
            // Both branches load with the same placeholder and cache settings; they differ only in
            // whether a URL or a Uri is the source.
            if (editquestionimage == false) {
                val requestBuilder = (Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL) as RequestBuilder<*>)
                    .placeholder(R.drawable.img_placeholder)
                requestBuilder.into(dialog.findViewById<View>(R.id.imageViewPage) as TouchImageView)
            } else if (imageUri != null) {
                val requestBuilder = (Glide.with(activity).load(imageUri).diskCacheStrategy(DiskCacheStrategy.ALL) as RequestBuilder<*>)
                    .placeholder(R.drawable.img_placeholder)
                requestBuilder.into(dialog.findViewById<View>(R.id.imageViewPage) as TouchImageView)
            } else {
                // When neither source is usable, nothing is loaded, and the dialog still opens
                // with an empty image.
                Log.d("Mvk", "Both are empty")
            }

            // The dialog is shown in all three cases above.
            dialog.show()
        }
    }

    /**
     * Removes the member row at position from the mode 0 list (kept in activity) and tells the
     * list, so the rows after it rebind with their new positions.
     */
    fun g(position: Int) {
        (activity as MutableList<*>).removeAt(position)
        // Only a mode 0 adapter holds a mutable list in activity; in other modes this cast throws.
        notifyItemRemoved(position)
        // itemCount is read after the removal. For example, with 5 rows, removing position 2
        // leaves 4, so rows 2 and 3 rebind.
        notifyItemRangeChanged(position, itemCount - position)
    }
}
