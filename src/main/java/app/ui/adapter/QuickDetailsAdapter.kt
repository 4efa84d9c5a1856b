/*
 * Serves two lists from one adapter: a company's quick details as key and value rows (mode 0), and
 * a paged list of stories that can end in a loading row (mode 1), picked by which constructor sets
 * viewType. In story mode, getItemViewType marks the last row as a progress row when expanded is
 * true and that row's item has a type. onCreateViewHolder turns that code into a progress holder,
 * and removeLastItem later drops the row and clears expanded. Every story-mode bind also reports
 * its position to the LoadMoreCallback.
 */
package app.ui.adapter

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.BuyerBaseActivity
import app.binding2.ViewBindingHolder
import app.callbacks.ClickCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.storage.MultiLayoutBinding
import dates.DateUtils
import app.filters.ClickActionHandler
import app.logging.ErrorLogger
import app.model.KeyValueList
import app.model.StoryItem
import app.paging.LoadMoreCallback
import app.ui.stories.StoryViewHolder
import app.util2.AppUtils
import java.util.ArrayList

class QuickDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: quick details of a company, 1: list of stories
    val viewType: Int
    /**
     * The screen that built the adapter; quick-details mode casts it to CompanyDetailsActivityOld
     * for inflation, and story mode casts it to StoriesListActivity for Glide.
     */
    val activity: BuyerBaseActivity?
    var expanded = false
    /**
     * Holds the LoadMoreCallback in story mode and the activity in quick-details mode.
     */
    val listener: Any?
    val items: Any

    /**
     * Copies the given stories into a new ArrayList, so later changes to the caller's list don't
     * reach the adapter; dataList exposes the copy that is shown. expanded keeps its default of
     * false here.
     */
    constructor(storyItemArrayList: ArrayList<StoryItem>, activity: StoriesListActivity, optionType: String, clickCallback: ClickCallback?, itemClickListener: LoadMoreCallback?) {
        viewType = 1
        this.activity = activity
        this.listener = itemClickListener
        items = ArrayList(storyItemArrayList)
    }

    /**
     * Quick-details mode: expanded decides whether getItemCount shows every key or at most five.
     */
    constructor(activity: CompanyDetailsActivityOld?, quickDetails: KeyValueList, expanded: Boolean) {
        viewType = 0
        this.activity = activity
        this.expanded = expanded
        this.listener = activity
        this.items = quickDetails
    }

    override fun getItemViewType(position: Int): Int {
        when (viewType) {
            // Code 1 (progress row) goes only to the last position when that position is not 0,
            // expanded is true and the item's type is non-null; every other row gets 2. With 5
            // items, expanded and the last type set, positions 0 to 3 get 2 and position 4 gets 1.
            // Quick-details mode falls through to the default 0.
            1 -> if (position == 0 || position != (items as ArrayList<*>).size - 1 || !expanded || (items[position] as StoryItem).type == null) {
                return 2
            } else {
                return 1
            }
            else -> {}
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = holder as PlanViewHolder
                val quickDetails = items as KeyValueList
                // Uses the capped itemCount, so the divider is hidden on the last visible row even
                // when collapsed: 8 keys collapsed give 5 rows, and position 4 hides the divider.
                val count = try {
                    itemCount
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "QuickDetAdpt_Apx\$123", "onBindViewHolder")
                    return
                }
                val itemCount = count - 1
                try {
                    if (itemCount == position) {
                        holder.divider.visibility = View.GONE
                    } else {
                        holder.divider.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "QuickDetAdpt_Apx\$123", "onBindViewHolder")
                    return
                }
                // Rows alternate layouts: odd positions put key and value in the first container,
                // even positions in the second.
                val type = position % 2
                try {
                    val secondContainer = holder.secondContainer
                    val firstContainer = holder.firstContainer
                    if (type != 0) {
                        firstContainer.visibility = View.VISIBLE
                        secondContainer.visibility = View.GONE
                        holder.titleText.text = quickDetails.keys?.get(position).toString()
                        holder.subtitleText.text = quickDetails.values?.get(position).toString()
                        return
                    }
                    firstContainer.visibility = View.GONE
                    secondContainer.visibility = View.VISIBLE
                    // In even rows, a blank value or the text "null" shows as "NA"; a null values
                    // list or a null entry also becomes "null" through toString. Odd rows show the
                    // text unchanged.
                    val valueText = quickDetails.values?.get(position).toString()
                    holder.priceText.text = quickDetails.keys?.get(position).toString()
                    holder.discountText.text = if (TextUtils.isEmpty(valueText.trim()) || TextUtils.equals(valueText.trim(), "null")) "NA" else valueText
                    return
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "QuickDetAdpt_Apx\$123", "onBindViewHolder")
                    return
                }
            }
            else -> try {
                // Only story holders are filled; a progress row is just logged, but both still
                // reach the onBottomReached call.
                if (holder is StoryViewHolder) {
                    val item = (items as ArrayList<*>)[position] as StoryItem
                    (Glide.with(activity as StoriesListActivity).load(item.storyImage)
                        .placeholder(R.drawable.placeholder_small) as RequestBuilder<*>).into(holder.binding.b as ShapeableImageView)
                    (holder.binding.f as TextView).setText(item.storyTitle)
                    (holder.binding.d as TextView).setText(item.sellerAccountName)
                    val createdAt = holder.binding.e as TextView
                    val storyCreatedAt = item.storyCreatedAt
                    // A missing creation date clears the text instead of formatting a date.
                    createdAt.setText(if (storyCreatedAt != null) DateUtils.formatDate(storyCreatedAt) else null)
                    (holder.binding.c as RelativeLayout).setOnClickListener(ClickActionHandler(this, position, 8))
                } else {
                    Log.d("StoriesAdapter", "ELSE :200")
                }
                (listener as LoadMoreCallback).onBottomReached(position)
                return
            } catch (e: Exception) {
                ErrorLogger.logError(e, "StoriesAdapter", "onBindViewHolder")
                return
            }
        }
    }

    /**
     * The viewType argument is the code from getItemViewType; quick-details mode needs the
     * activity to be a CompanyDetailsActivityOld.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                return PlanViewHolder((activity as CompanyDetailsActivityOld).layoutInflater.inflate(R.layout.activity_company_quick_details_item, parent, false))
            }
            else -> {
                // Code 2 builds a story row, and any other code, which in practice is 1, builds
                // the progress row.
                if (viewType == 2) {
                    val view = AppUtils.inflateView(parent, R.layout.content_item_story_home, parent, false)
                    // missingId is moved ahead of each lookup so the exception names the first
                    // absent child.
                    var missingId = 2131362435
                    val thumbnail = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362435)
                    if (thumbnail != null) {
                        val layout = view as RelativeLayout
                        missingId = 2131363380
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363380) != null) {
                            missingId = 2131363679
                            val sellerName = ViewBindings.findChildViewById<TextView>(view, 2131363679)
                            if (sellerName != null) {
                                missingId = 2131363700
                                val createdAt = ViewBindings.findChildViewById<TextView>(view, 2131363700)
                                if (createdAt != null) {
                                    missingId = 2131363771
                                    val title = ViewBindings.findChildViewById<TextView>(view, 2131363771)
                                    if (title != null) {
                                        return StoryViewHolder(MultiLayoutBinding(layout, layout, thumbnail, layout, sellerName, createdAt, title))
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view!!.resources.getResourceName(missingId))
                }
                return ProgressViewHolder(ViewBindingHolder.inflateProgress(LayoutInflater.from(parent.context), parent).key as LinearLayout)
            }
        }
    }

    override fun getItemCount(): Int {
        when (viewType) {
            0 -> {
                val quickDetails = items as KeyValueList
                return if (expanded) {
                    // keys must be non-null in this mode or the !! throws; a collapsed list caps
                    // at five, so 8 keys give 5 rows and 3 keys give 3.
                    quickDetails.keys!!.size
                } else if (quickDetails.keys!!.size > 5) {
                    5
                } else {
                    quickDetails.keys!!.size
                }
            }
            else -> return (items as ArrayList<*>).size
        }
    }

    // Removes the last item when it carries a type
    fun removeLastItem() {
        try {
            // expanded is reset first so getItemViewType stops handing out the progress code.
            expanded = false
            val stories = items as ArrayList<*>
            if (stories.size > 0 && (stories[stories.size - 1] as StoryItem).type != null) {
                stories.removeAt(stories.size - 1)
                // After removal, size equals the old last index: with 6 rows, index 5 is removed
                // and position 5 is notified.
                notifyItemRemoved(stories.size)
            }
        } catch (e: Exception) {
            // Failures are logged rather than rethrown.
            AppUtils.logErrorMessage(e, StringBuilder("Exception:274"), "message", "StoriesAdapter")
        }
    }

    /** The stories rows (story mode), as the stories screen appends pages and the loading row. */
    @Suppress("UNCHECKED_CAST")
    val dataList: ArrayList<StoryItem>
        get() = items as ArrayList<StoryItem>
}
