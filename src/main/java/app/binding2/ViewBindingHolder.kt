/*
 * Wraps views and other values in one holder type with five untyped slots, whose meaning depends
 * on an integer kind. The companion's inflate and bind methods inflate or receive a layout and
 * look up its required children one by one. On success they pack the children into the slots under
 * a per-layout kind; if a child is missing they throw with the resource name of the first id not
 * found. The other constructors and loadTopicQueue fill the same slots with non-view data: a
 * font-provider request formatted by toString, or a string queue read back from SharedPreferences.
 * The named properties at the end read or write the same slots under the names each screen uses,
 * so a getter's meaning holds only for holders of the kind it was written for.
 */
package app.binding2

import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.ArrayDeque
import java.util.concurrent.ScheduledThreadPoolExecutor
import views.ViewFinder

/**
 * Holds up to five values whose meaning depends on [kind].
 */
class ViewBindingHolder(
    @JvmField val kind : Int
) {
    /**
     * The five slots are typed Any?, so every reader casts. The casting getters such as toolbar or
     * viewPager throw ClassCastException when read on a holder whose slot holds something else.
     */
    @JvmField var certificates : Any? = null
    @JvmField var key : Any? = null
    @JvmField var separator : Any? = null
    @JvmField var preferences : Any? = null
    /**
     * For kind 5 this is an ArrayDeque of strings; for kind 0 it is a joined identifier string;
     * for the view kinds it is the fourth view.
     */
    @JvmField var queue : Any? = null

    /**
     * group is kept as the root (the row view a holder is built on). The five views fill key,
     * separator, preferences and queue in order, and the fifth goes into certificates.
     */
    constructor(
        group : ViewGroup?,
        first : View?,
        second : View?,
        third : View?,
        fourth : View?,
        fifth : View?,
        kind : Int,
    ) : this(kind) {
        // Property initializers, including groupRoot's null, run inside this(kind) before this
        // body, so this assignment is not overwritten afterwards.
        groupRoot = group
        key = first
        separator = second
        preferences = third
        queue = fourth
        certificates = fifth
    }

    /**
     * Keeps no separate group, so the root getter falls back to key. The inflate methods that use
     * this form therefore pass their root view first.
     */
    constructor(
        first : Any?,
        second : Any?,
        third : Any?,
        fourth : Any?,
        fifth : Any?,
        kind : Int,
    ) : this(kind) {
        key = first
        separator = second
        preferences = third
        queue = fourth
        certificates = fifth
    }

    // Kind 3 (Lottie's image/font asset managers) and kind 2 (androidx's lazy ViewModel lookup),
    // with Firebase Auth's component factory and reCAPTCHA task cache, were those libraries' code;
    // nothing in the app builds them.

    constructor(
        providerAuthority : String,
        providerPackage : String,
        query : String?,
        certificates : List<*>,
    ) : this(0) {
        // Kind 0: the two provider strings, the query and the certificate lists are kept for
        // toString.
        key = providerAuthority
        separator = providerPackage
        preferences = query
        this.certificates = certificates
        // String templates turn a null query into the text "null", so authority "a", package "b"
        // and no query give "a-b-null".
        queue = "$providerAuthority-$providerPackage-$query"
    }

    /**
     * Kind 5 starts with an empty deque; loadTopicQueue is what fills it from the stored string.
     */
    constructor(
        preferences : SharedPreferences?,
        executor : ScheduledThreadPoolExecutor?,
    ) : this(5) {
        queue = ArrayDeque<String>()
        this.preferences = preferences
        // The preferences key the serialized queue is read under, with the comma below as the item
        // separator.
        key = "topic_operation_queue"
        separator = ","
        // The executor is only stored here; nothing in this class schedules work on it.
        certificates = executor
    }

    companion object {
        /**
         * A single static slot for a dialog, shared by the whole process rather than by any one
         * holder.
         */
        @JvmField
        var cachedInstance: BottomSheetDialog? = null

        /**
         * Builds a kind 5 holder and restores its queue from the string stored under key. It
         * returns the holder even when nothing was stored.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun loadTopicQueue(
            preferences: SharedPreferences?,
            executor : ScheduledThreadPoolExecutor?,
        ) : ViewBindingHolder {
            val holder = ViewBindingHolder(preferences, executor)
            // Locks the holder's own deque for the clear-and-refill, so other code synchronizing
            // on that same deque waits until the refill is done.
            synchronized(holder.queue as ArrayDeque<*>) {
                (holder.queue as ArrayDeque<String>).clear()
                // A missing preference yields the default "", and TextUtils.isEmpty below treats
                // both null and "" as empty.
                val operationsQueueSerialized: String? =
                    (holder.preferences as SharedPreferences).getString(holder.key as String?, "")
                // Parsing happens only when the separator occurs in the string. A stored "a" with
                // no comma therefore leaves the queue empty, while "a," yields the one item "a".
                if (!TextUtils.isEmpty(operationsQueueSerialized) && operationsQueueSerialized!!.contains(
                        holder.separator as String
                    )) {
                    // the separator is a regular expression, as with String.split
                    val operationsData: Array<String> =
                        operationsQueueSerialized.split((holder.separator as String).toRegex()).toTypedArray()
                    // Kotlin's split keeps empty pieces, including a trailing one, so splitting a
                    // string that contains the separator gives at least two elements.
                    if (operationsData.isEmpty()) {
                        Log.e("FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents " + "and item separator provided")
                    }
                    // Empty pieces are dropped, so "a,,b," restores the queue as a then b, keeping
                    // the stored order.
                    operationsData.forEach { operation ->
                        if (!TextUtils.isEmpty(operation)) {
                            (holder.queue as ArrayDeque<String>).add(operation)
                        }
                    }
                }
            }
            // The deque lives on in queue; the preferences and separator stay on the holder for
            // later reads and writes.
            return holder
        }

        // Each lookup records its id so that a missing view can be named in the exception.
        @JvmStatic
        fun bind(rootView: RelativeLayout): ViewBindingHolder {
            // The app bar is only checked for presence and is not kept in any slot.
            var id = 2131361909
            if (ViewFinder.findChildViewById<AppBarLayout>(rootView, 2131361909) != null) {
                id = 2131362474
                val back: ImageView? = ViewFinder.findChildViewById<ImageView>(rootView, 2131362474)
                if (back != null) {
                    id = 2131362592
                    val filter: ImageView? = ViewFinder.findChildViewById<ImageView>(rootView, 2131362592)
                    if (filter != null) {
                        id = 2131362602
                        val backdrop: ImageView? = ViewFinder.findChildViewById<ImageView>(rootView, 2131362602)
                        if (backdrop != null) {
                            id = 2131363259
                            val search: SearchView? = ViewFinder.findChildViewById<SearchView>(rootView, 2131363259)
                            if (search != null) {
                                id = 2131363770
                                val title: AppCompatTextView? = ViewFinder.findChildViewById<AppCompatTextView>(rootView, 2131363770)
                                if (title != null) {
                                    // Kind 8: rootView becomes the group and root, back goes to
                                    // key, filter to separator, backdrop to preferences, search to
                                    // queue and title to certificates.
                                    return ViewBindingHolder(rootView, back, filter, backdrop, search, title, 8)
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName gives the full package:type/entry form of the failing id. An id
            // unknown to the resources makes this call throw Resources.NotFoundException instead.
            val name = rootView.getResources().getResourceName(id)
            // Reached only after some lookup returned null, and id still holds that lookup's id.
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        @JvmStatic
        fun inflateDialog(inflater : LayoutInflater) : ViewBindingHolder {
            // Inflated with no parent, so the root's own layout_* attributes are not resolved
            // against any container.
            val root: View = inflater.inflate(2131558444, null, false)
            var id = 2131362001
            val error: Button? = ViewFinder.findChildViewById<Button>(root, 2131362001)
            if (error != null) {
                id = 2131362004
                val neutral: Button? = ViewFinder.findChildViewById<Button>(root, 2131362004)
                if (neutral != null) {
                    id = 2131364186
                    val negative: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131364186)
                    if (negative != null) {
                        id = 2131364187
                        val subtitle: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131364187)
                        if (subtitle != null) {
                            // Kind 7 through the six-argument form: root in key, the two buttons
                            // in separator and preferences, the two texts in queue and
                            // certificates. A root that is not a LinearLayout throws
                            // ClassCastException here, after all lookups succeeded.
                            return ViewBindingHolder(root as LinearLayout, error, neutral, negative, subtitle, 7)
                        }
                    }
                }
            }
            val name = root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        @JvmStatic
        fun inflateFrame(
            inflater : LayoutInflater,
            parent : ViewGroup?,
        ) : ViewBindingHolder {
            // The parent supplies layout params, but attachToRoot false leaves adding the row to
            // the caller, as a list adapter needs.
            val root: View = inflater.inflate(2131558676, parent, false)
            // Cast before any lookup, so a root of another type fails with ClassCastException
            // before any missing-view check.
            val layout = root as FrameLayout
            var id = 2131362855
            val clear: LinearLayout? = ViewFinder.findChildViewById<LinearLayout>(root, 2131362855)
            if (clear != null) {
                id = 2131362856
                val query: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131362856)
                if (query != null) {
                    id = 2131362857
                    val locale: ProgressBar? = ViewFinder.findChildViewById<ProgressBar>(root, 2131362857)
                    if (locale != null) {
                        id = 2131362858
                        val search: ImageButton? = ViewFinder.findChildViewById<ImageButton>(root, 2131362858)
                        if (search != null) {
                            // Kind 16: key the frame, separator the row, preferences the text,
                            // queue the progress bar and certificates the image button.
                            return ViewBindingHolder(layout, clear, query, locale, search, 16)
                        }
                    }
                }
            }
            val name = root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        @JvmStatic
        fun inflateForm(inflater : LayoutInflater) : ViewBindingHolder {
            val root: View = inflater.inflate(2131558556, null, false)
            var id = 2131362008
            // Several ids in this chain are only checked for presence; only the divider, phone
            // field, its layout and one text view are kept.
            if (ViewFinder.findChildViewById<Button>(root, 2131362008) != null) {
                id = 2131362411
                val divider: View? = ViewFinder.findChildViewById<View>(root, 2131362411)
                if (divider != null) {
                    id = 2131362500
                    if (ViewFinder.findChildViewById<ImageView>(root, 2131362500) != null) {
                        id = 2131363212
                        if (ViewFinder.findChildViewById<RelativeLayout>(root, 2131363212) != null) {
                            id = 2131363472
                            val phone: TextInputEditText? = ViewFinder.findChildViewById<TextInputEditText>(root, 2131363472)
                            if (phone != null) {
                                id = 2131363503
                                val layout_phone: TextInputLayout? = ViewFinder.findChildViewById<TextInputLayout>(root, 2131363503)
                                if (layout_phone != null) {
                                    id = 2131363731
                                    if (ViewFinder.findChildViewById<TextView>(root, 2131363731) != null) {
                                        id = 2131363843
                                        if (ViewFinder.findChildViewById<TextView>(root, 2131363843) != null) {
                                            id = 2131364113
                                            val subtitle: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131364113)
                                            if (subtitle != null) {
                                                id = 2131364134
                                                if (ViewFinder.findChildViewById<TextView>(root, 2131364134) != null) {
                                                    // Kind 10 with the root in key; the unchecked cast
                                                    // throws if the inflated root is not a
                                                    // RelativeLayout.
                                                    return ViewBindingHolder(
                                                        root as RelativeLayout,
                                                        divider,
                                                        phone,
                                                        layout_phone,
                                                        subtitle,
                                                        10
                                                    )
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
            val name = root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        @JvmStatic
        fun inflateConstrained(
            inflater : LayoutInflater,
            parent : ViewGroup?,
        ) : ViewBindingHolder {
            val root: View = inflater.inflate(2131558743, parent, false)
            // Like inflateFrame, the root is cast before any lookup.
            val layout = root as ConstraintLayout
            var id = 2131362538
            val default: ImageView? = ViewFinder.findChildViewById<ImageView>(root, 2131362538)
            if (default != null) {
                id = 2131362542
                val image: ShapeableImageView? = ViewFinder.findChildViewById<ShapeableImageView>(root, 2131362542)
                if (image != null) {
                    id = 2131363213
                    if (ViewFinder.findChildViewById<RelativeLayout>(root, 2131363213) != null) {
                        id = 2131363858
                        val pin: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131363858)
                        if (pin != null) {
                            // The root fills both key and separator, so both root and
                            // separator-based getters return the ConstraintLayout; the default
                            // image, the shapeable image and the text follow.
                            return ViewBindingHolder(layout, layout, default, image, pin, 18)
                        }
                    }
                }
            }
            val name = root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        @JvmStatic
        fun inflateToolbar(inflater : LayoutInflater) : ViewBindingHolder {
            // The lookups run in this order: app bar, divider, text, tab layout, toolbar, title
            // and pager. A failure names the first one that is missing.
            val root: View = inflater.inflate(2131558936, null, false)
            var id = 2131361909
            if (ViewFinder.findChildViewById<AppBarLayout>(root, 2131361909) != null) {
                id = 2131362411
                val divider: View? = ViewFinder.findChildViewById<View>(root, 2131362411)
                if (divider != null) {
                    id = 2131362671
                    if (ViewFinder.findChildViewById<TextView>(root, 2131362671) != null) {
                        id = 2131363399
                        if (ViewFinder.findChildViewById<TabLayout>(root, 2131363399) != null) {
                            id = 2131363548
                            val toolbar: MaterialToolbar? = ViewFinder.findChildViewById<MaterialToolbar>(root, 2131363548)
                            if (toolbar != null) {
                                id = 2131364113
                                val title: AppCompatTextView? = ViewFinder.findChildViewById<AppCompatTextView>(root, 2131364113)
                                if (title != null) {
                                    id = 2131364229
                                    val pager: ViewPager2? = ViewFinder.findChildViewById<ViewPager2>(root, 2131364229)
                                    if (pager != null) {
                                        // Kind 26 matches the toolbar, titleView and viewPager
                                        // getters, which read preferences, queue and certificates.
                                        return ViewBindingHolder(root as LinearLayout, divider, toolbar, title, pager, 26)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val name = root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        @JvmStatic
        fun inflateProgress(
            inflater : LayoutInflater,
            parent : ViewGroup?,
        ) : ViewBindingHolder {
            val root: View = inflater.inflate(2131558759, parent, false)
            var id = 2131361989
            val message: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131361989)
            if (message != null) {
                // Unlike inflateFrame, this cast comes after the first lookup, so a missing
                // message view is reported before a wrong root type.
                val layout = root as LinearLayout
                id = 2131363053
                val bar: ProgressBar? = ViewFinder.findChildViewById<ProgressBar>(root, 2131363053)
                if (bar != null) {
                    id = 2131363731
                    val subtitle: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131363731)
                    if (subtitle != null) {
                        // The layout fills key and preferences; message, bar and subtitle take
                        // separator, queue and certificates (kind 19).
                        return ViewBindingHolder(layout, message, layout, bar, subtitle, 19)
                    }
                }
            }
            val name = root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        @JvmStatic
        fun inflateCard(
            inflater : LayoutInflater,
            parent : ViewGroup?,
        ) : ViewBindingHolder {
            val root: View = inflater.inflate(2131558769, parent, false)
            var id = 2131362162
            // The card and one text view are required but not kept.
            if (ViewFinder.findChildViewById<CardView>(root, 2131362162) != null) {
                id = 2131362582
                val image: ShapeableImageView? = ViewFinder.findChildViewById<ShapeableImageView>(root, 2131362582)
                if (image != null) {
                    id = 2131363853
                    if (ViewFinder.findChildViewById<TextView>(root, 2131363853) != null) {
                        id = 2131363948
                        val name: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131363948)
                        if (name != null) {
                            id = 2131363949
                            val price: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131363949)
                            if (price != null) {
                                id = 2131363950
                                val title: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131363950)
                                if (title != null) {
                                    // Kind 21: image, then the three text views in the order the
                                    // price getters read them as long, medium and short.
                                    return ViewBindingHolder(root as ConstraintLayout, image, name, price, title, 21)
                                }
                            }
                        }
                    }
                }
            }
            val name = root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        @JvmStatic
        fun inflateImageRow(
            inflater : LayoutInflater,
            parent : ViewGroup?,
        ) : ViewBindingHolder {
            val root: View = inflater.inflate(2131558775, parent, false)
            var id = 2131362550
            val close: ImageView? = ViewFinder.findChildViewById<ImageView>(root, 2131362550)
            if (close != null) {
                id = 2131362598
                val photo: ImageView? = ViewFinder.findChildViewById<ImageView>(root, 2131362598)
                if (photo != null) {
                    id = 2131362752
                    val selectionBar: LinearLayout? = ViewFinder.findChildViewById<LinearLayout>(root, 2131362752)
                    if (selectionBar != null) {
                        id = 2131363858
                        val name: TextView? = ViewFinder.findChildViewById<TextView>(root, 2131363858)
                        if (name != null) {
                            // Kind 23: the close and photo images, the selection bar and the name
                            // text, with the row as root in key.
                            return ViewBindingHolder(root as LinearLayout, close, photo, selectionBar, name, 23)
                        }
                    }
                }
            }
            val name = root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }

        /**
         * The loading footer of MultiTypeListAdapter's company-products list (mode 0): the footer
         * layout of inflateFrame, read as separator the retry/message row, preferences its text and
         * queue the progress bar; certificates holds the retry button and key the root.
         */
        @JvmStatic
        fun inflateLoading(
            inflater : LayoutInflater,
            parent : ViewGroup?,
        ) : ViewBindingHolder {
            // The kind 16 holder is used only to reach its views; its values are copied into a new
            // holder.
            val frame = inflateFrame(inflater, parent)
            val root = frame.root as ViewGroup
            // The frame's root becomes both group and key, and the frame's four child views keep
            // their slots. Only the kind changes, from 16 to 27.
            return ViewBindingHolder(root, root, frame.separator as View, frame.preferences as View, frame.queue as View, frame.certificates as View, 27)
        }

        /** The product list's footer row (MultiTypeListAdapter mode 1): the progress footer, root a LinearLayout. */
        @JvmStatic
        fun inflateFooter(
            inflater : LayoutInflater,
            parent : ViewGroup?,
        ) : ViewBindingHolder = inflateProgress(inflater, parent)

        /** HybridProductAdapter's loading footer: the progress footer (key the row, queue the bar). */
        @JvmStatic
        fun inflate(
            inflater : LayoutInflater,
            parent : ViewGroup?,
        ) : ViewBindingHolder = inflateProgress(inflater, parent)
    }

    /**
     * Only kind 0 gets a custom text; every other kind falls back to Any.toString.
     */
    override fun toString() : String {
        when (kind) {
            0 -> {
                val builder = StringBuilder()
                builder.append("FontRequest {mProviderAuthority: " + (key as String?) + ", mProviderPackage: "
                        + (separator as String?) + ", mQuery: " + (preferences as String?) + ", mCertificates:")
                var i = 0
                while (true) {
                    // certificates is expected to be a list of lists of byte arrays; other
                    // contents throw ClassCastException during formatting.
                    val certificateLists = certificates as List<*>
                    if (i >= certificateLists.size) {
                        // With an empty certificate list nothing is appended in the loop, and the
                        // text ends right after "mCertificates:" with this suffix.
                        return builder.append("}mCertificatesArray: 0").toString()
                    }
                    // Each inner list becomes one bracketed group, so two inner lists, one with
                    // two arrays and one empty, give " [ "…" "…" ] [ ]".
                    builder.append(" [")
                    val list = certificateLists[i] as List<*>
                    for (j in 0 until list.size) {
                        builder.append(" \"")
                        // Flag 0 is Base64.DEFAULT, which wraps long output and ends it with a
                        // newline, so the quoted values contain line breaks.
                        builder.append(Base64.encodeToString(list[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                    i++
                }
            }
            else -> return super.toString()
        }
    }

    // The views of SelectGroupDialog's sheet (kind 9), under the names it reads them by.
    val actionView: Any? get() = key
    /**
     * These four getters read the first four slots unchanged, with no cast, so they can be read on
     * a holder of any kind.
     */
    val closeView: Any? get() = separator
    val containerView: Any? get() = preferences
    val listView: Any? get() = queue
    // The group passed to the seven-argument constructor.
    private var groupRoot : View? = null

    /**
     * The root view of an inflated layout: the group of the seven-argument constructor, else the
     * first value, which the inflate methods that use the six-argument form fill with their root.
     */
    val root : View get() = (groupRoot ?: key) as View

    // The product card (inflateCard, kind 21, whose root is the first value): its picture and the
    // three price views of growing width that the adapters pick from by the length of the price.
    val productImage : Any? get() = separator
    /**
     * For other kinds these slots hold unrelated values, so the card getters are meaningful only
     * on kind 21 holders.
     */
    val longPriceText : Any? get() = preferences
    val mediumPriceText : Any? get() = queue
    val shortPriceText : Any? get() = certificates
    // The views of the legal information screen (inflateToolbar, kind 26), under the names it reads them by.
    val toolbar: MaterialToolbar get() = preferences as MaterialToolbar
    /**
     * Casts on every read; on a holder whose queue is not an AppCompatTextView this throws.
     */
    val titleView: AppCompatTextView get() = queue as AppCompatTextView
    val viewPager: ViewPager2 get() = certificates as ViewPager2

    // The category-group rooms page (kind 12, CompanyHomeFragment) and the top-ranking category
    // page (kind 15, TopRankCatFragment) read the five views under their layout names.
    val headerIcon: Any? get() = key
    val groupList: Any? get() = preferences
    val subRoomGrid: Any? get() = queue
    /**
     * Kind 15 keeps its content layout in key, other kinds in separator. A kind 12 holder
     * therefore returns separator here.
     */
    val contentLayout: Any?
        get() = if (kind == 15) key else separator
    /**
     * Same split as contentLayout: queue for kind 15, certificates for every other kind.
     */
    val shimmerLayout: Any?
        get() = if (kind == 15) queue else certificates
    // The ranked categories page (TopRankCatFragment, kind 15) as its response handler reads it:
    // the no-data block, the categories list and the no-data message.
    val layoutNoData: Any? get() = separator
    /**
     * Shares preferences with groupList, so on a kind 15 holder both names return the same view.
     */
    val rvCategories: Any? get() = preferences
    val tvNoDataMessage: Any? get() = certificates
    // The other suppliers block of the product page (OtherSuppliersFragment, kind 13): after the
    // key row come the list, the toolbar, the header and the view-all link.
    val itemLayout: Any? get() = separator
    val mtToolbar: Any? get() = preferences
    val tvHeader: Any? get() = queue
    /**
     * Shares certificates with shortPriceText and viewPager; the name only fits kind 13 holders.
     */
    val tvViewAll: Any? get() = certificates
    // The filter row (FilterAdapter, kind 11): the multi-select box, the one its click listener is on.
    val checkBox: Any? get() = separator

    /** Kind 6 (customer support): the loader shown while an issue is sent, held in preferences. */
    val loaderLayout: Any? get() = preferences

    // Kind 1 (category picker sheet): the sheet's adapter and the selected categories, as the
    // category check rows (ActionClickListener3, action 2) read them.
    var selectedAdapter: Any?
        get() = preferences
        set(value) { preferences = value }
    /**
     * Writes go to the certificates slot, so setting this on a holder of another kind replaces
     * that kind's fifth value, such as a view.
     */
    var selectedItems: Any?
        get() = certificates
        set(value) { certificates = value }
}
