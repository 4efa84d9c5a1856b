/*
 * A RecyclerView adapter that serves two layouts, chosen by the mode that the secondary
 * constructors fix. Mode 0 draws staff strength rows, each with up to four options to pick from;
 * every other mode draws one-line filter chips. In mode 0 the row count follows `source`, and each
 * row's saved answer is read from `items` at the same index, so the two lists must line up.
 * onCreateViewHolder also loads two text colours into selectedPosition and selectedColor, which
 * bindStaffStrength and updateSelection then apply. In filter mode selectedPosition is the index
 * of the highlighted chip and selectedColor holds an edge margin in pixels. Taps go to listener
 * objects that are built with this adapter and an index or an item.
 */
package app.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.adapter.ItemClickListener
import app.adapters2.Callback
import app.adapters2.FilterViewHolder
import app.adapters2.IndexClickListener
import app.auth.BuyerBaseActivity
import app.auth.parcel.FilterItemBinding
import app.home.model.Category
import app.listeners.ActionClickListener2
import app.loader2.CategoryViewModel
import app.supplier.list.CallbackAdapter
import views.ViewFinder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.ClassItem
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.raldarel.melsalia.data.model.home.RoomInfo
import com.raldarel.melsalia.data.model.home.School
import com.raldarel.melsalia.data.model.newdesign.IdValue
import com.raldarel.melsalia.data.model.user.BlogItem
import com.raldarel.melsalia.data.myprofile.StaffStrength
import com.raldarel.melsalia.data.myprofile.Strength
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.firebase.storage.MultiLayoutBinding
import androidx.core.content.ContextCompat
import app.fonts.FontLoader
import app.logging.ErrorLogger
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder
import views.inflate

/**
 * The primary constructor is private, and the two secondary constructors fix mode to 0 or 1.
 * `source` and `callback` are typed as Any? and cast where they are used: an ArrayList and a
 * CallbackAdapter in mode 0, and in the filter constructor the types that constructor declares.
 */
