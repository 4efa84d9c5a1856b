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
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Q_2
import androidx.recyclerview.widget.RecyclerView
import app.category.OnCategoryClickListener
import app.enquiry.send2.SendEnquiryFragment
import app.inquiry.model.CategoryModel
import app.inquiry.model.QuestionItem
import app.listeners.OnFavoriteChangedListener
import app.listeners.OnItemActionListener
import app.listeners.OnQuestionSelectedListener
import app.myprofile.edit.SchoolSourcingFragment
import app.network.NetworkUtils
import app.paging.OnLoadMoreListener
import app.productdetails.callbacks2.ProductOverviewFragment
import app.ranking.TopSupListFragment
import com.google.firebase.database.DataSnapshot
import app.rfq.ScrollRunnable
import app.text.OnTextChangedListener
import app.ui.adapter.CategorySelectionAdapter
import app.logging.ErrorLogger
import app.widget.BannerSingleBinding
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.RoomInfo
import com.raldarel.melsalia.data.model.productdetails.ProductDetails
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import data.DataHolder
import app.auth.parcel.S_2
import app.auth.parcel.v1_2
import org.json.JSONObject
import q.E0_2
import q.Q0_2
import q.V_2
import q.q0_2
import java.io.IOException

/**
 * Shared callback implementation: [kind] selects which behaviour a callback runs and [target] holds its receiver.
 */
