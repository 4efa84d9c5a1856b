/*
 * Renders one of several unrelated lists in a single RecyclerView adapter; the integer kind fixed
 * at construction decides how the untyped fields primary, secondary and payload are cast, how many
 * rows there are, which holder is inflated and how each row is bound. Each secondary constructor
 * fixes one kind and fills the three fields. getItemCount and getItemViewType read them,
 * onCreateViewHolder builds the holder and for kinds 2, 3 and 6 overwrites payload with a value
 * that onBindViewHolder then reads, and binding for kinds 5 to 9 is handed to private helpers.
 * Kind 5 pages a category list and gives every page a nested adapter of kind 4.
 */
package app.filters

import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.media.MediaMetadataRetriever
import android.os.StrictMode
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CompanyKeyValueHolder
import app.adapter.CompanyTextHolder
import app.adapters2.CategoryClickListener
import app.adapters2.CategoryHolder
import app.adapters2.CategorySnapHolder
import app.adapters2.MultiActionClickListener
import app.adapters2.NameOnlyHolder
import app.adapters2.NameValueHolder
import app.adapters2.ProductCardHolder
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import app.bindings.TwoViewBinding
import app.jalrinia.OneDimensionalBarcodeWriter
import app.company2.CompanyKeyValue
import app.enquiry.send2.SendEnquiryFragment
import app.logging.ErrorLogger
import app.expand.ArticleWebViewClient
import app.imagelist.ImageClickListener
import app.imagelist.ImageHolder
import app.inquiry.model.QuotationSummary
import app.layouts.LayoutInflation
import app.listeners.ActionClickListener2
import app.listeners.ActionClickListener3
import app.loader2.AllCategoriesViewModel
import app.logging.LogHelper
import app.model.ProductReference
import app.model.UiState
import app.model.product.ProductMedia
import app.rfq2.RfqQuoteHolder
import app.ui.adapter.TouchHandler
import app.ui.adapter.WebViewHolder
import app.ui.binding.ItemCardBinding
import app.ui.binding.MediaBinding
import app.ui.binding.SectionItem
import app.views.ViewInflater
import app.wishlist.WishListProductHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.data.model.newdesign.CompanyProduct
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.android.material.imageview.ShapeableImageView
import enquiry.adapter.CompanyHolder
import enquiry.adapter.CompanyItemClickListener
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Adapter shared by several screens; [viewType] selects which list it renders and
 * how [primary], [secondary] and [payload] are interpreted.
 */
class MultiTypeAdapter(val viewType: Int) : Adapter<ViewHolder>() {

    /**
     * Holds a different object per kind: label array (0), key array (1), wishlist activity (3),
     * categories view model (4, 5), base activity (6), name list (7), media list (8), item list
     * (9), list activity (10). Kinds 1, 2, 5 and 8 have no constructor in this class besides the
     * primary one, so these fields must be assigned directly before the list first asks for its
     * size.
     */
    var primary: Any? = null
    /**
     * Per kind: key-to-state map (1), list of rows (2, 3, 4, 6, 10), value list (7), base activity
     * (5), fragment (9), float array (0). Row counts of kinds 2 to 4, 6 and 10 come from this
     * list.
     */
    var secondary: Any? = null
    /**
     * Per kind: click listener supplying a context (0), activity (1), Glide request manager (2, 4,
     * 8), string prefixed to prices (3, 6), category list (5), layout selector Int (7), log tag
     * (9), list activity (10).
     */
    var payload: Any? = null

