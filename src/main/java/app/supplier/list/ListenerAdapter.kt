/*
 * Routes many unrelated UI and database callbacks through one listener class, where the integer
 * tag fixed at construction picks the branch in the tag-aware callbacks and the untyped target
 * holds the object being acted on. Each callback casts target to the type it expects, such as a
 * fragment, dialog, activity or database reference, and then reads and writes that object's fields
 * and calls its loaders directly. The caller must pair each instance with a target whose type
 * matches the callback that will fire, or the cast throws. Several callbacks ignore tag and cast
 * target unconditionally.
 */
package app.supplier.list

import androidx.viewbinding.ViewBindings
import adapters.OnBottomReachedListener
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBindingHolder
import callbacks.ResetPasswordListener
import app.company.contacts.CompanyHomeFragment
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.StateWiseCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import com.google.gson.Gson
import inquiry.QuestionsDialog
import app.logging.ErrorLogger as AppLogger
import app.network.NetworkUtils
import paging.PagedListFragment
import app.account.ui.ForgotPasswordFragment as ResetPasswordFragment
import app.myprofile.edit.MyProfileEditFragment
import app.ranking.RecommendedProductsFragment
import data.DataHolder
import app.suppliers.SupplierListFragment as SupplierProductsFragment
import app.supplier.list.ProductsOrSuppliersFragment
import app.suppliers.ProductListFragment as ProductsListFragment
import app.supplier.list.SupplierListFragment as StatesFragment

