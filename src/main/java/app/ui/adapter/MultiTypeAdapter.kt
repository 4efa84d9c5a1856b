/*
 * Drives one RecyclerView list in one of six fixed modes, chosen by the constructor that built the
 * adapter: blog cards, editable room quantities with drop-downs, wish-list group headers, product
 * price and MOQ tiles, enquiry questions, and an expandable category tree. Each constructor stores
 * its arguments in five untyped fields and a kind number in viewType. getItemCount,
 * onCreateViewHolder and onBindViewHolder branch on that number and cast the fields back to the
 * types that kind stored. Row clicks are wired to listener objects that receive this adapter. The
 * companion holds static helpers for the room rows' button state, the selected count, and parsing
 * comma-separated ids.
 */
package app.ui.adapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.adapters.DropDownTextWatcher
import app.adapters.RoomEditClickListener
import app.adapters.RoomEditViewHolder
import app.adapters2.MultiActionClickListener
import app.adapter.ItemClickListener
import app.auth.BuyerBaseActivity as BaseActivity
import app.blogs.BlogItemListener
import app.enquiry.EnquiryQuestionHolder
import app.filters.ClickActionHandler
import app.listeners.ActionClickListener2
import app.listeners.ActionClickListener3
import app.listeners3.PasswordFormBinding
import app.wishlist.WishListGroupClickListener
import app.wishlist.WishListGroupViewHolder
import app.models.ProductGroup
import app.products.ProductViewHolder
import app.questions.QuestionListener
import app.rfq2.CategoryViewHolder
import app.inquiry.model.CategoryModel
import app.inquiry.model.QuestionItem
import app.ui.binding.ProductItemBinding
import app.listeners4.ActivityWishListBinding
import app.callback2.CallbackDispatcher
import app.fonts.FontLoader
import app.logging.ErrorLogger
import app.jalrinia.OneDimensionalBarcodeWriter
// The room rows report quantity and drop-down changes to this callback (RoomEditClickListener, DropDownTextWatcher).
import app.callbacks.RoomQuantityCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import com.raldarel.melsalia.data.myprofile.NumberOfRooms
import com.raldarel.melsalia.data.myprofile.Room
import com.raldarel.melsalia.data.model.user.BlogDetails
import com.raldarel.melsalia.data.model.user.RecommendedBlog
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.gson.Gson
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextWatcher
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.util.WeakHashMap

