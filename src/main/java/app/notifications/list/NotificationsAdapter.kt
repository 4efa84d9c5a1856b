/*
 * Feeds a RecyclerView with notification items followed by a loading row, which is an item whose
 * type equals "loading". Normal rows get a hand-built WishListGroupBinding and a
 * NotificationViewHolder; all other types get a LoadingViewHolder. onBindViewHolder fills each
 * row, attaches click listeners that carry this adapter and the item or position, and then passes
 * the position to the paginator's loadMore. Callers append with addItem or addAll, drop the
 * trailing loader with removeLoading and switch it between progress and retry with showError.
 * showCheckbox holds selection mode, which NotificationObserver turns on.
 */
package app.notifications.list

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters2.MultiActionClickListener
import app.databinding.WishListGroupBinding
import app.filters.ClickActionHandler
import app.listeners.ActionClickListener3
import app.listing.ItemActionListener
import app.logging.ErrorLogger
import app.notification.NotificationItem
import app.notification.RfqMessage
import R.ActiveStatusHandler
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.raldarel.melsalia.R
import app.auth.BuyerBaseActivity as BaseActivity
import com.google.gson.Gson

class NotificationsAdapter(mActivity: BaseActivity, paginator: ActiveStatusHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<NotificationItem>
    val activity: BaseActivity
    var showCheckbox = false
    var selectedCount = 0
    val paginator: ActiveStatusHandler
    val baseActivity: BaseActivity
    private val callback: ItemActionListener?
    private var isError = false
    /**
     * Holds the last non-null message given to showError, so showError(null, true) shows the
     * previous text again.
     */
    var errorMessage: String? = null

    init {
        items = ArrayList<NotificationItem>()
        baseActivity = mActivity
        // The activity must also implement ItemActionListener; otherwise this cast throws and the
        // adapter cannot be built.
        callback = mActivity as ItemActionListener
        activity = mActivity
        this.paginator = paginator
        items = ArrayList<NotificationItem>()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // Position 0 always gets a normal row. From position 1 on, an item whose type equals
        // "loading" gets the loading row, and every other item, a null type included, gets a
        // normal one.
        return if (position == 0) VIEW_TYPE_NORMAL else if (items[position].type.equals("loading")) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val callback = callback
        when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val rootView = inflater.inflate(R.layout.wish_list_group, parent,false)
                // Looks up every row view in turn; the first one that is missing is reported
                var missingId = 2131362493
                val checkBox = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
                if (checkBox != null) {
                    missingId = 2131362495
                    val deleteIcon = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
                    if (deleteIcon != null) {
                        missingId = 2131362503
                        val image = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
                        if (image != null) {
                            missingId = 2131362589
                            val unreadIcon = ViewBindings.findChildViewById<ImageView>(rootView, missingId)
                            if (unreadIcon != null) {
                                missingId = 2131362645
                                if (ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) != null) {
                                    missingId = 2131362652
                                    if (ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) != null) {
                                        // The root view fills both LinearLayout places of the
                                        // binding; the two LinearLayout children looked up above
                                        // only have to exist and are not kept.
                                        val itemLayout = rootView as LinearLayout
                                        missingId = 2131363700
                                        val createdAtText = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                                        if (createdAtText != null) {
                                            missingId = 2131363888
                                            val messageText = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                                            if (messageText != null) {
                                                missingId = 2131363889
                                                if (ViewBindings.findChildViewById<TextView>(rootView, missingId) != null) {
                                                    missingId = 2131364113
                                                    val titleText = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                                                    if (titleText != null) {
                                                        val binding = WishListGroupBinding(
                                                            itemLayout, checkBox, deleteIcon, image, unreadIcon,
                                                            itemLayout, createdAtText, messageText, titleText
                                                        )
                                                        return NotificationViewHolder(binding, items, this)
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
                // This exception is not caught here, so a layout lacking one of these children
                // makes onCreateViewHolder throw to RecyclerView.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId))
                )
            }
            VIEW_TYPE_LOADING -> {
                val view = inflater.inflate(R.layout.item_loading, parent, false)
                return LoadingViewHolder(view, callback, this)
            }
            else -> {
                // getItemViewType returns only the two known types, so this branch mirrors the
                // loading one.
                val view = inflater.inflate(R.layout.item_loading, parent, false)
                return LoadingViewHolder(view, callback, this)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // Each branch below checks both the holder class and this recomputed type, so a holder
            // is filled only when the two agree.
            val viewType = getItemViewType(position)
            try {
                // An out-of-range position or any binding error is logged and returns early, which
                // also skips paginator.loadMore for this position.
                val model = items[position]
                Log.d(TAG, "model.id:::" +position + " ::" + model.id )
                when (holder) {
                    is LoadingViewHolder -> {
                        if (viewType == VIEW_TYPE_LOADING) {
                            val pBar: ProgressBar = holder.progressBar
                            val rl: LinearLayout = holder.retryLayout
                            // In the error state the retry area replaces the progress bar and
                            // shows errorMessage; otherwise only the progress bar shows.
                            if (isError) {
                                rl.visibility = View.VISIBLE
                                pBar.visibility = View.GONE
                                holder.statusText.setText(errorMessage)
                            } else {
                                rl.visibility = View.GONE
                                pBar.visibility = View.VISIBLE
                            }
                        }
                    }

                    is NotificationViewHolder -> {

                        val b: WishListGroupBinding = holder.binding
                        val viewModel: NotificationItem = model
                        // Rows with a null id are left unfilled, so a recycled view keeps the
                        // text, image and listeners it was last bound with.
                        if (viewType == VIEW_TYPE_NORMAL && viewModel.id != null) {
                            if(showCheckbox)
                                b.checkBox.visibility = View.VISIBLE
                            else b.checkBox.visibility = View.GONE

                            // Only readStatus "1" hides the unread icon, and any other value, null
                            // included, shows it. INVISIBLE keeps the icon's space so the text
                            // does not shift.
                            if(viewModel.readStatus.equals("1"))
                                b.unreadIcon.visibility = View.INVISIBLE
                            else b.unreadIcon.visibility = View.VISIBLE

                            b.titleText.text = viewModel.title
                            b.messageText.text = viewModel.message
                            b.createdAtText.text = viewModel.createdAt
                            val img: ImageView = b.image
                            // Hiding first matters for recycled rows, because a row without an
                            // image must not keep the previous row's picture. Glide runs only for
                            // a non-empty image, with a placeholder and disk caching of both
                            // source and resized images.
                            img.visibility = View.GONE
                            if( !viewModel.image.isNullOrEmpty() ) {
                                img.visibility = View.VISIBLE
                                Glide.with(activity).load(viewModel.image).centerCrop()
                                    .placeholder(R.drawable.photo_placeholder).centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(img)
                            }
                            // Listeners are created anew on each bind so they carry this bind's
                            // item; the icon held as deleteIcon reports ITEM_INFO (20) with it.
                            val infoIcon = b.deleteIcon
                            infoIcon.setOnClickListener(
                                MultiActionClickListener(
                                    ITEM_INFO,
                                    this,
                                    viewModel
                                )
                            )

                            val ll = b.itemLayout
                            // A tap on the whole row sends the item and its holder with
                            // MSG_ITEM_CLICK (22).
                            ll.setOnClickListener(
                                ActionClickListener3(
                                    this,
                                    viewModel,
                                    holder,
                                    MSG_ITEM_CLICK
                                )
                            )

                            val checkbox = b.checkBox
                            // The checkbox listener gets the bound position, not the item, with
                            // MSG_ADD_CHECK_CLICK (12).
                            checkbox.setOnClickListener(
                                ClickActionHandler(
                                    this,
                                    position, MSG_ADD_CHECK_CLICK
                                )
                            )

                        }
                    }
                }
            } catch (ex: java.lang.Exception) {
                ErrorLogger.logError(ex, TAG, "onBindViewHolder")
                return
            }
            try {
                // Runs after every successful bind, the loading row included; a failure here is
                // logged on its own and does not undo the bind.
                paginator.loadMore(position)
            } catch (ex: java.lang.Exception) {
                ErrorLogger.logError(ex, TAG, "onBindViewHolder")
            }
        } catch (ex: java.lang.Exception) {
            ErrorLogger.logError(ex, TAG, "onBindViewHolder")
        }
    }



    /**
     * A null model is logged and skipped; each added item notifies only its own new last position.
     */
    fun addItem(model: NotificationItem?) {
        if (model != null) {
            items.add(model)
            notifyItemInserted(items.size - 1)
        } else Log.d(TAG, "model is null")
    }

    /**
     * Sends one insert notice per non-null item: adding [a, null, b] to a list of size 5 notifies
     * positions 5 and 6.
     */
    fun addAll(list: List<NotificationItem?>) {
        for (item in list) {
            addItem(item)
        }
    }

    /**
     * Removes the last item only if its type equals "loading". On an empty list the index -1
     * throws, the exception is logged and nothing changes.
     */
    fun removeLoading() {
        try {
            val position = items.size - 1
            val lastitem = items[position]
            if (lastitem.type.equals("loading")) {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        } catch (e: Exception) {
            AppUtils.logErrorMessage(e, StringBuilder("Exception:121"), "message", TAG)
        }
    }


    /**
     * Redraws the last row, expected to be the loader, so it switches between progress and retry.
     * errorMessage is assigned after notifyItemChanged, yet the rebind happens on a later layout
     * pass and still reads the new text.
     */
    fun showError(error: String?, status: Boolean) {
        try {
            isError = status
            val position = items.size - 1
            notifyItemChanged(position)
            if (error != null) {
                errorMessage = error
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Action codes handed to the click listeners so they can tell row taps (22), info taps
         * (20) and checkbox taps (12) apart.
         */
        var MSG_ITEM_CLICK = 22
        var ITEM_INFO = 20
        var MSG_ADD_CHECK_CLICK: Int = 12

        private const val TAG = "Notific_Adpt_Mvk\$123"

        private const val VIEW_TYPE_LOADING = 1
        private const val VIEW_TYPE_NORMAL = 2

        // ActionClickListener3 (action 22) reads a row's custom data under this name.
        @JvmStatic
        fun parseCustomData(json: String?): RfqMessage? = jsonToModel(json)

        /**
         * Returns null for null input and for JSON that Gson cannot parse; the parse error is
         * logged rather than thrown.
         */
        @JvmStatic
        fun jsonToModel(json: String?): RfqMessage? {
            var model: RfqMessage? = null
            try {
                if (json != null) model = Gson().fromJson(json, RfqMessage::class.java)
            } catch (ex: Exception) {
                AppUtils.logException(
                    ex,
                    StringBuilder("convertJsonStringToModel"),
                    TAG,
                    null
                )
            }
            return model
        }
    }

    // ActionClickListener3 (action 22) asks whether the checkboxes are shown.
    val isSelectionMode: Boolean
        get() = showCheckbox
}