class ListenerAdapter : OnBottomReachedListener,
    ResetPasswordListener,
    app.questions.QuestionListener,
    com.google.firebase.database.ValueEventListener {
    /**
     * Read by onBottomReached (2, 3, 4 or any other value), onComponentClicked (only 0 acts) and
     * onTextChanged (0 does nothing, anything else navigates); it cannot change after
     * construction.
     */
    @JvmField
    val tag: Int

    /**
     * Casting a null target to a non-null type throws, so any callback that uses target needs it
     * set first.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so only the branches that never read target are usable until a caller
     * assigns it.
     */
    constructor(tag: Int) {
        this.tag = tag
    }

    companion object {
        // fromString was Firebase Analytics' consent-state parser; nothing in the app calls it.

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ListenerAdapter {
            // Inflates without a parent, then checks that a required FrameLayout child exists
            // before wrapping the view, and throws naming that resource when it is missing.
            val view = inflater.inflate(2131558470, null, false)
            if ((ViewBindings.findChildViewById(view, 2131362133) as FrameLayout?) == null) {
                val resourceName = view.resources.getResourceName(2131362133)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The inflated root becomes the target and the tag is 17.
            return ListenerAdapter(view as ConstraintLayout, 17)
        }
    }

    private fun ignoreIntegers(first: Int?, second: Int?, third: Int?) {}

    private fun ignoreString(string: String?) {}

    private fun ignoreFirst() {}

    private fun ignoreSecond() {}

    private fun ignoreThird() {}

    private fun ignoreFourth() {}

    // handleUncaughtException was Firebase Crashlytics' controller code, and onAppForeground/updateSession/
    // startSession Firebase Analytics' session tracker; nothing in the app builds those kinds.

    override fun onBottomReached(position: Int) {
        when (tag) {
            2 -> {
                Log.d("SmartPic_Mvk\$123", "onBottomReached,LCA:$position")
                val fragment = target as ProductsOrSuppliersFragment
                if (!fragment.isLoadingMore) {
                    // Paging is fixed at 15 items per page and fires on exactly one position: with
                    // pageCount 2, skip is 30 and only position 20 triggers a load.
                    val skip = fragment.pageCount * 15
                    Log.d("SmartPic_Mvk\$123", "skip posi:$skip")
                    if (position == skip - 10) {
                        // When offline only a message is shown and isLoadingMore stays false, so
                        // reaching the same position again retries.
                        if (NetworkUtils.isConnected(fragment.activity as BaseActivity)) {
                            // Raising the flag before loadMore blocks repeat requests until the
                            // fragment clears it.
                            fragment.isLoadingMore = true
                            fragment.skip = skip
                            fragment.loadMore(skip)
                        } else {
                            fragment.messageHelper!!.showMessage("Network Error", true)
                        }
                    }
                }
            }
            3 -> {
                val fragment = target as ProductsListFragment
                // For example, pageNumber 3, pageSize 20 and threshold 5 trigger only at position
                // 55.
                if (!fragment.isLoading && position == fragment.pageNumber * fragment.pageSize - fragment.threshold) {
                    fragment.isLoading = true
                    // The offset comes from the adapter's current list size, not from page
                    // arithmetic, so it matches what is already shown.
                    fragment.offset = fragment.productsListAdapter.productsList.size
                    val offset = fragment.offset
                    val filterType = fragment.filterType
                    fragment.loadProducts(fragment.categoryId, filterType, offset, fragment.searchQuery)
                }
            }
            4 -> {
                Log.d("PLSupp_Mvk\$123", "onBottomReached,PLSF:$position")
                val fragment = target as SupplierProductsFragment
                if (!fragment.isLoading) {
                    val size = fragment.productList.size
                    // position > 0 keeps a list whose size equals threshold from loading at
                    // position 0. With 20 products and threshold 5, the load fires at position 15.
                    if (position > 0 && position == size - fragment.threshold) {
                        val filter = fragment.filter
                        // The filter is applied before products are requested with that same
                        // filter.
                        fragment.applyFilter(filter)
                        fragment.loadProducts(fragment.supplierId, filter)
                    }
                }
            }
            else -> {
                val fragment = target as PagedListFragment
                // Only raises the flag; clearing it again is left to the fragment.
                if (!fragment.isBottomReached) {
                    fragment.isBottomReached = true
                }
            }
        }
    }

    // b/q were appcompat's ActionMenuPresenter callback; nothing in the app builds that kind.

    override fun onResetFinished() {
        val userId = DataHolder.userId
        val fragment = target as ResetPasswordFragment
        // A null or blank id and the literal text "null" in any case are all treated as no
        // signed-in user.
        if (userId == null || userId.isBlank() || userId.equals("null", ignoreCase = true)) {
            val forgotPasswordActivity = fragment.activity as ForgotPasswordActivity
            // Sends the user to sign-in and closes the reset screen so back does not return to it.
            forgotPasswordActivity.startActivity(Intent(forgotPasswordActivity, SignInNewDesignActivity::class.java))
            forgotPasswordActivity.finish()
        } else {
            // With a user present, the in-memory user and the flag are updated and the screen
            // simply closes.
            DataHolder.user?.setMobUserPassword("AddedPassword")
            DataHolder.passwordFlag = "no"
            (fragment.activity as ForgotPasswordActivity).finish()
        }
    }

    // d/getData were androidx DataStore's store wrapper and f material's SwipeDismissBehavior drag
    // callback; nothing in the app builds those kinds.

    fun onComponentClicked(position: Int?, inner: Int?, innerId: Int?) {
        when (tag) {
            0 -> {
                Log.d("CatGrpFrag_Mvk\$123", "onComponentClicked:$innerId")
                if (innerId != null) {
                    val fragment = target as CompanyHomeFragment
                    try {
                        // This is set before anything that can throw, so it stays updated even
                        // when the catch below runs.
                        fragment.selectedPosition = innerId
                        val index = innerId.toInt()
                        // Marks exactly one room as selected, the one whose index equals innerId;
                        // a null roomList skips this loop.
                        fragment.roomList?.forEachIndexed { i, room ->
                            room.is_selected = i == innerId.toInt()
                        }
                        fragment.roomsAdapter?.updateList(fragment.roomList)
                        ((fragment.binding as ViewBindingHolder).groupList as RecyclerView).smoothScrollToPosition(innerId)
                        // Throws on a null list, an out-of-range index or a null room id; the
                        // catch logs it, and room categories are then not loaded.
                        val roomId = fragment.roomList!![index].pk_room_id!!
                        fragment.loadRoomCategories(roomId, innerId)
                    } catch (e: Exception) {
                        AppLogger.logException(e, "CatGrpFrag_Mvk\$123", "onComponentClicked")
                    }
                }
            }
            else -> {}
        }
    }

    fun onQuestionSelected(position: Int) {
        val dialog = target as QuestionsDialog
        // A null question throws at the !! below.
        val question = dialog.questionList!![position].question
        val text = dialog.binding.messageEdit.text.toString()
        // This is a substring test, so a question already present, even inside longer text, is not
        // added again.
        if (!text.contains(question!!)) {
            // Empty text becomes just the question, and text "A" becomes "A", a newline, then the
            // question.
            val newText = text + (if (text.length == 0) "" else "\n") + dialog.questionList!![position].question
            dialog.binding.messageEdit.setText(newText)
            // Puts the cursor after the appended question and focuses the field for further
            // typing.
            dialog.binding.messageEdit.setSelection(newText.length)
            dialog.binding.messageEdit.requestFocus()
        }
    }

    fun onTextChanged(string: String) {
        when (tag) {
            0 -> {}
            else -> {
                // The received string is forwarded as the state name together with a fixed screen
                // title.
                val fragment = target as StatesFragment
                val activity = fragment.activity as HomeActivity
                val intent = Intent(activity, StateWiseCompaniesActivity::class.java)
                intent.putExtra("state_name", string)
                intent.putExtra("title", "Suppliers by State")
                // The built intent is handed to the fragment's U.
                fragment.U(intent)
            }
        }
    }

    // k/m were appcompat Toolbar's menu callbacks and l AppCompatDelegate's status-bar inset
    // listener; nothing in the app builds those kinds.

    override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}

    /**
     * Resets the unread counter only when the snapshot holds a real value: null, blank and the
     * text "null" leave it untouched. Database errors are ignored by onCancelled.
     */
    override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
        if (snapshot.value != null) {
            val value = snapshot.value.toString()
            if (!value.isBlank() && !value.equals("null", ignoreCase = true)) {
                (target as com.google.firebase.database.DatabaseReference).child("newMsgCount").setValue(0)
            }
        }
    }

    // o was Crashlytics' analytics-event receiver, sendSessionEvent Firebase Sessions' transport
    // and then() the reCAPTCHA App Check token step; nothing in the app builds those kinds.

    fun onItemClick(position: Int, item: Any?) {
        // item is only checked for null and is not read further.
        if (item != null) {
            val fragment = target as RecommendedProductsFragment
            // Tapping the already selected position does nothing, so the same category is not
            // reloaded.
            if (fragment.selectedPosition != position) {
                fragment.selectedCategoryId = fragment.categoryList[position].catId.toString()
                fragment.selectedPosition = position
                fragment.updateSelection(position)
                // Only inside RoomsMainActivity does selection reset the shared static page offset
                // and reload from offset 0. filterKey and filterValue must both be non-null there.
                if (fragment.activity is RoomsMainActivity) {
                    RecommendedProductsFragment.pageOffset = 0
                    val filterKey = fragment.filterKey!!
                    val filterValue = fragment.filterValue!!
                    fragment.loadData(0, filterKey, filterValue, fragment.selectedCategoryId)
                } else {
                    val isSchools = fragment.activity is SchoolsMainActivity
                }
            }
        }
    }

    /**
     * Rebuilds the profile selection from scratch. Options are walked in their own order, so
     * indexes [2, 0] over options A, B, C show "A, C". Fields 0 and 2 become visible and field 1
     * is hidden.
     */
    fun showSelectedItems(selectedIndexes: ArrayList<Int>) {
        Log.d("MyProfileEditFrag_Mvk\$123", "selectedItems: " + Gson().toJson(selectedIndexes))
        val fragment = target as MyProfileEditFragment
        fragment.selectedItems.clear()
        fragment.selectedIndexes = selectedIndexes
        val selectedItems = fragment.selectedItems
        // inputFields must have at least as many entries as options, or indexing throws.
        fragment.options.forEachIndexed { index, option ->
            val contains = fragment.selectedIndexes!!.contains(index)
            val inputFields = fragment.inputFields
            if (contains) {
                selectedItems.add(option)
                val names = selectedItems.map { it.name }
                val text = names.joinToString(", ")
                // The label is rewritten after every match, so it ends up listing all selected
                // names.
                fragment.binding.selectedItemsText.text = text
                inputFields[index].visibility = View.VISIBLE
            } else {
                inputFields[index].visibility = View.GONE
            }
        }
        // With nothing selected the loop never writes the label, so it is cleared here.
        if (selectedItems.isEmpty()) {
            fragment.binding.selectedItemsText.text = ""
        }
    }

    /**
     * Main constructor used when both the target and the branch are known up front.
     */
    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    /**
     * Fixes the tag at 18 and stores the pager as target.
     */
    constructor(layout: LinearLayout, pager: ViewPager2) {
        this.tag = 18
        this.target = pager
    }

    /**
     * Fixes the tag at 7 with the activity as target.
     */
    constructor(activity: Activity) {
        this.tag = 7
        this.target = activity
    }

    /** A question picked in the enquiry's question list: the same call as onQuestionSelected. */
    override fun onItemSelected(position: Int) = onQuestionSelected(position)
}