/**
 * Every field below changes meaning with viewType, so each use casts it to the type its kind's
 * constructor put there. Reading a field under the wrong kind ends in a ClassCastException or a
 * null; when the cast sits inside a try block in onBindViewHolder, that failure is logged through
 * ErrorLogger.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed per instance by the constructor: 0 blogs, 1 room edit, 2 wish-list groups, 3 product
     * price and MOQ, 4 enquiry questions, and 5 category tree, which every else branch handles.
     */
    @JvmField
    val viewType: Int

    /**
     * Kind 0: the blog list. Kind 1: the host activity. Kind 2: the groups, which are counted and
     * bound. Kind 3: a BaseActivity the caller must assign before rows are created. Kind 4: the
     * activity whose inflater builds rows. Kind 5: the categories.
     */
    @JvmField
    var source: Any? = null

    /**
     * Kind 0: the blogs again, and the list actually counted and bound. Kind 1: the Room list,
     * indexed by the same position as owner. Kind 2: the item-click callback. Kind 3: the product
     * list, which the caller must assign before the first count. Kind 4: the questions. Kind 5:
     * the children of the selected parent bound most recently.
     */
    @JvmField
    var dataList: Any? = null

    /**
     * Kind 0: the BlogDetailsActivity that Glide loads with. Kind 1: the NumberOfRooms list, which
     * sets the row count. Kind 2: the edit callback. Kind 3: an Intent for
     * ProductDetailsNewActivity, set in onCreateViewHolder. Kind 4: the question listener. Kind 5:
     * the PostRfqActivity host.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Kind 0: the log tag. Kind 1: the RoomQuantityCallback. Kind 2: the header label passed to
     * bindGroup. Kind 3: the currency label read in onCreateViewHolder. Kind 4: the plain
     * typeface. Kind 5, in a child adapter: the CallbackDispatcher pointing at its parent.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Kind 0: a fixed string. Kind 1: one list of selected drop-down ids per row. Kind 2: the
     * remove callback. Kind 3: the Glide RequestManager set in onCreateViewHolder. Kind 4: the
     * bold typeface for selected questions. Kind 5: the nested adapter made most recently for a
     * selected parent.
     */
    @JvmField
    var state: Any? = null

    /**
     * Holds the watcher now attached to each room row's drop-down TextView, so a rebind can detach
     * it before the view is reused. Weak keys let an entry go when its view is collected.
     */
    private val roomWatchers = WeakHashMap<TextView, TextWatcher>()

    /**
     * Kind 3 sets no other field, so the caller must assign source and dataList. getItemCount
     * casts dataList without a null check, and onCreateViewHolder casts source to BaseActivity.
     */
    constructor() : super() {
        viewType = 3
    }

    constructor(
        activity: Activity,
        list: ArrayList<QuestionItem>?,
        listener: QuestionListener?
    ) : super() {
        viewType = 4
        this.source = activity
        this.dataList = list
        this.owner = listener
        this.extra = Typeface.DEFAULT
        // Both typefaces are stored once, so binding only swaps between them: extra for plain rows
        // and state for selected ones.
        this.state = Typeface.DEFAULT_BOLD
    }

    constructor(
        categories: List<CategoryModel>,
        baseActivity: PostRfqActivity
    ) : super() {
        viewType = 5
        this.source = categories
        this.owner = baseActivity
        // Starts empty and is replaced by the children of each selected parent that gets bound.
        this.dataList = ArrayList<Any?>()
    }

    constructor(
        label: String?,
        groups: ArrayList<ProductGroup>?,
        onItemClick: ((ProductGroup, Int) -> Unit)?,
        onEditClick: ((ProductGroup) -> Unit)?,
        onRemoveClick: ((ProductGroup) -> Unit)?
    ) : super() {
        viewType = 2
        this.extra = label
        this.source = groups
        // The three callbacks are reached through the getters at the end: helper calls onItemClick
        // with the group's index, and onBindItemClicked calls onRemoveClick.
        this.dataList = onItemClick
        this.owner = onEditClick
        this.state = onRemoveClick
    }

    constructor(
        blogs: List<Any?>?,
        activity: BlogDetailsActivity?,
        listener: BlogItemListener?
    ) : super() {
        viewType = 0
        this.source = blogs
        this.owner = activity
        this.extra = "BlogsAdapter"
        this.dataList = blogs
        this.state = "optionType"
    }

    constructor(
        activity: MyProfileActivity?,
        list: ArrayList<Room>?,
        numberOfRoomsList: ArrayList<NumberOfRooms>?,
        viewModel: RoomQuantityCallback?
    ) : super() {
        viewType = 1
        this.source = activity
        this.dataList = list
        this.owner = numberOfRoomsList
        this.extra = viewModel
        // Starts empty; each bind appends to it so that the set at the row's position has an index
        // to write to.
        this.state = ArrayList<Any?>()
    }

    /**
     * Kinds 0, 3 and 5 cast without a null check, so a null list throws here, while kinds 1, 2 and
     * 4 count a null list as zero rows. Kind 1 counts the NumberOfRooms list, not the Room list,
     * so the Room list needs at least as many entries for each bind to find its room.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> (dataList as List<*>).size
        1 -> (owner as ArrayList<*>?)?.size ?: 0
        2 -> (source as ArrayList<*>?)?.size ?: 0
        3 -> (dataList as ArrayList<*>).size
        4 -> (dataList as ArrayList<*>?)?.size ?: 0
        else -> (source as List<*>).size
    }

    /**
     * Branches on the adapter's kind, not on the holder, and casts the holder to the type that
     * kind's onCreateViewHolder returns. A failure inside a kind's try block is logged, and the
     * rest of that row's bind is skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> { // Blogs
                // A position outside the list throws here; it is logged under the tag in extra,
                // and the row is left unbound.
                val blogsList: Any? = try {
                    (dataList as List<*>)[position]
                } catch (e: Exception) {
                    ErrorLogger.logException(e, extra as String?, "onBindViewHolder")
                    return
                }
                val activity = owner as BlogDetailsActivity
                try {
                    // Each branch runs only when both the holder and the item have the matching
                    // types; any other pairing leaves the row untouched.
                    if (holder is BlogDetailsHolder && blogsList is BlogDetails) {
                        Glide.with(activity).load(blogsList.blogImage)
                            .into(holder.binding.blogImage)

                        // The patterns are escaped Kotlin strings, so they match a literal
                        // backslash followed by n or r in the text, not real line breaks. A
                        // description holding Hi, backslash, n, there becomes Hi<br>there, which
                        // fromHtml renders as two lines.
                        val descriptionText = blogsList.description?.replace("\\n", "<br>")
                            ?.replace("\\r", "")

                        holder.binding.titleText.text = blogsList.blog_title
                        if (descriptionText != null) {
                            (holder.binding.descriptionText as TextView).text =
                                Html.fromHtml(descriptionText, Html.FROM_HTML_MODE_COMPACT)
                        }

                        (holder.binding.rootLayout as RelativeLayout).setOnClickListener(ActionClickListener(this, blogsList, 0))
                        holder.binding.dateText.text = blogsList.created_at
                        (holder.binding.actionIcon as ImageView).setOnClickListener(ActionClickListener(blogsList, this))
                    } else if (holder is RecommendedBlogHolder && blogsList is RecommendedBlog) {
                        Glide.with(activity).load(blogsList.blogImage).into(holder.binding.blogImage as ImageView)
                        (holder.binding.titleText as TextView).text = blogsList.blogTitle
                        (holder.binding.rootLayout as RelativeLayout).setOnClickListener(ActionClickListener2(12, this, blogsList))
                    } else if (holder is CardHolder && blogsList is BlogDetails) {
                        Glide.with(activity).load(blogsList.blogImage).into(holder.binding.blogImage)
                        holder.binding.titleText.text = blogsList.blog_title
                        holder.binding.rootLayout.setOnClickListener(ActionClickListener(this, blogsList, 2))
                        holder.binding.dateText.text = blogsList.created_at
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, extra as String?, "onBindViewHolder")
                }
            }

            1 -> { // Rooms Edit
                val roomsHolder = holder as RoomEditViewHolder
                val roomsList = dataList as ArrayList<*>
                val u = roomsHolder.binding

                try {
                    // Room and NumberOfRooms are read at the same position from two lists. A
                    // shorter Room list throws here, and the rest of the bind is skipped after
                    // logging.
                    val rooms = roomsList[position] as Room
                    Log.d("RoomEdit_Adpt_Mvk$123", "onBindViewHolder:${Gson().toJson(rooms)}")

                    val rawList = owner as ArrayList<*>?
                    val roomClass = rawList?.get(position) as NumberOfRooms?
                    (u.nameText as TextView).text = roomClass?.roomName

                    // Appends one empty selection list per room on every bind
                    val selectionLists = state as ArrayList<Any?>?
                    for (i in roomsList.indices) {
                        // With 3 rooms, the first bind grows the list to 3 entries, so
                        // set(position) below is in range for positions 0 to 2.
                        selectionLists?.add(ArrayList<Any?>())
                    }

                    roomClass?.roomsDropdowns
                    val tempArray = ArrayList<Int>()
                    // The match is done on text: each option whose id, turned into a string, is
                    // contained in roomDropdownId becomes a selected id for this row.
                    val parentIds = rooms.roomDropdownId

                    val parentClass = rawList?.get(position) as NumberOfRooms?
                    val dropdownList: ArrayList<IdNameSelected>? = parentClass?.roomsDropdowns?.let { ArrayList(it) }

                    dropdownList?.forEach {
                        if (parentIds.contains(it.id.toString())) {
                            tempArray.add(it.id!!.toInt())
                        }
                    }
                    // This row's selected ids replace its entry, so the count shown next and
                    // anything reading state by position see this row's selection.
                    selectionLists?.set(position, tempArray)

                    showSelectedCount(u.selectedCountText as TextView, tempArray)

                    val dropdownText = u.dropdownText as TextView
                    // Detach the watcher a previous bind left on this recycled view before its
                    // text changes. Otherwise setting the text would report this row's value to
                    // the old row's room, and watchers would pile up on one view.
                    roomWatchers.remove(dropdownText)?.let { dropdownText.removeTextChangedListener(it) }
                    rooms.roomDropdownName?.let {
                        dropdownText.apply {
                            val newValue = rooms.roomDropdownName
                            // A name that is blank, or is the text null, counts as no selection.
                            // The field is cleared, shows the Select hint and gets an empty tag,
                            // the same as when the name itself is null.
                            if (newValue != null && !TextUtils.isEmpty(newValue.trim()) && !TextUtils.equals(newValue.trim(), "null")) {
                                text = it
                                tag = rooms.roomDropdownId
                            } else {
                                text = ""
                                hint = "Select"
                                tag = ""
                            }
                        }
                    } ?: run {
                        dropdownText.apply {
                            text = ""
                            hint = "Select"
                            tag = ""
                        }
                    }

                    val quantityText = u.quantityText as TextView
                    quantityText.text = rooms.quantity.toString()
                    val isDropDown = (rawList?.get(position) as NumberOfRooms?)?.isDropdown
                    // A missing NumberOfRooms counts as not a drop-down (0). setButtonsState may
                    // make the drop-down layout visible; the lines below set its final visibility.
                    setButtonsState(rooms.quantity, roomsHolder, isDropDown ?: 0)

                    // Dropdown logic
                    val dropdownLayout = u.dropdownLayout as LinearLayout
                    if (isDropDown == 1) {
                        dropdownLayout.visibility = View.VISIBLE
                        // Overrides the previous line: with a quantity of 0 the drop-down stays
                        // hidden. The text was just set from an Int, so toInt cannot fail here.
                        dropdownLayout.visibility = if (quantityText.text.toString().toInt() != 0) View.VISIBLE else View.GONE
                        val roomId = rooms.roomId
                        // The new watcher is attached only after the text and tag are set above,
                        // so filling the row does not fire it. It is recorded so the next bind can
                        // remove it.
                        val watcher = DropDownTextWatcher(roomsHolder, this, roomId)
                        roomWatchers[dropdownText] = watcher
                        dropdownText.addTextChangedListener(watcher)
                        // The click handler gets the position and room id captured now; a recycled
                        // view gets fresh ones on its next bind.
                        dropdownText.setOnClickListener(ItemClickListener(this, position, roomsHolder, roomId))
                    } else {
                        dropdownLayout.visibility = View.GONE
                    }

                    // Add/Subtract listeners
                    (u.plusButton as ImageView).setOnClickListener(RoomEditClickListener(roomsHolder, this, position, isDropDown, 0))
                    (u.minusButton as ImageView).setOnClickListener(RoomEditClickListener(roomsHolder, this, position, isDropDown, 1))
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "RoomEdit_Adpt_Mvk$123", "onBindViewHolder")
                }
            }

            2 -> { // Groups List
                val groupsHolder = holder as WishListGroupViewHolder
                // A null list or a null group at this position ends the bind quietly, with no
                // listeners attached.
                val groupsList = source as ArrayList<*>?
                val group = groupsList?.get(position) as ProductGroup? ?: return
                try {
                    // A null label is passed as an empty string.
                    groupsHolder.bindGroup(group, extra as String? ?: "")
                    // The group id is compared as text. For group "0", b is hidden, and for any
                    // other group it is shown, so a recycled row never keeps the previous group's
                    // state.
                    val isZero = group.groupId == "0"
                    val binding = groupsHolder.binding
                    if (isZero) (binding.b as ImageView).visibility = View.GONE
                    else (binding.b as ImageView).visibility = View.VISIBLE

                    (binding.a as LinearLayout).setOnClickListener(WishListGroupClickListener(this, group, 0))
                    (binding.c as ImageView).setOnClickListener(WishListGroupClickListener(this, group, 1))
                    // Listeners are set on every bind, so a recycled row always acts on the group
                    // it now shows.
                    binding.b.setOnClickListener(ActionClickListener3(this, group, groupsHolder, 4, false))
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "MyWishListGroAdpt_Mvk$123", "onBindViewHolder")
                }
            }

            3 -> { // Product Price MOQ
                try {
                    if (holder is ProductViewHolder) {
                        // extra and state were filled in onCreateViewHolder, which RecyclerView
                        // runs before any holder's first bind, so they are set by the time rows
                        // are bound.
                        val listModel = dataList as ArrayList<*>
                        val model = listModel[position] as ProductListNewModel
                        // Shows the label, a space, then the price; a null label prints as the
                        // word null.
                        holder.binding.priceText.text = "${extra as String?} ${model.productPrice}"
                        // For example, quantity 10 and units pcs give MOQ: 10 pcs.
                        holder.binding.moqText.text = "MOQ: ${model.productQuantity} ${model.productUnits}"
                        // If state is null, the chain yields null and the cast to RequestBuilder
                        // throws. The catch logs it, and the image is not loaded.
                        val requestBuilder = (state as RequestManager?)?.load(model.productImage)
                            ?.centerCrop()
                            ?.placeholder(R.drawable.no_image_found_circle_png) as RequestBuilder<*>
                        // DiskCacheStrategy.ALL caches both the downloaded data and the
                        // transformed result.
                        requestBuilder.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.binding.productImage)
                        holder.binding.productImage.setOnClickListener(MultiActionClickListener(2, this, model))
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "ProPriceMoqAdpt_Mvk$123", "onBindViewHolder")
                }
            }

            4 -> { // Enquiry Questions
                val questionView = (holder as EnquiryQuestionHolder).questionText
                val questionList = dataList as ArrayList<*>?
                try {
                    // A null item shows the text null, since the template does not check it; the
                    // !! below then throws, and the catch logs it.
                    val question = questionList?.get(position) as QuestionItem?
                    questionView.text = "${question?.question}"
                    val questionSelect = questionList?.get(position) as QuestionItem?
                    if (questionSelect!!.selected) {
                        // Selected rows get a color resource as background and the bold typeface
                        // from state, while other rows get a transparent background and the plain
                        // typeface. Both cases are set on every bind, so a recycled row is
                        // repainted.
                        questionView.setBackgroundColor(ContextCompat.getColor(questionView.context, 2131099702))
                        questionView.typeface = state as Typeface?
                    } else {
                        questionView.setBackgroundColor(Color.TRANSPARENT)
                        questionView.typeface = extra as Typeface?
                    }

                    // The handler gets the position captured at this bind, with action 11.
                    questionView.setOnClickListener(ClickActionHandler(this, position, 11))
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "IQAdapter_Mvk$123", "onBindViewHolder")
                }
            }

            else -> { // CSA handling
                val n = holder as CategoryViewHolder
                val men = n.childRecycler
                val category = (source as List<*>)[position] as CategoryModel
                // If bind or reading the children fails, the whole row is skipped, including its
                // click listener.
                val children = try {
                    n.bind(category)
                    category.children
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "CSA_Mvk$123", "onBindViewHolder")
                    return
                }
                val ggg = owner as PostRfqActivity

                // A category with null or empty children is a leaf that shows a check icon; one
                // with children is a parent with a nested list.
                if (children.isNullOrEmpty()) {
                    try {
                        if (category.isSelected) {
                            val dd = n.leafIcon
                            // Binding a selected leaf also sets it as the view model's selected
                            // category, and this happens again on each rebind of that row.
                            ggg.getViewModel().selectedCategory.setValue(category)
                            dd.setImageResource(R.drawable.ic_checked)
                        } else {
                            val dd = n.leafIcon
                            dd.setImageResource(R.drawable.ic_unchecked)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(e, "CSA_Mvk$123", "onBindViewHolder")
                        return
                    }
                } else {
                    try {
                        if (category.isSelected) {
                            // The !! holds here, because the children were found non-empty above.
                            val childList = category.children!!
                            // These two fields are shared by all rows: each selected parent that
                            // is bound replaces dataList and state with its own children and child
                            // adapter, so they hold the last one bound.
                            dataList = childList
                            // The child is itself a kind-5 adapter, so its own selected parents
                            // nest further lists the same way.
                            val childAdapter = MultiTypeAdapter(childList, ggg)
                            state = childAdapter
                            // The child's extra points back to this adapter through a
                            // CallbackDispatcher with code 12.
                            childAdapter.extra = CallbackDispatcher(this, 12)
                            men.setHasFixedSize(true)
                            men.layoutManager = LinearLayoutManager(ggg, LinearLayoutManager.VERTICAL, false)
                            men.adapter = childAdapter
                            childAdapter.notifyDataSetChanged()
                            Log.d("Mvk", "else")
                            val visibility = men.visibility
                            val textView = n.nameText
                            val expandCssActionImg = n.expandIcon

                            // A selected parent shows its child list expanded, so a rebind by
                            // scrolling or a refresh leaves it open.
                            if (visibility == View.VISIBLE && !category.isSelected) {
                                men.visibility = View.GONE
                                expandCssActionImg.setImageResource(R.drawable.ic_option)
                                textView.typeface = FontLoader.load(
                                    ggg as Activity,
                                    R.font.poppins_medium
                                )
                            } else {
                                men.visibility = View.VISIBLE
                                expandCssActionImg.setImageResource(R.drawable.ic_option_up)
                                textView.typeface = FontLoader.load(
                                    ggg as Activity,
                                    R.font.poppins_bold
                                )
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(e, "CSA_Mvk$123", "onBindViewHolder")
                        return
                    }
                }
                try {
                    // Set for leaves and parents, selected or not; this RoomEditClickListener gets
                    // the category, position and holder, with mode 2.
                    n.rowLayout.setOnClickListener(RoomEditClickListener(category, this, position, n, 2))
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "CSA_Mvk$123", "onBindViewHolder")
                }
            }
        }
    }

    /**
     * The viewType parameter is shadowed: the layout follows this adapter's kind, so all rows of
     * one adapter share one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // Kind 0 inflates ActivityWishListBinding with the parent and makes a
                // RecommendedBlogHolder.
                val binding = ActivityWishListBinding.inflate(LayoutInflater.from(parent.context), parent)
                RecommendedBlogHolder(binding)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.spinner_custom_view, parent, false)
                // Every required child view must exist, otherwise the missing id is reported
                var missingId = 2131362567
                // missingId is moved to each id just before that id's lookup, so when a lookup
                // returns null, the throw below names it. The chain stops at the first missing
                // view.
                val minusButton = ViewBindings.findChildViewById<ImageView>(view, 2131362567)
                if (minusButton != null) {
                    missingId = 2131362577
                    val plusButton = ViewBindings.findChildViewById<ImageView>(view, 2131362577)
                    if (plusButton != null) {
                        missingId = 2131362728
                        val dropdownLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362728)
                        if (dropdownLayout != null) {
                            missingId = 2131363714
                            val dropdownText = ViewBindings.findChildViewById<TextView>(view, 2131363714)
                            if (dropdownText != null) {
                                missingId = 2131364019
                                val quantityText = ViewBindings.findChildViewById<TextView>(view, 2131364019)
                                if (quantityText != null) {
                                    missingId = 2131364020
                                    val nameText = ViewBindings.findChildViewById<TextView>(view, 2131364020)
                                    if (nameText != null) {
                                        missingId = 2131364038
                                        val selectedCountText = ViewBindings.findChildViewById<TextView>(view, 2131364038)
                                        if (selectedCountText != null) {
                                            val rootLayout = view as LinearLayout
                                            val binding = PasswordFormBinding(
                                                rootLayout, minusButton, plusButton, dropdownLayout,
                                                dropdownText, quantityText, nameText, selectedCountText
                                            )
                                            return RoomEditViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into its
                // resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.wish_list_group_header, parent, false)
                // Every required child view must exist, otherwise the missing id is reported
                var missingId = 2131362512
                val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131362512)
                if (iconView != null) {
                    missingId = 2131362536
                    val actionIconView = ViewBindings.findChildViewById<ImageView>(view, 2131362536)
                    if (actionIconView != null) {
                        missingId = 2131362770
                        // This view is only checked for presence and is not kept; rootLayout is
                        // passed twice to the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362770) != null) {
                            missingId = 2131363688
                            val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363688)
                            if (titleView != null) {
                                missingId = 2131363690
                                val subtitleView = ViewBindings.findChildViewById<TextView>(view, 2131363690)
                                if (subtitleView != null) {
                                    missingId = 2131363858
                                    val detailView = ViewBindings.findChildViewById<TextView>(view, 2131363858)
                                    if (detailView != null) {
                                        val rootLayout = view as LinearLayout
                                        val binding = com.google.firebase.storage.MultiLayoutBinding(
                                            rootLayout, rootLayout, iconView, actionIconView, titleView, subtitleView, detailView
                                        )
                                        return WishListGroupViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.product_price_moq_layout, parent, false)
                // Every required child view must exist, otherwise the missing id is reported
                var missingId = 2131362582
                val productImage = ViewBindings.findChildViewById<ImageView>(view, 2131362582)
                if (productImage != null) {
                    missingId = 2131363898
                    // Checked for presence only; ProductItemBinding keeps the image, MOQ and price
                    // views.
                    if (ViewBindings.findChildViewById<TextView>(view, 2131363898) != null) {
                        missingId = 2131363943
                        val moqText = ViewBindings.findChildViewById<TextView>(view, 2131363943)
                        if (moqText != null) {
                            missingId = 2131363948
                            val priceText = ViewBindings.findChildViewById<TextView>(view, 2131363948)
                            if (priceText != null) {
                                missingId = 2131364021
                                if (ViewBindings.findChildViewById<TextView>(view, 2131364021) != null) {
                                    val rootLayout = view as LinearLayout
                                    val binding = ProductItemBinding(rootLayout, productImage, moqText, priceText)
                                    // Each new holder also refreshes the adapter-wide label,
                                    // RequestManager and Intent from source, which bind reads.
                                    // source must be a BaseActivity by now.
                                    val activity = source as BaseActivity
                                    val string = activity.resources.getString(R.string.inr_label)
                                    extra = string
                                    // resizeImageViewDefault is applied to each new product image
                                    // before it is bound.
                                    OneDimensionalBarcodeWriter.resizeImageViewDefault(source as BaseActivity, productImage, 2, 6, 50)
                                    state = Glide.with(activity)
                                    owner = Intent(activity, ProductDetailsNewActivity::class.java)
                                    return ProductViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                // Kind 4 inflates through the stored activity's layoutInflater instead of the
                // parent's context.
                val itemView = (source as Activity).layoutInflater.inflate(R.layout.message_row_item, parent, false)
                EnquiryQuestionHolder(itemView)
            }

            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.child_row, parent, false)
                CategoryViewHolder(itemView)
            }
        }
    }


    companion object {

        /**
         * Sets the plus and minus buttons for a quantity, dimming a disabled button to half alpha.
         * For example, 0 hides the drop-down and disables minus, 20 or more disables plus, and 5
         * enables both. A negative value falls to the last case and enables both. For values above
         * 0, the drop-down is only ever shown, never hidden, and only when isDropDown is 1.
         */
        @JvmStatic
        fun setButtonsState(
            value: Int,
            roomsViewHolder: RoomEditViewHolder,
            isDropDown: Int
        ) {
            try {
                Log.d("RoomEdit_Adpt_Mvk$123", "buttonsHandling:$value")
                val u = roomsViewHolder.binding
                try {
                    // Quantity is limited to the range 0..20
                    when {
                        // Minus is disabled here and plus is enabled.
                        value == 0 -> {
                            (u.dropdownLayout as LinearLayout).visibility = View.GONE
                            (u.minusButton as ImageView).alpha = 0.5f
                            (u.minusButton as ImageView).isEnabled = false
                            (u.plusButton as ImageView).alpha = 1.0f
                            (u.plusButton as ImageView).isEnabled = true
                        }

                        // Plus is disabled here and minus is enabled.
                        value >= 20 -> {
                            if (isDropDown == 1) (u.dropdownLayout as LinearLayout).visibility = View.VISIBLE
                            (u.plusButton as ImageView).alpha = 0.5f
                            (u.plusButton as ImageView).isEnabled = false
                            (u.minusButton as ImageView).alpha = 1.0f
                            (u.minusButton as ImageView).isEnabled = true
                        }

                        else -> {
                            if (isDropDown == 1) (u.dropdownLayout as LinearLayout).visibility = View.VISIBLE
                            (u.minusButton as ImageView).alpha = 1.0f
                            (u.minusButton as ImageView).isEnabled = true
                            (u.plusButton as ImageView).alpha = 1.0f
                            (u.plusButton as ImageView).isEnabled = true
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "RoomEdit_Adpt_Mvk$123", "buttonsHandling")
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "RoomEdit_Adpt_Mvk$123", "buttonsHandling")
            }
        }

        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun showSelectedCount(selectedText: TextView, selectedDropdownIds: ArrayList<*>) {
            try {
                val size = selectedDropdownIds.size
                if (size > 0) {
                    selectedText.visibility = View.VISIBLE
                    selectedText.text = "[${size}] Selected"
                } else {
                    selectedText.visibility = View.GONE
                }
            } catch (e: Exception) {
                selectedText.visibility = View.GONE
                ErrorLogger.logException(e, "RoomEdit_Adpt_Mvk$123", "setSelectedCount")
            }
        }

        @JvmStatic
        fun parseIdList(data: String): ArrayList<Int> {
            return data.split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { it.toInt() }
                .toCollection(ArrayList())
        }
    }

    // The rooms (kind 1) and category tree (kind 5) listeners read the adapter's callback and
    // rows under these names: kind 1 keeps its callback in extra, kind 5 its host in owner.
    val callback2: Any? get() = if (viewType == 1) extra else owner
    /**
     * Casts dataList with no null check. For kind 1 it is the Room list, and for kind 5 it is the
     * children of the selected parent bound last; a null dataList throws here.
     */
    val items: ArrayList<*> get() = dataList as ArrayList<*>

    /** Kind 2: the row's members icon (WishListGroupClickListener kind 1) runs the first callback, the users sheet. */
    val helper: (ProductGroup) -> Unit
        get() = { group -> (dataList as ((ProductGroup, Int) -> Unit)?)?.invoke(group, (source as ArrayList<*>).indexOf(group)) }

    /**
     * Kind 2: the row's menu icon (ActionClickListener3, action 4). The icon is tagged with its
     * group so the remove callback, which looks its anchor up by that tag, opens the menu there.
     */
    val onBindItemClicked: (ProductGroup, View) -> Unit
        get() = { group, anchor ->
            anchor.tag = group
            (state as ((ProductGroup) -> Unit)?)?.invoke(group)
        }
}