    /**
     * Every branch casts a field to the shape its kind stores; a field of the wrong type throws
     * ClassCastException here. Kinds 2, 3, 6 and 8 use nullable casts and report 0 rows for a null
     * list, while kinds 0, 1, 4, 7, 9 and 10 throw on null.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            // Kind 0 shows one chip per label; a null label array fails here before any bind runs.
            0 -> (primary as Array<*>).size
            1 -> {
                val keys = primary as Array<*>
                keys.size
            }

            2 -> {
                val data = secondary as ArrayList<*>?
                data?.size ?: 0
            }

            3 -> {
                val data = secondary as java.util.ArrayList<*>?
                data?.size ?: 0
            }

            // Kind 4 counts the category rows passed to its constructor; a null list throws here.
            4 -> (secondary as ArrayList<*>).size
            5 -> {
                // One page per 8 categories, rounded up
                val size = (payload as ArrayList<*>).size
                // Integer division plus one extra page for a remainder: 19 categories give 19 / 8
                // = 2 full pages plus 3 left over, so 3 pages; 16 give exactly 2; an empty list
                // gives 0.
                val rows = size / 8
                if (size % 8 > 0) rows + 1 else rows
            }

            6 -> {
                val data = secondary as java.util.ArrayList<*>?
                data?.size ?: 0
            }

            // The count follows the name list; bindNameValue reads the value list at the same
            // position, so it must be at least as long or those rows fail and are logged.
            7 -> (primary as ArrayList<*>).size
            8 -> {
                val data = primary as java.util.ArrayList<*>?
                data?.size ?: 0
            }

            // Kind 9 counts the references list held in primary and throws on null.
            9 -> (primary as java.util.ArrayList<*>).size
            else -> {
                // Kind 10 and any kind not listed above count the list in secondary, which must be
                // non-null.
                val data = secondary as ArrayList<*>
                data.size
            }
        }
    }

    /**
     * Only kinds 1 and 2 split rows into more than one view type; all other kinds fall back to the
     * default, so onCreateViewHolder sees the same row type for them.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            2 -> {
                val data = secondary as java.util.ArrayList<*>?
                val datum = data?.get(position)
                if (datum is CompanyKeyValue) {
                    // A CompanyKeyValue whose type is "text" maps to row type 0, the text holder;
                    // any other type value maps to 1, the image-and-key holder. Items that are not
                    // CompanyKeyValue also map to 0.
                    if (datum.type == "text") 0 else 1
                } else {
                    0
                }
            }

            // Returning the position gives every page its own view type; RecyclerView pools
            // holders by view type, so a WebView holder is reused only for the same page.
            1 -> position
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The parameter viewType is the row type from getItemViewType and shadows the property; the
     * branch is chosen by this.viewType, the adapter kind, and only kind 2 reads the parameter.
     * The manual lookups update missingId before each child lookup, so the NullPointerException
     * names the first child the inflated layout lacks.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return when (this.viewType) {
            0 -> {
                // Kind 0 inflates from the context of the listener held in payload, so payload
                // must be set to that listener before the first row is created.
                val v = LayoutInflater.from((this.payload as EventClickListener).context)
                    .inflate(R.layout.adapter_categories, parent, false)
                TextChipHolder(v)
            }

            1 -> {
                // Kind 1 inflates through the legal information activity held in payload; the
                // WebView and ProgressBar are looked up once here and stored on the holder so
                // binding need not search the view tree again.
                val view = (this.payload as LegalInformationActivity).layoutInflater
                    .inflate(2131558935, parent, false)
                val holder = WebViewHolder(view)
                holder.webView = view.findViewById<WebView>(2131364257)
                holder.progressBar = view.findViewById<ProgressBar>(2131363060)
                holder
            }

            2 -> {
                SectionItem.inflateSection(LayoutInflater.from(parent.context), parent)

                // Any non-zero row type, that is a non-"text" key-value, gets the layout with a
                // logo image and a key label; a missing child throws.
                if (viewType != 0) {
                    val view = ViewInflater.inflate(parent, 2131558757, parent, false)
                    val layout = view as LinearLayout
                    var missingId = 2131362538
                    val logoImage: ShapeableImageView? = ViewBindings.findChildViewById(view, 2131362538)
                    if (logoImage != null) {
                        missingId = 2131363858
                        val keyText: TextView? = ViewBindings.findChildViewById(view, 2131363858)
                        if (keyText != null) {
                            val binding = TwoViewBinding(layout, logoImage, keyText)
                            // Payload becomes a Glide request manager tied to the activity in
                            // primary; binding of image rows reads payload as that manager, so
                            // this assignment must happen before such a row binds, which holds
                            // because a holder is created before it is bound.
                            payload = Glide.with(this.primary as BuyerBaseActivity)
                            return CompanyKeyValueHolder(binding)
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                // Row type 0 uses the section layout with name and value text for plain "text"
                // entries.
                val binding = SectionItem.inflateSection(LayoutInflater.from(parent.context), parent)
                CompanyTextHolder(binding)
            }

            3 -> {
                val binding = ViewBindingHolder.inflateCard(LayoutInflater.from(parent.context), parent)
                // Payload is replaced by a string resource that binding later prefixes to every
                // price, so any value set in payload before this point is lost.
                this.payload =
                    (this.primary as MyWishListActivity).resources.getString(R.string.common_ImageUrl)
                // The product image is resized through the shared helper with the fixed arguments
                // 2, 6 and 0 before the holder wraps the binding.
                OneDimensionalBarcodeWriter.resizeImageViewDefault(
                    this.primary as MyWishListActivity,
                    binding.productImage as ShapeableImageView,
                    2,
                    6,
                    0
                )
                WishListProductHolder(binding)
            }

            4 -> {
                // Kind 4 requires four children in this order: category image, arrow image, back
                // image and name text; missingId tracks the one being checked so the exception
                // names it.
                val view = LayoutInflation.inflateChecked(parent, "parent", 2131558783, parent, false)
                var missingId = 2131362486
                val categoryImage: ImageView? = ViewBindings.findChildViewById(view, 2131362486)
                if (categoryImage != null) {
                    missingId = 2131362487
                    val arrowImage: ImageView? = ViewBindings.findChildViewById(view, 2131362487)
                    if (arrowImage != null) {
                        missingId = 2131362568
                        val backImage: ImageView? = ViewBindings.findChildViewById(view, 2131362568)
                        if (backImage != null) {
                            val layout = view as LinearLayout
                            missingId = 2131363642
                            val nameText: TextView? = ViewBindings.findChildViewById(view, 2131363642)
                            if (nameText != null) {
                                // The root layout is passed three times, filling the root and two
                                // container slots of the binding with the same view.
                                val binding = com.google.firebase.storage.MultiLayoutBinding(
                                    layout, layout, categoryImage, arrowImage, backImage, layout, nameText
                                )
                                return CategoryHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            5 -> {
                // Kind 5 inflates one page holding a nested RecyclerView; bindCategoryGrid later
                // fills it with up to eight categories.
                val view = LayoutInflation.inflateChecked(parent, "parent", 2131558784, parent, false)
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, 2131363143)
                if (recyclerView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131363143)
                    )
                }
                val layout = view as LinearLayout
                val binding = MediaBinding(layout, recyclerView)
                CategorySnapHolder(binding)
            }

            6 -> {
                val binding = ViewBindingHolder.inflateCard(LayoutInflater.from(parent.context), parent)
                // As in kind 3, payload is overwritten with the price prefix string; the
                // constructor value is replaced before any bind reads it.
                this.payload =
                    (this.primary as BuyerBaseActivity).resources.getString(R.string.common_ImageUrl)
                // The home screen resizes product images with 9 as the fourth argument, every
                // other base activity with 6.
                if (this.primary as BuyerBaseActivity is HomeActivity) {
                    OneDimensionalBarcodeWriter.resizeImageViewDefault(
                        this.primary as BuyerBaseActivity,
                        binding.productImage as ShapeableImageView,
                        2,
                        9,
                        0
                    )
                } else {
                    OneDimensionalBarcodeWriter.resizeImageViewDefault(
                        this.primary as BuyerBaseActivity,
                        binding.productImage as ShapeableImageView,
                        2,
                        6,
                        0
                    )
                }
                ProductCardHolder(binding)
            }

            7 -> {
                var missingId = 2131363789
                // A null tag is not equal to 0, so a null or any non-zero tag selects the
                // name-only layout; only an explicit 0 selects the name-value layout below.
                // Example: constructing with tag null yields NameOnlyHolder rows.
                val payloadVal = this.payload as Int?
                if (payloadVal != 0) {
                    val view = ViewInflater.inflate(parent, 2131558705, parent, false)
                    val nameText: TextView? = ViewBindings.findChildViewById(view, 2131363785)
                    if (nameText != null) {
                        val valueText: TextView? = ViewBindings.findChildViewById(view, 2131363789)
                        if (valueText != null) {
                            val layout = view as LinearLayout
                            val binding = SectionItem(layout, nameText, valueText)
                            return NameOnlyHolder(binding)
                        }
                    } else {
                        // missingId starts at the value text's id, so it only needs changing when
                        // the name text is the one missing.
                        missingId = 2131363785
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                // Tag 0 path: the root must be a LinearLayoutCompat, and name and value text
                // become the leading and trailing views of the binding.
                val view = ViewInflater.inflate(parent, 2131558763, parent, false)
                val nameText: TextView? = ViewBindings.findChildViewById(view, 2131363788)
                if (nameText != null) {
                    val valueText: TextView? = ViewBindings.findChildViewById(view, 2131363789)
                    if (valueText != null) {
                        val compat = view as LinearLayoutCompat
                        val binding = TwoViewBinding(compat, nameText, valueText)
                        return NameValueHolder(binding)
                    }
                } else {
                    missingId = 2131363788
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            8 -> {
                // Kind 8 rows need the media image and the play icon overlay; the ConstraintLayout
                // root is cast before the lookups, so a root of another type throws
                // ClassCastException instead of the missing-view error.
                val view = LayoutInflation.inflateChecked(parent, "parent", 2131558754, parent, false)
                val layout = view as ConstraintLayout
                var missingId = 2131362538
                val mediaImage: ShapeableImageView? = ViewBindings.findChildViewById(view, 2131362538)
                if (mediaImage != null) {
                    missingId = 2131362576
                    val playIcon: ImageView? = ViewBindings.findChildViewById(view, 2131362576)
                    if (playIcon != null) {
                        val binding = TwoViewBinding(layout, mediaImage, playIcon)
                        return ImageHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            9 -> {

                // Kind 9 uses payload as its log tag, so payload must hold a String; the kind 9
                // constructor sets one.
                Log.d(this.payload as String, "onCreateViewHolder")
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_meainprods, parent, false)
                var missingId = 2131362497
                val actionImage: ImageView? = ViewBindings.findChildViewById(view, 2131362497)
                if (actionImage != null) {
                    missingId = 2131362504
                    val companyImage: ShapeableImageView? = ViewBindings.findChildViewById(view, 2131362504)
                    if (companyImage != null) {
                        missingId = 2131362582
                        val productImage: ShapeableImageView? = ViewBindings.findChildViewById(view, 2131362582)
                        if (productImage != null) {
                            missingId = 2131362746
                            // This LinearLayout child is only checked for presence and is not kept
                            // in the binding.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362746) != null) {
                                val layout = view as RelativeLayout
                                missingId = 2131363679
                                val companyNameText: TextView? = ViewBindings.findChildViewById(view, 2131363679)
                                if (companyNameText != null) {
                                    missingId = 2131363944
                                    val productNameText: TextView? = ViewBindings.findChildViewById(view, 2131363944)
                                    if (productNameText != null) {
                                        val binding = com.google.firebase.storage.MultiLayoutBinding(
                                            layout, layout, actionImage, companyImage, productImage,
                                            companyNameText, productNameText
                                        )
                                        return CompanyHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                // Kind 10 verifies fourteen children; five of them are only checked for presence
                // while the rest are copied field by field into an ItemCardBinding, whose root and
                // container are both the ConstraintLayout.
                val view = LayoutInflation.inflateChecked(parent, "parent", 2131558730, parent, false)
                val layout = view as ConstraintLayout
                var missingId = 2131362491
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362491) != null) {
                    missingId = 2131362503
                    val logoImage: ImageView? = ViewBindings.findChildViewById(view, 2131362503)
                    if (logoImage != null) {
                        missingId = 2131362528
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131362528) != null) {
                            missingId = 2131362645
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362645) != null) {
                                missingId = 2131362652
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362652) != null) {
                                    missingId = 2131363585
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363585) != null) {
                                        missingId = 2131363679
                                        val companyNameText: TextView? = ViewBindings.findChildViewById(view, 2131363679)
                                        if (companyNameText != null) {
                                            missingId = 2131363680
                                            val ratingText: TextView? = ViewBindings.findChildViewById(view, 2131363680)
                                            if (ratingText != null) {
                                                missingId = 2131363844
                                                val minOrderText: TextView? = ViewBindings.findChildViewById(view, 2131363844)
                                                if (minOrderText != null) {
                                                    missingId = 2131363846
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363846) != null) {
                                                        missingId = 2131363924
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131363924) != null) {
                                                            missingId = 2131363925
                                                            val postedDateText: TextView? =
                                                                ViewBindings.findChildViewById(view, 2131363925)
                                                            if (postedDateText != null) {
                                                                missingId = 2131363944
                                                                val productNameText: TextView? =
                                                                    ViewBindings.findChildViewById(view, 2131363944)
                                                                if (productNameText != null) {
                                                                    missingId = 2131363951
                                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363951)
                                                                        != null
                                                                    ) {
                                                                        missingId = 2131363954
                                                                        val priceText: TextView? =
                                                                            ViewBindings.findChildViewById(view, 2131363954)
                                                                        if (priceText != null) {
                                                                            missingId = 2131363962
                                                                            val quoteCodeText: TextView? =
                                                                                ViewBindings.findChildViewById(view, 2131363962)
                                                                            if (quoteCodeText != null) {
                                                                                val binding = ItemCardBinding()
                                                                                binding.root = layout
                                                                                binding.container = layout
                                                                                binding.logoImage = logoImage
                                                                                binding.companyNameText =
                                                                                    companyNameText
                                                                                binding.ratingText = ratingText
                                                                                binding.minOrderText = minOrderText
                                                                                binding.postedDateText =
                                                                                    postedDateText
                                                                                binding.productNameText =
                                                                                    productNameText
                                                                                binding.priceText = priceText
                                                                                binding.quoteCodeText = quoteCodeText
                                                                                return RfqQuoteHolder(binding)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    companion object {
        /**
         * Load a frame from a video file as a thumbnail
         *
         * @param videoUrl  URL of the video
         * @param thumbnail ImageView to display the thumbnail
         */
        @JvmStatic
        @Throws(IOException::class)
        fun loadVideoFrame(videoUrl: String, thumbnail: ImageView) {
            // The view remembers which video it waits for, so a recycled view skips a late frame.
            thumbnail.tag = videoUrl
            // Every call starts a new unpooled thread, so binding many video rows at once starts
            // one thread per row.
            Thread {
                val retriever = MediaMetadataRetriever()
                // StrictMode thread policies are per-thread, so permitting everything here affects
                // only this worker thread and lets the network read below run without a policy
                // violation.
                val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                StrictMode.setThreadPolicy(policy)
                try {
                    // An empty header map is passed, so the retriever requests the URL with no
                    // extra headers.
                    retriever.setDataSource(videoUrl, HashMap<String, String>())
                    val bitmap =
                        retriever.getFrameAtTime(1 * 1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    if (bitmap != null) {
                        // The bitmap is posted to the view's UI thread, and the tag check drops it
                        // if the view has since been rebound to another URL or, as in the image
                        // branch of bindProductImage, had its tag cleared.
                        thumbnail.post { if (thumbnail.tag == videoUrl) thumbnail.setImageBitmap(bitmap) }
                    }
                } catch (e: Exception) {
                    // Any failure, such as an unreachable URL or a file with no frames, is printed
                    // and swallowed; the view keeps whatever it showed before.
                    e.printStackTrace()
                } finally {
                    // release runs on success and failure alike, freeing the native retriever held
                    // by this thread.
                    retriever.release()
                }
            }.start()
        }
    }