class MultiModeAdapter private constructor(
    val mode: Int,
    val activity: BuyerBaseActivity,
    val items: java.util.ArrayList<*>?,
    var selectedPosition: Int,
    val source: Any?,
    val callback: Any?
) : BaseRecyclerAdapter() {
    /**
     * Holds 0 until the first holder is created. In mode 0 onCreateViewHolder sets it to the blue
     * theme colour, used as the text colour of the chosen option. In the filter mode it is set to
     * the list_padding size in pixels and becomes the outer margin of the first and last chip.
     */
    var selectedColor: Int = 0

    /**
     * Binds one mode 0 row: the row content comes from `source[position]`, and the answer already
     * chosen comes from `items[position]`. Any failure along the way is logged, and the recycled
     * holder then keeps whatever it showed before.
     */
    private fun bindStaffStrength(holder: BaseViewHolder, position: Int) {
        // A holder of another type throws ClassCastException here, and the catch at the end of
        // this method logs it.
        val strengthViewHolder = holder as StrengthViewHolder
        val binding = strengthViewHolder.binding

        try {
            // Throws when `items` is null or shorter than `source`. getItemCount counts `source`
            // only, so both lists must have the same length for every row to bind.
            val strength = items!![position] as Strength

            val staffStrengthItem = (source as java.util.ArrayList<*>)[position] as StaffStrength

            // Set the staff name
            (binding.f as TextView).text = staffStrengthItem.name

            // Option 1
            val option1 = staffStrengthItem.staffStrengthOne
            val option1View = binding.b as TextView
            // The view is set back to VISIBLE as well, because a recycled holder may have been
            // hidden by an earlier row that had no text for this option. GONE removes the view
            // from the layout instead of leaving a blank gap.
            if (option1 != null) {
                option1View.text = option1
                option1View.visibility = View.VISIBLE
            } else {
                option1View.visibility = View.GONE
            }

            // Option 2
            val option2 = staffStrengthItem.staffStrengthTwo
            val option2View = binding.c as TextView
            if (option2 != null) {
                option2View.text = option2
                option2View.visibility = View.VISIBLE
            } else {
                option2View.visibility = View.GONE
            }

            // Option 3
            val option3 = staffStrengthItem.staffStrengthThree
            val option3View = binding.d as TextView
            if (option3 != null) {
                option3View.text = option3
                option3View.visibility = View.VISIBLE
            } else {
                option3View.visibility = View.GONE
            }

            // Option 4
            val option4 = staffStrengthItem.staffStrengthFour
            val option4View = binding.e as TextView
            if (option4 != null) {
                option4View.text = option4
                option4View.visibility = View.VISIBLE
            } else {
                option4View.visibility = View.GONE
            }

            // Set click listeners
            option1View.setOnClickListener(StaffStrengthClickListener(this, staffStrengthItem, strengthViewHolder, 0))
            option2View.setOnClickListener(StaffStrengthClickListener(this, staffStrengthItem, strengthViewHolder, 1))
            option3View.setOnClickListener(StaffStrengthClickListener(this, staffStrengthItem, strengthViewHolder, 2))
            option4View.setOnClickListener(StaffStrengthClickListener(this, staffStrengthItem, strengthViewHolder, 3))

            // The checks run in order and the first match wins, so when two options carry the same
            // text the earlier one is highlighted. Kotlin's == treats two nulls as equal. For
            // example, with option one "A", option two null and a null answer, the second branch
            // runs and highlights the hidden option two, and the visible options show as
            // unselected.
            val strengthValue = strength.staffStrength
            if (strengthValue == staffStrengthItem.staffStrengthOne) {
                // Passes false so that rebinding only restyles the row and does not report the
                // answer back through the callback again.
                updateSelection(1, staffStrengthItem.id.toString(), "staff_strength_one", strengthViewHolder.binding, false)
            } else if (strengthValue == staffStrengthItem.staffStrengthTwo) {
                updateSelection(2, staffStrengthItem.id.toString(), "staff_strength_two", strengthViewHolder.binding, false)
            } else if (strengthValue == staffStrengthItem.staffStrengthThree) {
                updateSelection(3, staffStrengthItem.id.toString(), "staff_strength_three", strengthViewHolder.binding, false)
            } else if (strengthValue == staffStrengthItem.staffStrengthFour) {
                updateSelection(4, staffStrengthItem.id.toString(), "staff_strength_four", strengthViewHolder.binding, false)
            } else {
                // All four views are reset here because a recycled holder may still show the
                // highlight of the row it held before.
                option1View.setBackgroundResource(R.drawable.bg_option_unselected)
                option2View.setBackgroundResource(R.drawable.bg_option_unselected)
                option3View.setBackgroundResource(R.drawable.bg_option_unselected)
                option4View.setBackgroundResource(R.drawable.bg_option_unselected)
                // At this point selectedPosition holds the red colour that onCreateViewHolder
                // loaded in mode 0, not an index.
                option1View.setTextColor(selectedPosition)
                option2View.setTextColor(selectedPosition)
                option3View.setTextColor(selectedPosition)
                option4View.setTextColor(selectedPosition)
            }
        } catch (e: Exception) {
            // A failed bind is only logged, so the list keeps scrolling even when a row's data is
            // inconsistent.
            ErrorLogger.log(e, "StrnEditAdpt_Mvk\$123", "onBindViewHolder")
        }
    }

    /**
     * selectedIndex is 1-based (1 to 4). Any other value skips the styling entirely, and the
     * callback is still notified first when requested. If no option matches in bindStaffStrength,
     * no call is made, and bindStaffStrength styles all option views as unselected itself.
     */
    fun updateSelection(
        selectedIndex: Int,
        staffId: String,
        field: String,
        binding: MultiLayoutBinding,
        notifyCallback: Boolean
    ) {
        try {
            // A null callback, or one that is not a CallbackAdapter, makes this cast throw. The
            // catch below then logs it and skips all the styling that follows.
            if (notifyCallback) {
                (callback as CallbackAdapter).updateStrength(selectedIndex, staffId, field)
            }

            val option1View = binding.b as TextView
            val option2View = binding.c as TextView
            val option3View = binding.d as TextView
            val option4View = binding.e as TextView

            // Each branch sets all four backgrounds and text colours, so no option keeps the state
            // it had before. The chosen option gets selectedColor and the others get the colour
            // held in selectedPosition.
            when (selectedIndex) {
                1 -> {
                    option1View.setBackgroundResource(R.drawable.bg_option_selected)
                    option2View.setBackgroundResource(R.drawable.bg_option_unselected)
                    option3View.setBackgroundResource(R.drawable.bg_option_unselected)
                    option4View.setBackgroundResource(R.drawable.bg_option_unselected)

                    option1View.setTextColor(selectedColor)
                    option2View.setTextColor(selectedPosition)
                    option3View.setTextColor(selectedPosition)
                    option4View.setTextColor(selectedPosition)
                }
                2 -> {
                    option1View.setBackgroundResource(R.drawable.bg_option_unselected)
                    option2View.setBackgroundResource(R.drawable.bg_option_selected)
                    option3View.setBackgroundResource(R.drawable.bg_option_unselected)
                    option4View.setBackgroundResource(R.drawable.bg_option_unselected)

                    option1View.setTextColor(selectedPosition)
                    option2View.setTextColor(selectedColor)
                    option3View.setTextColor(selectedPosition)
                    option4View.setTextColor(selectedPosition)
                }
                3 -> {
                    option1View.setBackgroundResource(R.drawable.bg_option_unselected)
                    option2View.setBackgroundResource(R.drawable.bg_option_unselected)
                    option3View.setBackgroundResource(R.drawable.bg_option_selected)
                    option4View.setBackgroundResource(R.drawable.bg_option_unselected)

                    option1View.setTextColor(selectedPosition)
                    option2View.setTextColor(selectedPosition)
                    option3View.setTextColor(selectedColor)
                    option4View.setTextColor(selectedPosition)
                }
                4 -> {
                    option1View.setBackgroundResource(R.drawable.bg_option_unselected)
                    option2View.setBackgroundResource(R.drawable.bg_option_unselected)
                    option3View.setBackgroundResource(R.drawable.bg_option_unselected)
                    option4View.setBackgroundResource(R.drawable.bg_option_selected)

                    option1View.setTextColor(selectedPosition)
                    option2View.setTextColor(selectedPosition)
                    option3View.setTextColor(selectedPosition)
                    option4View.setTextColor(selectedColor)
                }
            }
        } catch (e: Exception) {
            // A failure is logged under a different method tag than the one bindStaffStrength
            // uses, so the two can be told apart.
            ErrorLogger.log(e, "StrnEditAdpt_Mvk\$123", "setSelected")
        }
    }

    /**
     * Builds the holder for the current mode. It also sets the shared fields selectedPosition and
     * selectedColor, so binding must not start before the first holder has been created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (mode) {
            0 -> {
                val view = inflate(parent, "parent", R.layout.layout_staff_strength_item_edit, parent, false)
                // Tracks the ID of the current lookup in the chain below. If rbOption3 is missing,
                // for example, the chain stops with i equal to rbOption3, and the exception names
                // that view.
                var i = R.id.rbOption1
                val textOption1 = ViewFinder.find(view, R.id.rbOption1) as TextView?
                if (textOption1 != null) {
                    i = R.id.rbOption2
                    val textOption2 = ViewFinder.find(view, R.id.rbOption2) as TextView?
                    if (textOption2 != null) {
                        i = R.id.rbOption3
                        val textOption3 = ViewFinder.find(view, R.id.rbOption3) as TextView?
                        if (textOption3 != null) {
                            i = R.id.rbOption4
                            val textOption4 = ViewFinder.find(view, R.id.rbOption4) as TextView?
                            if (textOption4 != null) {
                                i = R.id.txtCategoryName
                                val txtCategoryName = ViewFinder.find(view, R.id.txtCategoryName) as TextView?
                                if (txtCategoryName != null) {
                                    // The layout's root must be a LinearLayout, or this cast
                                    // throws. No catch in this method stops that exception.
                                    val binding = MultiLayoutBinding(view as LinearLayout, view, textOption1, textOption2, textOption3, textOption4, txtCategoryName)
                                    // This cast succeeds only for an adapter built with the mode 0
                                    // constructor, which takes a MyProfileActivity.
                                    val myProfileActivity = activity as MyProfileActivity
                                    // Runs again for every holder created, and rewrites
                                    // selectedPosition with a colour value. In mode 0 that field
                                    // no longer holds a position once the first holder exists.
                                    selectedPosition = ContextCompat.getColor(myProfileActivity, R.color.redColor)
                                    selectedColor = ContextCompat.getColor(myProfileActivity, R.color.appThemeBlueColor)
                                    return StrengthViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                // This line is reached only when one of the lookups above returned null.
                val resourceName = view.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val view = inflate(parent, "parent", R.layout.filter_item, parent, false)
                val textView = ViewFinder.find(view, R.id.textView) as AppCompatTextView?
                if (textView == null) {
                    val resourceName = view.resources.getResourceName(R.id.textView)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val itemFilterBinding = FilterItemBinding(view as LinearLayout, textView, 5, false)
                val baseBuyerActivity = activity
                // The padding in pixels that onBindViewHolder uses as the outer margin for the
                // first and last HomeCategoryDetail or BlogItem chip.
                selectedColor = baseBuyerActivity.resources.getDimensionPixelSize(R.dimen.list_padding)
                baseBuyerActivity.resources.getDimensionPixelSize(R.dimen.list_padding)
                return FilterViewHolder(itemFilterBinding)
            }
        }
    }

    /**
     * In mode 0 it delegates to bindStaffStrength. Otherwise it styles a chip according to the
     * runtime type of the item found at the holder's position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (mode) {
            0 -> bindStaffStrength(holder, position)
            else -> try {
                // With no attached RecyclerView the index is -1. The lookup below then throws, and
                // the catch logs it, so the row is left unbound.
                // Adapter position of the holder within its RecyclerView
                val position2: Int = holder.absoluteAdapterPosition
                // Copied to a local so that the null check and the smart cast work on one stable
                // reference.
                val local = items
                // When `items` is null the item is null. No branch below matches a null item, so
                // the holder keeps its earlier content.
                val item: Any? = if (local != null) local[position2] else null
                // All six branches share the same highlight rule. They differ in the field shown
                // as text and in the listener attached. IndexClickListener gets the chip index
                // together with a per-type code from 0 to 4.
                if (holder is FilterViewHolder && item is Category) {
                    // A chip is highlighted only when its adapter position equals
                    // selectedPosition. In this mode that field holds the index passed to the
                    // constructor.
                    if (selectedPosition == position2) {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_selected)
                        holder.binding.textView.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_unselected)
                        holder.binding.textView.setTextColor(Color.parseColor("#606060"))
                    }
                    val category = item
                    holder.binding.textView.text = category.catName
                    holder.binding.textView.setOnClickListener(IndexClickListener(this, position2, 0))
                } else if (holder is FilterViewHolder && item is RoomInfo) {
                    if (selectedPosition == position2) {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_selected)
                        holder.binding.textView.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_unselected)
                        holder.binding.textView.setTextColor(Color.parseColor("#606060"))
                    }
                    val roomInfo = item
                    holder.binding.textView.text = roomInfo.roomName
                    holder.binding.textView.setOnClickListener(IndexClickListener(this, position2, 1))
                } else if (holder is FilterViewHolder && item is School) {
                    if (selectedPosition == position2) {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_selected)
                        holder.binding.textView.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_unselected)
                        holder.binding.textView.setTextColor(Color.parseColor("#606060"))
                    }
                    val school = item
                    holder.binding.textView.text = school.schoolName
                    holder.binding.textView.setOnClickListener(IndexClickListener(this, position2, 2))
                } else if (holder is FilterViewHolder && item is ClassItem) {
                    if (selectedPosition == position2) {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_selected)
                        holder.binding.textView.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_unselected)
                        holder.binding.textView.setTextColor(Color.parseColor("#606060"))
                    }
                    val classListDataModel = item
                    holder.binding.textView.text = classListDataModel.className
                    holder.binding.textView.setOnClickListener(IndexClickListener(this, position2, 3))
                } else if (holder is FilterViewHolder && item is IdValue) {
                    if (selectedPosition == position2) {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_selected)
                        holder.binding.textView.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_unselected)
                        holder.binding.textView.setTextColor(Color.parseColor("#606060"))
                    }
                    val idValue = item
                    holder.binding.textView.text = idValue.value
                    // IdValue chips pass the item itself with code 29 to ActionClickListener2
                    // instead of an index.
                    holder.binding.textView.setOnClickListener(ActionClickListener2(29, this, item))
                } else if (holder is FilterViewHolder && item is HomeCategoryDetail) {
                    if (selectedPosition == position2) {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_selected)
                        holder.binding.textView.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_unselected)
                        holder.binding.textView.setTextColor(Color.parseColor("#606060"))
                    }
                    val homeCategory = item
                    holder.binding.textView.text = homeCategory.type
                    // The first chip gets selectedColor as its start margin, the last chip gets it
                    // as its end margin, and every other chip gets 0 on both sides. With
                    // list_padding at 16 px and 3 chips, the margins run (16,0), (0,0), (0,16). A
                    // single chip takes only the first branch. The else branch clears margins that
                    // a recycled view may have kept.
                    if (position2 == 0) {
                        // The cast needs the parent to hand out MarginLayoutParams. If it does
                        // not, the exception is caught and logged below.
                        val layoutParams = holder.binding.textView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.marginStart = selectedColor
                        layoutParams.marginEnd = 0
                        holder.binding.textView.layoutParams = layoutParams
                        holder.binding.textView.requestLayout()
                    } else if (position2 == getItemCount() - 1) {
                        val layoutParams2 = holder.binding.textView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams2.marginStart = 0
                        layoutParams2.marginEnd = selectedColor
                        holder.binding.textView.layoutParams = layoutParams2
                        holder.binding.textView.requestLayout()
                    } else {
                        val layoutParams3 = holder.binding.textView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams3.marginStart = 0
                        layoutParams3.marginEnd = 0
                        holder.binding.textView.layoutParams = layoutParams3
                        holder.binding.textView.requestLayout()
                    }
                    // ItemClickListener receives both the item and its position, with code 12.
                    holder.binding.textView.setOnClickListener(ItemClickListener(this, item, position2, 12))
                } else if (holder is FilterViewHolder && item is BlogItem) {
                    if (selectedPosition == position2) {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_selected)
                        holder.binding.textView.setTextColor(Color.parseColor("#017DB9"))
                    } else {
                        holder.binding.textView.setBackgroundResource(R.drawable.bg_filter_unselected)
                        holder.binding.textView.setTextColor(Color.parseColor("#606060"))
                    }
                    val filterDataModel = item
                    holder.binding.textView.text = filterDataModel.name
                    // The same first, last and middle margin rule as for HomeCategoryDetail chips
                    // above.
                    if (position2 == 0) {
                        val layoutParams4 = holder.binding.textView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams4.marginStart = selectedColor
                        layoutParams4.marginEnd = 0
                        holder.binding.textView.layoutParams = layoutParams4
                        holder.binding.textView.requestLayout()
                    } else if (position2 == getItemCount() - 1) {
                        val layoutParams5 = holder.binding.textView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams5.marginStart = 0
                        layoutParams5.marginEnd = selectedColor
                        holder.binding.textView.layoutParams = layoutParams5
                        holder.binding.textView.requestLayout()
                    } else {
                        val layoutParams6 = holder.binding.textView.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams6.marginStart = 0
                        layoutParams6.marginEnd = 0
                        holder.binding.textView.layoutParams = layoutParams6
                        holder.binding.textView.requestLayout()
                    }
                    // BlogItem chips report their index with type code 4.
                    holder.binding.textView.setOnClickListener(IndexClickListener(this, position2, 4))
                }
            } catch (e: Exception) {
                // Any exception while binding a chip is logged, and that row stays unbound.
                ErrorLogger.log(e, "TopRankFilterAdpt_Mvk\$123", "onBindViewHolder")
            }
        }
    }

    /**
     * Mode 0 counts `source`, not `items`. Casting a null `source` throws NullPointerException,
     * and no catch here stops it.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> return (source as java.util.ArrayList<*>).size
            else -> {
                val local: java.util.ArrayList<*>? = items
                // With no item list the filter mode shows an empty list instead of failing.
                if (local == null) return 0
                return local.size
            }
        }
    }

    /** Mode 0: staff strength options. */
    constructor(
        activity: MyProfileActivity,
        items: java.util.ArrayList<*>?,
        source: java.util.ArrayList<Any?>?,
        callback: CallbackAdapter?
    ) : this(0, activity, items, 0, source, callback)

    /** Mode 1: filter items. */
    constructor(
        activity: BuyerBaseActivity,
        items: java.util.ArrayList<*>?,
        selectedPosition: Int,
        source: CategoryViewModel?,
        callback: Callback?
    ) : this(1, activity, items, selectedPosition, source, callback) {
        try {
            val sdkInt = Build.VERSION.SDK_INT
            // From API 26 the fonts come from FontLoader, and below it from the platform defaults.
            // Any failure is logged, so the adapter is still constructed.
            if (sdkInt >= 26) {
                FontLoader.regularTypeface(activity.resources)
            } else {
                Typeface.DEFAULT
            }
            if (sdkInt >= 26) {
                FontLoader.boldTypeface(activity.resources)
            } else {
                Typeface.DEFAULT_BOLD
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "TopRankFilterAdpt_Mvk\$123", "init")
        }
    }

}