class CallbackAdapter : OnLoadMoreListener, OnItemActionListener, RemoteCall<zzp, Any?>, OnQuestionSelectedListener,
    i0.b, OnFavoriteChangedListener, S_2, V_2, p.i_2, Continuation<String, Any?>, q0_2, OnCategoryClickListener,
    E0_2, SuccessContinuation<A6.d_2?, Void>, v4.b, OnTextChangedListener,
    app.ranking.adapter.ComponentCallback {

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

    constructor(context: Context) {
        kind = 22
        // Flag 128 is PackageManager.GET_META_DATA; without it metaData comes back null. An app
        // with no meta-data also gets null, hence the empty-bundle fallback.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
        target = metaData ?: Bundle.EMPTY
    }

    constructor(callback: (Any?) -> Any?) {
        kind = 8
        target = callback
    }

    constructor(text: EditText) {
        kind = 21
        target = j5.a_2(text)
    }

    constructor(owner: s6.k_2, label: String?) {
        kind = 24
        target = owner
    }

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

    override fun onLoadMore(position: Int) {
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
                        val catId = b1.catId!!
                        b1.fetchCompanyRanking(TopSupListFragment.pageIndex, type, catId.toString())
                    } else {
                        b1.adapter!!.showRetryFooter("Network Error", true)
                    }
                }
            }
        }
    }

    override fun accept(client: zzp, source: TaskCompletionSource<Any?>) {
        val callback = e5.b(source)
        (client.service as zzs).zzc(callback, target as PublicKeyCredentialCreationOptions)
    }

    fun sessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        // Null means the key is absent, which callers can tell apart from an explicit false.
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled")
        else null
    }

    /**
     * Cancels only posts whose token is this menu, as scheduled in o().
     */
    override fun d(menu: p.k_2, menuItem: p.m) {
        (target as p.e_2).f.removeCallbacksAndMessages(menu)
    }

    override fun e(url: String?, statusCode: Int, error: IOException?, body: ByteArray?, headers: Map<Any?, Any?>?) {
        (target as v1_2).J(url, statusCode, error, body, headers)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCategoryClick(category: CategoryModel?, position: Int, isSelected: Boolean) {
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
        val adapter: RecyclerView.Adapter = itemView.catSelectionAdapter as CategorySelectionAdapter
        adapter.d()
    }

    override fun onItemAction(integer: Int?, integer1: Int?, integer2: Int?) {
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
                val arrayList = b1.model as ArrayList<*>?
                if (arrayList != null) DataHolder.selectedProductIds = arrayList
                intent.putExtra("class_pos", integer2)
                (b1.activity as HomeActivity).startActivity(intent)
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
                val roomId = (roomItems[integer2!!] as RoomInfo).pkRoomId.toString()
                (b1.binding.recyclerView as RecyclerView).smoothScrollToPosition(integer2)
                b1.loadSubRooms(roomId, integer2, true)
            }
        }
    }

    override fun get(): Any? {
        return when (kind) {
            27 -> {
                // The target is itself a CallbackAdapter whose own target must be a Context.
                val context = (target as CallbackAdapter).target as Context
                val logEnvironment = N5.e_2(7)
                val heartBeatService = a7.f_2(6)
                u4.d_2(context, logEnvironment, heartBeatService)
            }
            else -> target
        }
    }

    override fun onQuestionSelected(position: Int) {
        val b1 = target as SendEnquiryFragment
        val question = (b1.questionItems!![position] as QuestionItem).question
        val existingText = b1.binding.messageInput.text.toString()
        // A question already contained in the message is not appended a second time. A null
        // question throws here.
        if (!existingText.contains(question!!)) {
            // A newline is inserted only when text already exists, so an empty field gets no
            // leading blank line.
            val builder = StringBuilder().append(existingText).append(if (existingText.length == 0) "" else "\n")
            val updatedText = builder.append((b1.questionItems!![position] as QuestionItem).question).toString()
            b1.binding.messageInput.setText(updatedText)
            // The cursor is moved to the end so typing continues after the inserted question.
            b1.binding.messageInput.setSelection(updatedText.length)
            b1.binding.messageInput.requestFocus()
        }
    }

    override fun onTextChanged(s: String?) {
        when (kind) {
        }
    }

    override fun k(menu: p.k_2) {
        when (kind) {
            13 -> {
                val b1 = target as l.G_2
                val p1 = b1.a.a.p()
                val b2 = b1.b
                if (p1) {
                    // A true result closes the panel; otherwise it opens only if preparation
                    // succeeds.
                    b2.onPanelClosed(108, menu)
                } else if (b2.onPreparePanel(0, null, menu)) {
                    b2.onMenuOpened(108, menu)
                }
            }
            else -> {
                (target as ActionMenuView).D?.k(menu)
            }
        }
    }

    override fun m(menu: p.k_2, item: MenuItem): Boolean {
        return when (kind) {
            // Kind 13 never reports the item as handled.
            13 -> false
            else -> {
                val listener = (target as ActionMenuView).I
                var z1 = false
                if (listener != null) {
                    val toolbar = (listener as Q_2).b as Toolbar
                    val z2 = if (toolbar.O.a()) {
                        true
                    } else {
                        val menuListener: Q0_2? = toolbar.Q
                        if (menuListener != null) {
                            ((menuListener as MenuItemClickAdapter).target as l.G_2).b.a.onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (z2) z1 = true
                }
                // False whenever the menu view has no listener.
                z1
            }
        }
    }

    // Opens the submenu that follows the hovered one after a short delay
    override fun o(menu: p.k_2, menuItem: p.m) {
        val b1 = target as p.e_2
        val handler = b1.f
        // Clears every pending post, not only this menu's, so at most one delayed open is queued.
        handler.removeCallbacksAndMessages(null)
        val p_3 = b1.p_3
        val size = p_3.size
        var i1 = 0
        while (true) {
            if (i1 >= size) {
                i1 = -1
                break
            }
            if (menu == (p_3[i1] as p.d_2).b) break
            i1++
        }
        // A menu missing from the list leaves nothing scheduled, though earlier posts are already
        // cleared.
        if (i1 == -1) return

        i1++
        val next = if (i1 < p_3.size) p_3[i1] as p.d_2 else null
        val runnable: Runnable = D6.d_2(this, next, menuItem, menu, 7)
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        // The menu is the token, letting d() cancel this post without touching others. The delay
        // is 200 ms of uptime, which excludes deep sleep.
        b1.f.postAtTime(runnable, menu, uptimeMillis)
    }

    override fun p() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun q(completer: i0.a_2): Any? {
        val callback = target as (Any?) -> Any?
        return callback.invoke(completer)
    }

    override fun r() {
    }

    override fun then(task: Task<String>): Any? {
        val successful = task.isSuccessful
        val wrapper = target as ErrorLogger
        if (!successful) {
            val exception = task.exception
            // Throws if a failed task carries no exception.
            Preconditions.checkNotNull(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception!!.message +
                    "\n\n Failing open with a fake token."
            )
            // A failed token fetch still calls through with a placeholder token instead of failing
            // the call.
            return wrapper.callWithToken("NO_RECAPTCHA")
        }
        return wrapper.callWithToken(task.result as String)
    }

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

    override fun then(settings: A6.d_2?): Task<Void> {
        val task: Task<Void>
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            // A completed task is returned so the chain still continues when settings are missing.
            task = Tasks.forResult<Void>(null)
        } else {
            val owner = target as s6.k_2
            val first = s6.m.a(owner.e)
            val core = owner.e
            val second = core.m.j(core.e.a, null)
            // Completes only after both tasks finish, and fails if either fails.
            task = Tasks.whenAll(first, second)
        }
        return task
    }

    /** A tap in a HomeComponentAdapter section: the same call as onItemAction. */
    override fun onComponentAction(section: Int, action: Int, position: Int) =
        onItemAction(section, action, position)
}