    /**
     * Kinds 0 to 4 and 10 bind inline and kinds 5 to 9 go to private helpers; most branches catch
     * exceptions and log them through ErrorLogger so a bad row stays blank instead of crashing,
     * but kinds 0, 1 and 9 have no try and throw on bad casts.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder1 = holder as TextChipHolder
                val chips = primary as Array<String>
                // The position check leaves the label unchanged when the array is shorter than the
                // row count.
                if (position < chips.size) {
                    holder1.label.text = chips[position]
                }
                val tabLayout = holder1.indicator
                val item = holder1.a
                // Selection is not stored: every bind marks position 0 as selected with its
                // indicator visible and every other position as unselected with the indicator
                // invisible but still taking space.
                if (position == 0) {
                    item.setSelected(true)
                    tabLayout.visibility = View.VISIBLE
                } else {
                    item.setSelected(false)
                    tabLayout.visibility = View.INVISIBLE
                }
                // The handler gets this adapter, the row position and action 0, so it can read the
                // adapter's fields when the chip is tapped.
                item.setOnClickListener(ClickActionHandler(this, position, 0))
            }

            1 -> {
                val holder1 = holder as WebViewHolder
                val webView = holder1.webView
                // JavaScript and DOM storage are enabled before the page is loaded so the page can
                // use them from its first script.
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                val types = primary as Array<String>
                // The page key at this position is looked up in the map held in secondary; the
                // UiState's data converted to text becomes the URL to load.
                val item: UiState? =
                    (secondary as LinkedHashMap<*, *>).get(types[position]) as UiState?
                val url = item?.data.toString()
                webView.loadUrl(url)
                // The client receives the progress bar and the URL so it can react to this page's
                // loading.
                webView.webViewClient = ArticleWebViewClient(holder1.progressBar, url)
                // clearCache(true) also deletes the on-disk cache, and it runs on every bind of
                // the row.
                webView.clearCache(true)
                webView.settings.loadsImagesAutomatically = true
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                webView.scrollTo(0, 0)
                // TouchHandler is created with argument 1 and handles touches on the WebView.
                webView.setOnTouchListener(TouchHandler(1))
            }

            2 -> {
                try {
                    val keyvalues = secondary as ArrayList<*>?
                    val keyvalue = keyvalues?.get(position)!!
                    if (holder is CompanyKeyValueHolder && keyvalue is CompanyKeyValue) {
                        // The request manager stored during onCreateViewHolder loads the value as
                        // an image URL; when payload is null the cast to RequestBuilder fails and
                        // is logged.
                        val glideHandler = payload as RequestManager?
                        val requestBuilder = glideHandler?.load(keyvalue.value)?.centerCrop()
                            ?.placeholder(R.drawable.no_image) as RequestBuilder<*>
                        requestBuilder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.binding.leadingView as ShapeableImageView)
                        (holder.binding.trailingView as TextView).text = keyvalue.key
                        // Tapping the logo passes action 17, the key-value entry and this adapter
                        // to the listener.
                        holder.binding.leadingView.setOnClickListener(
                            ActionClickListener2(
                                17,
                                keyvalue,
                                this
                            )
                        )
                    } else if (holder is CompanyTextHolder && keyvalue is CompanyKeyValue) {
                        // Text rows show the key as the name and the value as plain text instead
                        // of loading it as an image.
                        holder.binding.nameText.text = keyvalue.key
                        holder.binding.valueText.text = keyvalue.value
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, "CmpnyKeyValAdpt_Mvk$123", "onBindViewHolder")
                }
            }

            3 -> {
                val context = primary as MyWishListActivity
                try {
                    if (holder is WishListProductHolder) {
                        val products = secondary as ArrayList<CompanyProduct?>?
                        val currency = payload as String?
                        val item = products?.get(position)
                        // The price text is the prefix string from payload joined directly to the
                        // product price; its length picks one of three text views.
                        val data = currency + "" + item?.productPrice
                        val productHolder = holder
                        (holder.binding.longPriceText as TextView).visibility = View.GONE
                        (holder.binding.shortPriceText as TextView).visibility = View.GONE
                        (holder.binding.mediumPriceText as TextView).visibility = View.GONE
                        (productHolder.binding.mediumPriceText as TextView).setText(data)
                        (productHolder.binding.longPriceText as TextView).setText(data)
                        (productHolder.binding.shortPriceText as TextView).setText(data)
                        // All three views are hidden first, then exactly one is shown: up to 8
                        // characters uses the short view, exactly 9 the medium, 10 or more the
                        // long. Example: a 6-character prefix plus "1250.00" is 13 characters, so
                        // the long view shows.
                        if (data.length < 9) {
                            (productHolder.binding.shortPriceText as TextView).setText(data)
                            (productHolder.binding.shortPriceText as TextView).visibility = View.VISIBLE
                        } else if (data.length < 10) {
                            (productHolder.binding.mediumPriceText as TextView).setText(data)
                            (productHolder.binding.mediumPriceText as TextView).visibility = View.VISIBLE
                        } else {
                            (productHolder.binding.longPriceText as TextView).setText(data)
                            (productHolder.binding.mediumPriceText as TextView).visibility = View.GONE
                            (productHolder.binding.longPriceText as TextView).visibility = View.VISIBLE
                        }
                        Glide.with(context).load(item?.productImage).centerCrop().placeholder(R.drawable.no_image).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.productImage as ShapeableImageView)
                        Glide.with(context)
                            .load(item?.productImage).centerCrop()
                            .placeholder(R.drawable.no_image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.binding.productImage as ShapeableImageView)
                        (holder.binding.productImage as ShapeableImageView).setOnClickListener(
                            ActionClickListener2(
                                24,
                                this,
                                item
                            )
                        )
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, "ProdOrCatAdp_Mvk$123", "onBindViewHolder")
                }
            }

            4 -> try {
                // Rows whose holder is not a CategoryHolder are left unbound.
                if (holder !is CategoryHolder) return
                val item = (secondary as ArrayList<*>).get(position) as CategoryItem
                (holder.binding.f as TextView).setText(item.catName)
                var isBackMode = false
                // A category whose catId is the text "-1" is treated as a back entry and drawn
                // with a different image view, placeholder and arrow drawable.
                if (item.catId == "-1") {
                    isBackMode = true
                }
                val strategy = DiskCacheStrategy.ALL
                try {
                    // Payload holds the request manager made in the kind 4 constructor; a wrong
                    // type is caught by the inner try and logged with the same tag as the outer
                    // one.
                    val glide = payload as RequestManager
                    if (isBackMode) {
                        (holder.binding.d as ImageView).visibility = View.VISIBLE
                        (holder.binding.b as ImageView).visibility = View.GONE
                        // Back entries load the category image with the back arrow as placeholder
                        // and use the right arrow drawable.
                        glide.load(item.categoryImg).centerCrop().placeholder(R.drawable.back_arroww).centerCrop()
                            .diskCacheStrategy(strategy).into(holder.binding.d)
                        (holder.binding.c as ImageView).setImageResource(R.drawable.right_arrow)
                    } else {
                        (holder.binding.d as ImageView).visibility = View.GONE
                        (holder.binding.b as ImageView).visibility = View.VISIBLE
                        // Ordinary entries load the category image with the no-image placeholder
                        // and use the next arrow drawable.
                        glide.load(item.categoryImg).centerCrop().placeholder(R.drawable.no_image).centerCrop()
                            .diskCacheStrategy(strategy).into(holder.binding.b)
                        (holder.binding.c as ImageView).setImageResource(R.drawable.next_arrow)
                    }
                    (holder.binding.e as LinearLayout).setOnClickListener(
                        CategoryClickListener(
                            item,
                            this
                        )
                    )
                    // Ordinary image taps and back image taps get different listeners; the back
                    // listener receives the holder, the item and action 6.
                    holder.binding.b.setOnClickListener(CategoryClickListener(this, item))
                    holder.binding.d.setOnClickListener(ActionClickListener3(this, holder, item, 6))
                } catch (e: Exception) {
                    ErrorLogger.log(e, "CatSubAdp_Mvk$123", "onBindViewHolder")
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, "CatSubAdp_Mvk$123", "onBindViewHolder")
            }

            // Kinds 5 to 9 are bound by the private helpers below, each reading the fields set for
            // its kind.
            5 -> bindCategoryGrid(holder, position)
            6 -> bindProductCard(holder, position)
            7 -> bindNameValue(holder, position)
            8 -> bindProductImage(holder, position)
            9 -> bindCompanyItem(holder, position)
            else -> try {
                // Rows whose holder is not an RfqQuoteHolder are left unbound.
                if (holder !is RfqQuoteHolder) return
                val item =
                    (secondary as ArrayList<*>).get(position) as QuotationSummary
                Log.d("RfqQuotesAdapter", "onBindViewHolder:$position")


                (holder.binding.companyNameText as TextView).text = item.companyName
                (holder.binding.ratingText as TextView).text = item.companyRating
                (holder.binding.productNameText as TextView).text = item.productName
                (holder.binding.minOrderText as TextView).text = item.minOrderValue
                (holder.binding.quoteCodeText as TextView).text = item.quotationCode
                // The raw posted date is shown first, so if parsing below fails the raw text stays
                // visible; the exception then skips the price, logo and click setup for this row.
                val dateString = item.postedDate

                (holder.binding.postedDateText as TextView).text = item.postedDate
                if (dateString != null) {
                    // A posted date in year-month-day hour:minute:second form is parsed in
                    // Locale.US and shown again as day/month/year, with the time of day dropped.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    val date = sdf.parse(dateString)
                    val milliseconds = date.time
                    val dateFormats = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date(milliseconds))
                    (holder.binding.postedDateText as TextView).text = dateFormats.lowercase(Locale.getDefault())
                }
                (holder.binding.priceText as TextView).text = item.price + " | " + item.unit


                // Glide is bound to the list activity held in primary, so its requests follow that
                // activity's lifecycle.
                Glide.with(primary as RfqListActivity).load(item.companyLogo).centerCrop()
                    .placeholder(R.drawable.no_image).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.binding.logoImage as ImageView)

                (holder.binding.container as ConstraintLayout).setOnClickListener(
                    MultiActionClickListener(
                        23,
                        this,
                        item
                    )
                )
            } catch (e: Exception) {
                ErrorLogger.log(e, "RfqQuotesAdapter", "onBindViewHolder")
            }
        }
    }

    /**
     * Builds one page of kind 5: page p takes the categories at indices p * 8 to p * 8 + 7 from
     * payload and hands them to a nested kind 4 adapter inside the page's RecyclerView. Example:
     * with 19 categories, page 2 takes indices 16 to 18, three items.
     */
    private fun bindCategoryGrid(holder: ViewHolder, position: Int) {
        val categoryList = payload as ArrayList<*>
        val dynamicList = ArrayList<Any?>()
        val totalItems: Int
        try {
            if (holder !is CategorySnapHolder) return
            holder.binding.recyclerView.setHasFixedSize(true)
            val half = if (position > 0) position * 8 else 0
            val limit = half + 8
            // The whole category list is scanned on every bind, and only indices in the page's
            // half-open range are copied.
            for (i in categoryList.indices) {
                if (i in half until limit) {
                    dynamicList.add(categoryList[i])
                }
            }
            // The total is the size of the whole list, not of this page, so it decides the height
            // of every page alike.
            totalItems = categoryList.size
        } catch (e: Exception) {
            ErrorLogger.log(e, "CatSubSnapAdpt_Mvk$123", "onBindViewHolder")
            return
        }
        val activity = secondary as BuyerBaseActivity
        try {
            val snapHolder = holder
            // With 4 spans per row, 4 or fewer categories fit one row of 120 dp and more need two
            // rows of 240 dp. Example: at display density 2.0 the heights are 240 and 480 pixels.
            if (totalItems <= 4) {
                val layoutManager = GridLayoutManager(activity, 4)
                snapHolder.binding.recyclerView.layoutManager = layoutManager
                val height = (1 * TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (120 + 0).toFloat(),
                    activity.resources.displayMetrics
                )).toInt()
                val params = snapHolder.binding.recyclerView.layoutParams
                params.height = height
                snapHolder.binding.recyclerView.layoutParams = params
            } else {
                val layoutManager = GridLayoutManager(activity, 4)
                snapHolder.binding.recyclerView.layoutManager = layoutManager
                val height = (2 * TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (120 + 0).toFloat(),
                    activity.resources.displayMetrics
                )).toInt()
                val params = snapHolder.binding.recyclerView.layoutParams
                params.height = height
                snapHolder.binding.recyclerView.layoutParams = params
            }
            // A new nested adapter is created on every bind, built from the view model in primary,
            // the activity in secondary and this page's slice.
            val adapter = MultiTypeAdapter(primary as AllCategoriesViewModel, activity, dynamicList)
            snapHolder.binding.recyclerView.adapter = adapter
        } catch (e: Exception) {
            ErrorLogger.log(e, "CatSubSnapAdpt_Mvk$123", "onBindViewHolder")
        }
    }

    /**
     * Binds kind 6 product cards exactly as kind 3 does, except that a null product list leaves
     * the item null instead of failing, and the click action number is 27.
     */
    private fun bindProductCard(holder: ViewHolder, position: Int) {
        val context = primary as BuyerBaseActivity
        try {
            if (holder !is ProductCardHolder) return
            var item: CompanyProduct? = null
            if (secondary != null) item = (secondary as java.util.ArrayList<CompanyProduct?>).get(
                position
            )
            // The prefix string set in onCreateViewHolder is joined to the price; a null item
            // makes the price part the text null.
            val currency = payload as String?
            val data = currency + "" + item?.productPrice
            (holder.binding.longPriceText as TextView).visibility = View.GONE
            (holder.binding.shortPriceText as TextView).visibility = View.GONE
            (holder.binding.mediumPriceText as TextView).visibility = View.GONE
            (holder.binding.mediumPriceText as TextView).text = data
            (holder.binding.longPriceText as TextView).text = data
            (holder.binding.shortPriceText as TextView).text = data
            // Length thresholds as in kind 3: up to 8 characters short view, 9 medium, 10 or more
            // long; the other two stay hidden.
            if (data.length < 9) {
                (holder.binding.shortPriceText as TextView).text = data
                (holder.binding.shortPriceText as TextView).visibility = View.VISIBLE
            } else if (data.length < 10) {
                (holder.binding.mediumPriceText as TextView).text = data
                (holder.binding.mediumPriceText as TextView).visibility = View.VISIBLE
            } else {
                (holder.binding.longPriceText as TextView).text = data
                (holder.binding.mediumPriceText as TextView).visibility = View.GONE
                (holder.binding.longPriceText as TextView).visibility = View.VISIBLE
            }
            Glide.with(context).load(item?.productImage).centerCrop()
                .placeholder(R.drawable.no_image).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(
                    holder.binding.productImage as ShapeableImageView
                )
            Glide.with(context).load(item?.productImage).centerCrop()
                .placeholder(R.drawable.no_image).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(
                    holder.binding.productImage as ShapeableImageView
                )
            (holder.binding.productImage as ShapeableImageView).setOnClickListener(
                ActionClickListener2(
                    27,
                    this,
                    item
                )
            )
        } catch (e: Exception) {
            ErrorLogger.log(e, "ProdOrCatAdp_Mvk$123", "onBindViewHolder")
        }
    }

    private fun bindNameValue(holder: ViewHolder, position: Int) {
        // The holder type, fixed by the tag in onCreateViewHolder, decides which layout is filled.
        val isValue = holder is NameValueHolder
        try {
            val values = secondary as ArrayList<*>
            val names = primary as ArrayList<*>
            if (isValue) {
                // A name-value row shows the name with a leading space and a trailing colon;
                // example: "Color" becomes " Color: ". A value list shorter than the names throws
                // and is logged.
                if (names.size <= 0) return
                (holder.binding.leadingView as TextView).text =
                    " " + names.get(position) as String + ": "
                (holder.binding.trailingView as TextView).text = values.get(position) as CharSequence
            } else if (holder is NameOnlyHolder) {
                // Name-only rows set both texts directly and skip the call when the name list is
                // empty.
                if (names.size > 0) {
                    holder.binding.nameText.text = names.get(position) as CharSequence
                    holder.binding.valueText.text = values.get(position) as CharSequence
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "NameValAdpt_Mvk$123", "onBindViewHolder")
        }
    }

    private fun bindProductImage(holder: ViewHolder, position: Int) {
        // The media item is read before the try, so a position outside the list fails here without
        // being logged by this method.
        val mediaList = primary as ArrayList<ProductMedia>?
        val media = mediaList?.get(position)
        // Each bind logs the media URL through LogHelper with a fixed tag.
        LogHelper.appendAndLog(StringBuilder("onBindViewHolder:"), media?.url, "message", "ProdImgListAdpt_Mvk$123")
        try {
            if (holder !is ImageHolder) return
            // Only a type of exactly "image" is loaded as a picture; any other type, including a
            // null media item, goes to the video branch.
            if (media?.type == "image") {
                (holder.binding.trailingView as ImageView).visibility = View.GONE
                (holder.binding.leadingView as ShapeableImageView).tag = null
                // Picture rows hide the play icon and clear the image tag so a frame still loading
                // for this recycled view is dropped; taps go to ClickActionHandler with action 7.
                holder.binding.leadingView.setOnClickListener(
                    ClickActionHandler(this, position, 7)
                )
                // The request manager held in payload loads the picture; a null payload makes the
                // RequestBuilder cast fail, which is caught and logged.
                val glide = payload as RequestManager?
                val requestBuilder =
                    glide?.load(media?.url)?.centerCrop()?.placeholder(R.drawable.no_image) as RequestBuilder<*>
                requestBuilder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.binding.leadingView)
            } else {
                (holder.binding.trailingView as ImageView).visibility = View.VISIBLE
                val url = media?.url
                if (url != null) {
                    // loadVideoFrame reads the frame on a background thread and sets it on the
                    // view once it is ready.
                    loadVideoFrame(url, holder.binding.leadingView as ShapeableImageView)
                }
                // Video rows use ImageClickListener for both views, with last argument 0 for the
                // play icon and 1 for the thumbnail.
                holder.binding.trailingView.setOnClickListener(
                    ImageClickListener(media, this, position, 0)
                )
                (holder.binding.leadingView as ShapeableImageView).setOnClickListener(
                    ImageClickListener(media, this, position, 1)
                )
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "ProdImgListAdpt_Mvk$123", "onBindViewHolder")
        }
    }

    private fun bindCompanyItem(holder: ViewHolder, position: Int) {
        // The casts here are unchecked and outside any try, so a wrong holder or item type throws
        // from the bind.
        val companyHolder = holder as CompanyHolder
        val item = (primary as ArrayList<*>).get(position) as ProductReference
        // Payload must be a String; the kind 9 constructor supplies the tag.
        Log.d(payload as String, "onBindViewHolder")

        // A row shows either the company or the product image and name; a type other than
        // "company" or "product" leaves the views as the recycled holder last set them.
        if (item.type == "company") {
            // For company - show company image and name, hide product ones
            (companyHolder.binding.c as ShapeableImageView).visibility = View.VISIBLE
            (companyHolder.binding.d as ShapeableImageView).visibility = View.GONE
            (companyHolder.binding.e as TextView).visibility = View.VISIBLE
            (companyHolder.binding.f as TextView).visibility = View.GONE

            // When the list holds exactly one entry, this image view is hidden; with more entries
            // it is shown.
            if ((primary as ArrayList<*>).size == 1) {
                (companyHolder.binding.b as ImageView).visibility = View.GONE
            } else {
                (companyHolder.binding.b as ImageView).visibility = View.VISIBLE
            }

            // Load company image
            val companyImage = companyHolder.binding.c
            // Glide is bound to the image view's context rather than an activity, and the load
            // uses no placeholder or cache option.
            Glide.with(companyImage.context)
                .load(item.image).into(companyImage)
            companyHolder.binding.e.text = item.cName

            // The listener gets the position, the reference and 0 for company rows, 1 for product
            // rows.
            companyHolder.binding.b.setOnClickListener(
                CompanyItemClickListener(this, position, item, 0)
            )
        } else if (item.type == "product") {
            // For product - show product image and name, hide company ones
            (companyHolder.binding.d as ShapeableImageView).visibility = View.VISIBLE
            (companyHolder.binding.c as ShapeableImageView).visibility = View.GONE
            (companyHolder.binding.f as TextView).visibility = View.VISIBLE
            (companyHolder.binding.e as TextView).visibility = View.GONE

            // Load product image
            val productImage = companyHolder.binding.d
            Glide.with(productImage.context)
                .load(item.image).into(productImage)
            companyHolder.binding.f.text = item.pName

            // Same single-entry rule as in the company branch.
            if ((primary as ArrayList<*>).size == 1) {
                (companyHolder.binding.b as ImageView).visibility = View.GONE
            } else {
                (companyHolder.binding.b as ImageView).visibility = View.VISIBLE
            }

            companyHolder.binding.b.setOnClickListener(
                CompanyItemClickListener(this, position, item, 1)
            )
        }
    }

    /**
     * Kind 9: the reference list goes to primary, the fragment to secondary and a fixed log tag to
     * payload.
     */
    constructor(data: java.util.ArrayList<*>?, context: SendEnquiryFragment?) : this(9) {
        primary = data
        secondary = context
        payload = "MEA_Mvk$123"
    }

    /**
     * Kind 7: names and values are parallel lists; the tag chooses the row layout in
     * onCreateViewHolder, where only 0 selects the name-value layout.
     */
    constructor(
        activity: BuyerBaseActivity,
        names: java.util.ArrayList<*>,
        values: java.util.ArrayList<*>,
        tag: Int?
    ) : this(
        7
    ) {
        primary = names
        secondary = values
        payload = tag
    }

    /**
     * Kind 10 copies the given rows into a new list held in secondary, so later changes to the
     * caller's list do not reach this adapter; a null list throws here.
     */
    constructor(context: RfqListActivity?, data: MutableList<*>?) : this(10) {
        primary = context
        secondary = ArrayList<Any?>()
        payload = context
        val myCustomList = secondary as ArrayList<Any?>
        myCustomList.addAll(data!!)
    }

    /**
     * Kind 4 keeps the view model in primary, the category rows in secondary and a Glide request
     * manager tied to the activity in payload.
     */
    constructor(
        viewmodel: AllCategoriesViewModel,
        activity: BuyerBaseActivity,
        data2: java.util.ArrayList<*>?
    ) : this(4) {
        primary = viewmodel
        secondary = data2
        payload =
            Glide.with(activity)
    }


    /**
     * Kind 6: the product list goes to secondary; payload starts empty and is replaced in
     * onCreateViewHolder before binding reads it.
     */
    constructor(bActivity: BuyerBaseActivity, data2: java.util.ArrayList<*>?) : this(6) {
        primary = bActivity
        secondary = data2
        payload = ""
    }

    /**
     * Kind 0: the listener in payload supplies the inflation context, and primary holds the chip
     * labels.
     */
    constructor(context: EventClickListener?, names: Array<String>?, keys: FloatArray?) : this(0) {
        payload = context
        primary = names
        secondary = keys

    }

    /** Kind 4 keeps its categories view model in primary; the back image (ActionClickListener3, action 6) reads it under this name. */
    val subClickVal: Any? get() = primary
}
