package app.supplier.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.enquiry.send2.SendEnquiryFragment
import app.inquiry.model.CategoryModel
import app.listeners.OnFavoriteChangedListener
import app.myprofile.edit.SchoolSourcingFragment
import app.network.NetworkUtils
import app.productdetails.callbacks2.ProductOverviewFragment
import app.ranking.TopSupListFragment
import com.google.firebase.database.DataSnapshot
import app.rfq.ScrollRunnable
import app.ui.adapter.CategorySelectionAdapter
import app.logging.ErrorLogger
import app.widget.BannerSingleBinding
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.productdetails.ProductDetails
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.gson.Gson
import data.DataHolder
import org.json.JSONObject

/**
 * Shared callback implementation: [kind] selects which behaviour a callback runs and [target] holds its receiver.
 */
class CallbackAdapter : OnFavoriteChangedListener, app.questions.QuestionListener, adapters.OnBottomReachedListener,
    app.ranking.adapter.ComponentCallback, androidx.appcompat.widget.SearchView.OnQueryTextListener {

    /**
     * Fixed at construction. Every callback branches on it, and any value no branch names falls
     * through to that callback's default branch.
     */
    @JvmField
    val kind: Int

    /**
     * Each callback casts this to the type its kind expects, so a mismatch throws
     * ClassCastException only when the callback runs.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, source: Any?, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // The Context, function, EditText and Crashlytics-owner constructors (kinds 22, 8, 21, 24) were
    // Firebase Sessions, concurrent-futures, emoji2 and Crashlytics code; nothing in the app builds them.

    private fun onDataSnapshot(snapshot: DataSnapshot) {
    }

    private fun onDataChanged(snapshot: DataSnapshot) {
    }

    private fun onDataRemoved(snapshot: DataSnapshot) {
    }

    private fun acceptLiveStream(s: String) {
    }

    private fun startsWith(text: String) {
    }

    private fun onTextValue(value: String) {
    }

    fun onLoadMore(position: Int) {
        when (kind) {
            3 -> {
                val b1 = target as ProductsOrSuppliersFragment
                if (!b1.isEndReached) {
                    // Example: pageNumber 2 gives 30, so the next load fires when position 20 is
                    // reached, ten rows before the loaded end.
                    val i2 = b1.pageNumber * 15
                    if (position != i2 - 10) return
                    // Set before the network check so repeated scroll events at the same position
                    // cannot start a second load.
                    b1.isEndReached = true
                    if (NetworkUtils.isNetworkAvailable(b1.activity as BaseActivity)) {
                        b1.skip = i2
                        b1.loadRecommendations(i2)
                    } else {
                        b1.supplierAdapter!!.showRetryFooter("Network Error", true)
                    }
                }
            }
            else -> {
                val b1 = target as TopSupListFragment
                if (!b1.isEndReached) {
                    // Example: page 3 with limit 5 gives 30, so loading triggers at position 25.
                    val i2 = b1.page * 10
                    if (position != i2 - b1.limit) return
                    b1.isEndReached = true
                    if (NetworkUtils.isNetworkAvailable(b1.activity as BaseActivity)) {
                        TopSupListFragment.pageIndex = i2
                        val type = b1.type
                        val catId = b1.catId ?: ""
                        b1.fetchCompanyRanking(TopSupListFragment.pageIndex, type, catId.toString())
                    } else {
                        b1.adapter!!.showRetryFooter("Network Error", true)
                    }
                }
            }
        }
    }

    // accept was Play Services FIDO's remote call, sessionsEnabled Firebase Sessions' metadata read,
    // d appcompat's cascading-menu callback and e Firebase Analytics' network callback; nothing in the app builds those kinds.

    @Suppress("UNCHECKED_CAST")
    fun onCategoryClick(category: CategoryModel?, position: Int, isSelected: Boolean) {
        val itemView = target as BannerSingleBinding
        val s = "onCategoryClick1:" + Gson().toJson(category) + ":" + isSelected
        Log.d("PstRfqCatDialog_Mvk\$123", s)
        // All items are cleared first, so at most one category stays selected.
        for (item in itemView.categories as ArrayList<CategoryModel>) {
            item.isSelected = false
        }
        val categoryModel: CategoryModel = (itemView.categories as ArrayList<CategoryModel>)[position]
        val s1 = "onCategoryClick2:" + Gson().toJson(categoryModel) + ":" + isSelected
        Log.d("PstRfqCatDialog_Mvk\$123", s1)
        if (isSelected) {
            categoryModel.isSelected = true
            // Only leaf categories are published as the selection; id "0" stands for "other"
            if (categoryModel.children == null || categoryModel.children?.size == 0) {
                if (categoryModel.id != "0") {
                    itemView.viewModel().selectionState().selectedCategory.setValue(categoryModel)
                }
            }
            if (categoryModel.id == "0") {
                (itemView.binding().otherLayout as LinearLayout).visibility = View.VISIBLE
                val binding = itemView.binding()
                // Posted rather than run directly, so the scroll happens after the newly visible
                // layout has been measured.
                val scrollTask = ScrollRunnable(itemView, 1)
                (binding.scrollView as NestedScrollView).post(scrollTask)
            } else {
                (itemView.binding().otherLayout as LinearLayout).visibility = View.GONE
            }
        } else {
            categoryModel.isSelected = false
            if (categoryModel.id == "0") {
                (itemView.binding().otherLayout as LinearLayout).visibility = View.GONE
            }
        }
        val adapter: RecyclerView.Adapter<*> = itemView.catSelectionAdapter as CategorySelectionAdapter
        adapter.notifyDataSetChanged()
    }

    fun onItemAction(integer: Int?, integer1: Int?, integer2: Int?) {
        when (kind) {
            0 -> {
                // A null position is ignored, so no activity is started.
                if (integer2 != null) {
                    val b1 = target as BannerFragment
                    PostRfqActivity.requestType = "post_rfq_request"
                    val intent = Intent(b1.activity as HomeActivity, PostRfqActivity::class.java)
                    (b1.activity as HomeActivity).startActivity(intent)
                    b1.multiBannerAdapter?.notifyItemChanged(integer2)
                }
            }
            1 -> {
                val b1 = target as WishlistCommentFragment
                val intent = Intent(b1.activity as HomeActivity, ClassesMainActivity::class.java)
                intent.putExtra("title", b1.folderId)
                intent.putExtra("tag", b1.tag)
                // The section's classes (mode 0 holds no wishlist entry in model).
                val arrayList = b1.classes as ArrayList<*>?
                if (arrayList != null) DataHolder.selectedProductIds = arrayList
                intent.putExtra("class_pos", integer2)
                (b1.activity as HomeActivity).startActivity(intent)
            }
            24 -> {
                // A school chip (RoomResponseHandler): the chip is highlighted and the school's
                // categories (integer1 is its pkSchoolId) load into the grid.
                val b1 = target as RoomModuleFragment
                b1.roomAdapter?.notifyDataSetChanged()
                b1.loadSubSchoolCategories(0, integer1.toString())
            }
            else -> {
                val s = "pos2:$integer2"
                Log.d("RoomModule_Mvk\$123", s)
                val b1 = target as RoomModuleFragment
                val roomAdapter = b1.roomAdapter
                if (roomAdapter != null) {
                    // The default kind needs both integer1 and integer2 non-null; integer2 is also
                    // an index into roomItems and must be in range.
                    roomAdapter.notifyItemChanged(integer2!!)
                }
                b1.onUpdateSelectedPosition(integer1!!)
                val roomItems = b1.roomItems!!
                val roomId = roomItems[integer2!!].pkRoomId.toString()
                (b1.binding.recyclerView as RecyclerView).smoothScrollToPosition(integer2)
                b1.loadSubRooms(roomId, integer2, true)
            }
        }
    }

    // get was the Firebase data-transport/heartbeat provider; nothing in the app builds that kind.

    fun onQuestionSelected(position: Int) {
        val b1 = target as SendEnquiryFragment
        val question = b1.questionItems!![position].question
        val existingText = b1.binding.messageInput.text.toString()
        // A question already contained in the message is not appended a second time. A null
        // question throws here.
        if (!existingText.contains(question!!)) {
            // A newline is inserted only when text already exists, so an empty field gets no
            // leading blank line.
            val builder = StringBuilder().append(existingText).append(if (existingText.length == 0) "" else "\n")
            val updatedText = builder.append(b1.questionItems!![position].question).toString()
            b1.binding.messageInput.setText(updatedText)
            // The cursor is moved to the end so typing continues after the inserted question.
            b1.binding.messageInput.setSelection(updatedText.length)
            b1.binding.messageInput.requestFocus()
        }
    }

    fun onTextChanged(s: String?) {
        when (kind) {
        }
    }

    // k/m/o were appcompat's ActionMenuView and cascading-menu callbacks, p/r empty library hooks, q the
    // concurrent-futures completer and then() the reCAPTCHA token step; nothing in the app builds those kinds.

    fun updateStrength(optionPosition: Int, staffId: String?, strength: String) {
        val s = "onItemSelected :id:" + staffId + ",pos:" + optionPosition + ",value:" + strength
        Log.d("SSDEF_Mvk\$123", s)
        val b1 = target as SchoolSourcingFragment
        try {
            val length = b1.strengthsInputJSONArray.length()
            for (i in 0 until length) {
                val strengthData: JSONObject = b1.strengthsInputJSONArray.getJSONObject(i)
                // Only the first entry with a matching staff_id is updated. An unknown id leaves
                // the array unchanged, and it is still written back below.
                if (strengthData.getString("staff_id") == staffId) {
                    strengthData.put("staff_strength", strength)
                    break
                }
            }
            val s2 = "updateStrengthDataChange: strengthsInputJSONArray updated - ${b1.strengthsInputJSONArray}"
            Log.d("SSDEF_Mvk\$123", s2)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SSDEF_Mvk\$123", "updateStrengthDataChange")
            // A failure while editing the array skips writing it into jsonObjectInput.
            return
        }
        val k0 = b1.jsonObjectInput
        try {
            k0.put("staff_selections", b1.strengthsInputJSONArray)
            val s2 = "jsonObjectInput:  updated - $k0"
            Log.d("SSDEF_Mvk\$123", s2)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SSDEF_Mvk\$123", "updateStrengthDataChange")
        }
    }

    override fun updateFavoriteIcon(favValue: Int, isFavorite: Boolean) {
        val b1 = target as ProductOverviewFragment
        val productDetails: ProductDetails? = b1.productData?.productDetails
        productDetails?.setSavedProduct(favValue)
        // Only 1 counts here; any other value, including 0, takes the second branch. saveState
        // always receives the opposite of this test.
        if (favValue == 1) {
            b1.viewModel?.saveState?.setValue(false)
            (b1.binding.callView as ImageView).setImageResource(R.drawable.account_heart_red)
        } else {
            b1.viewModel?.saveState?.setValue(true)
            (b1.binding.callView as ImageView).setImageResource(R.drawable.account_heart_white)
        }
    }

    // then(settings) was Firebase Crashlytics' settings step; nothing in the app builds that kind.

    /** A tap in a HomeComponentAdapter section: the same call as onItemAction. */
    override fun onComponentAction(section: Int, action: Int, position: Int) =
        onItemAction(section, action, position)

    /** A question picked in the enquiry's question list: the same call as onQuestionSelected. */
    override fun onItemSelected(position: Int) = onQuestionSelected(position)

    // The paged list adapters report the bound row through OnBottomReachedListener; it is the same
    // load-more check.
    override fun onBottomReached(position: Int) {
        onLoadMore(position)
    }

    // Kind 23: the blogs search view's query listener (TextChangeListener reads it back from the
    // view and handles cleared text). A submitted query reloads the first page of the selected
    // category with that search, as a category click does.
    override fun onQueryTextSubmit(query: String?): Boolean {
        if (kind == 23) {
            val activity = target as com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
            activity.searchQuery = query ?: ""
            activity.paginationPage = 0
            com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity.selectedPosition = 0
            activity.loadBlogsPage(0, activity.selectedCategory)
        }
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
