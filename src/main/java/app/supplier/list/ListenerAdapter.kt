package app.supplier.list

import androidx.viewbinding.ViewBindings
import T.D0_2
import T.W_2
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
import callbacks.ResetPasswordListener
import category.CategoryGroupFragment
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.base.OnItemClickListener
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.StateWiseCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.Gson
import components.ComponentClickListener
import inquiry.QuestionsDialog
import java.util.concurrent.TimeoutException
import app.auth.parcel.i0_2
import app.auth.parcel.i1_2
import app.auth.parcel.v0_2
import app.auth.parcel.x0_2
import app.logging.ErrorLogger as AppLogger
import app.network.NetworkUtils
import paging.PagedListFragment
import password.ResetPasswordFragment
import app.myprofile.edit.MyProfileEditFragment
import q.Q0_2
import q.Z0_2
import q.a1_2
import questions.QuestionClickListener
import rooms.CategoryTabsFragment
import session.AppSession
import suppliers.SupplierProductsFragment

/**
 * Each callback casts target to the type it expects, and tag picks a branch where one interface
 * serves several screens. A target of the wrong type fails with ClassCastException at the cast.
 */
class ListenerAdapter : OnBottomReachedListener,
    ResetPasswordListener,
    ComponentClickListener,
    T.t_2,
    Q0_2,
    i0.h_2,
    Continuation<Any, Any>,
    OnItemClickListener,
    QuestionClickListener,
    p.v_2,
    p.i_2,
    q6.a_2,
    U.t_2,
    D6.m {
    @JvmField
    val tag: Int

    /**
     * Must hold the type that the tag's branch casts to.
     */
    @JvmField
    var target: Any? = null

    constructor(tag: Int) {
        this.tag = tag
    }

    companion object {
        @JvmStatic
        fun fromString(s: String?): ListenerAdapter {
            // Only a string of exactly one character is mapped from its first char. Null, empty or
            // longer input gives UNINITIALIZED.
            val state = if (!TextUtils.isEmpty(s) && s!!.length <= 1) v0_2.e(s[0]) else x0_2.UNINITIALIZED
            return ListenerAdapter(state, 10)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ListenerAdapter {
            val view = inflater.inflate(2131558470, null, false)
            // A layout lacking the required child fails here with the child's resource name,
            // before it is wrapped with tag 17.
            if ((ViewBindings.findChildViewById(view, 2131362133) as FrameLayout?) == null) {
                val resourceName = view.resources.getResourceName(2131362133)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            return ListenerAdapter(view as ConstraintLayout, 17)
        }
    }

    private fun ignoreIntegers(first: Int?, second: Int?, third: Int?) {}

    private fun ignoreString(string: String?) {}

    private fun ignoreFirst() {}

    private fun ignoreSecond() {}

    private fun ignoreThird() {}

    private fun ignoreFourth() {}

    /**
     * The lock on the controller makes uncaught exceptions from several threads run through this
     * path one at a time.
     */
    fun handleUncaughtException(settingsProvider: A6.f_2, thread: Thread, throwable: Throwable) {
        val crashlyticsController = target as s6.m
        synchronized(crashlyticsController) {
            val str = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val worker = crashlyticsController.e.a
            val callable = s6.k_2(crashlyticsController, currentTimeMillis, throwable, thread, settingsProvider)
            // Reading the tail task and replacing it must happen under the same lock, so chained
            // work runs in submission order.
            val task = synchronized(worker.b) {
                val newTask = worker.c.continueWithTask(worker.a, h3.r_2(callable, 22))
                worker.c = newTask
                newTask
            }
            try {
                // This blocks until the chained task ends. A timeout and any other exception are
                // logged and not rethrown.
                s6.y_2.a(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun onAppForeground() {
        val analyticsService = target as i1_2
        analyticsService.m()
        val session = analyticsService.k()
        if (session.r(System.currentTimeMillis())) {
            analyticsService.k().v.a(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            // 100 is IMPORTANCE_FOREGROUND, so a session starts only when the process is currently
            // in the foreground.
            if (runningAppProcessInfo.importance == 100) {
                analyticsService.zzj().w.a("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun updateSession(timeMillis: Long, resumed: Boolean) {
        val analyticsService = target as i1_2
        analyticsService.m()
        analyticsService.t()
        if (analyticsService.k().r(timeMillis)) {
            analyticsService.k().v.a(true)
            (analyticsService.b_2 as i0_2).j().v()
        }
        // The time is stored before the flag check, including when the flag was just set above,
        // which then starts a session.
        analyticsService.k().z.b(timeMillis)
        if (analyticsService.k().v.b()) {
            startSession(timeMillis)
        }
    }

    fun startSession(timeMillis: Long) {
        val analyticsService = target as i1_2
        analyticsService.m()
        val scion = analyticsService.b_2 as i0_2
        // When e() is false nothing is recorded and no events are logged.
        if (!scion.e()) {
            return
        }
        analyticsService.k().z.b(timeMillis)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        analyticsService.zzj().w.b("Session started, time", elapsedRealtime)
        // Millisecond time becomes a session id in whole seconds, for example 5_123 ms gives 5.
        val sessionId = timeMillis / 1000L
        analyticsService.n().t(timeMillis, sessionId, "auto", "_sid")
        analyticsService.k().A.b(sessionId)
        // Clearing the flag stops updateSession from starting another session until the flag is
        // set again.
        analyticsService.k().v.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        analyticsService.n().E("auto", "_s", bundle, timeMillis)
        val referrer = analyticsService.k().F.g()
        // The _ssr event is logged only when a referrer is stored.
        if (!TextUtils.isEmpty(referrer)) {
            val referrerBundle = Bundle()
            referrerBundle.putString("_ffr", referrer)
            analyticsService.n().E("auto", "_ssr", referrerBundle, timeMillis)
        }
    }

    override fun onBottomReached(position: Int) {
        when (tag) {
            2 -> {
                Log.d("SmartPic_Mvk\$123", "onBottomReached,LCA:$position")
                val fragment = target as SmartPicFragment
                if (!fragment.isLoadingMore) {
                    // Pages hold 15 items and loading starts exactly at skip - 10. For example,
                    // pageCount 2 gives skip 30 and a trigger at position 20.
                    val skip = fragment.pageCount * 15
                    Log.d("SmartPic_Mvk\$123", "skip posi:$skip")
                    if (position == skip - 10) {
                        // The flag is set before the connectivity check, so it stays true on the
                        // offline path as well.
                        fragment.isLoadingMore = true
                        if (NetworkUtils.isConnected(fragment.activity as BaseActivity)) {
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
                // The trigger is an exact position. For example, pageNumber 3, pageSize 20 and
                // threshold 5 give position 55. The offset is the number of items already shown.
                if (!fragment.isLoading && position == fragment.pageNumber * fragment.pageSize - fragment.threshold) {
                    fragment.isLoading = true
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
                    // position > 0 keeps a list whose size equals the threshold from loading at
                    // position 0.
                    if (position > 0 && position == size - fragment.threshold) {
                        val filter = fragment.filter
                        fragment.applyFilter(filter)
                        fragment.loadProducts(fragment.supplierId, filter)
                    }
                }
            }
            else -> {
                val fragment = target as PagedListFragment
                // This branch only raises the flag and never clears it.
                if (!fragment.isBottomReached) {
                    fragment.isBottomReached = true
                }
            }
        }
    }

    override fun b(menu: p.k_2, allMenusAreClosing: Boolean) {
        if (menu is p.C_2) {
            menu.H.k().c(false)
        }
        val callback = (target as androidx.appcompat.widget.b).e
        callback?.b(menu, allMenusAreClosing)
    }

    override fun onResetFinished() {
        val userId = AppSession.userId
        val fragment = target as ResetPasswordFragment
        // A user id that is null, blank or the text "null" in any case counts as absent and sends
        // the user to sign-in.
        if (userId == null || userId.isBlank() || userId.equals("null", ignoreCase = true)) {
            val forgotPasswordActivity = fragment.activity as ForgotPasswordActivity
            forgotPasswordActivity.startActivity(Intent(forgotPasswordActivity, SignInNewDesignActivity::class.java))
            forgotPasswordActivity.finish()
        } else {
            AppSession.userDetails?.setMobUserPassword("AddedPassword")
            AppSession.passwordFlag = "no"
            (fragment.activity as ForgotPasswordActivity).finish()
        }
    }

    override fun d(transform: r8.p_2, continuation: k8.c_2): Any? {
        val update = l0.c_2(transform, null)
        return (target as i0.E_2).d(update, continuation)
    }

    // Slides the view out in the swipe direction and notifies the dismiss listener
    override fun f(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.a(view)) {
            val isRtl = view.layoutDirection == 1
            val direction = behavior.e
            // Direction 0 in RTL, or 1 in LTR, moves the view a full width left; every other case
            // moves it right.
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            behavior.b?.u(view)
            return true
        }
        return false
    }

    override fun onComponentClicked(position: Int?, inner: Int?, innerId: Int?) {
        when (tag) {
            0 -> {
                Log.d("CatGrpFrag_Mvk\$123", "onComponentClicked:$innerId")
                if (innerId != null) {
                    val fragment = target as CategoryGroupFragment
                    try {
                        fragment.selectedPosition = innerId
                        // innerId is used as the room index. Null lists and out-of-range indexes
                        // throw inside the try and are only logged.
                        val index = innerId.toInt()
                        fragment.roomList?.forEachIndexed { i, room ->
                            room.is_selected = i == innerId.toInt()
                        }
                        fragment.roomsAdapter?.updateList(fragment.roomList)
                        fragment.binding.recyclerView.g0(innerId)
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

    override fun getData(): D8.b {
        return (target as i0.E_2).c
    }

    override fun h(error: D6.a_2) {}

    override fun onQuestionSelected(position: Int) {
        val dialog = target as QuestionsDialog
        val question = dialog.questionList!![position].question
        val text = dialog.binding.messageEdit.text.toString()
        // A question already present in the text is not added again. A newline is inserted only
        // when the text is not empty, for example "" then "Q1" then "Q1\nQ2".
        if (!text.contains(question!!)) {
            val newText = text + (if (text.length == 0) "" else "\n") + dialog.questionList!![position].question
            dialog.binding.messageEdit.setText(newText)
            dialog.binding.messageEdit.setSelection(newText.length)
            dialog.binding.messageEdit.requestFocus()
        }
    }

    override fun onTextChanged(string: String) {
        when (tag) {
            0 -> {}
            else -> {
                // Every tag except 0 expects a StatesFragment target.
                val fragment = target as StatesFragment
                val activity = fragment.activity as HomeActivity
                val intent = Intent(activity, StateWiseCompaniesActivity::class.java)
                intent.putExtra("state_name", string)
                intent.putExtra("title", "Suppliers by State")
                fragment.U(intent)
            }
        }
    }

    override fun k(menu: p.k_2) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.B
        // Providers are notified only when there is no presenter or its f() returns false.
        if (presenter == null || !presenter.f()) {
            for (provider in toolbar.O.b) {
                (provider as androidx.fragment.app.L_2).a.s()
            }
        }
        val callback = toolbar.W
        callback?.k(menu)
    }

    // Keeps the status bar guard view sized to the top system window inset
    override fun l(view: View, insets: D0_2): D0_2 {
        // The incoming top inset is kept so that a changed copy of the insets is returned only
        // when the top value was actually altered below.
        val originalTop = insets.d()
        val delegate = target as l.y_2
        var newTop = insets.d()
        val showGuard: Boolean
        val contentView = delegate.D
        if (contentView != null && contentView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.D.layoutParams as ViewGroup.MarginLayoutParams
            val changed: Boolean
            // Margins follow the insets only while the content view is shown; a hidden content
            // view has its top margin reset to 0 and the guard is hidden.
            if (delegate.D.isShown) {
                // Both rects are allocated once on first use and reused on every later inset pass.
                if (delegate.k0 == null) {
                    delegate.k0 = Rect()
                    delegate.l0 = Rect()
                }
                val insetsRect = delegate.k0
                val localInsets = delegate.l0
                insetsRect.set(insets.b(), insets.d(), insets.c(), insets.a())
                val group = delegate.I_3
                // From API 29 the helper call is used; below that, View.computeFitSystemWindows is
                // reached by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    Z0_2.a(group, insetsRect, localInsets)
                } else {
                    // The lookup runs at most once. The flag is set even when the method is not
                    // found, so a failed lookup is never retried and the invoke step is skipped.
                    if (!a1_2.a) {
                        a1_2.a = true
                        try {
                            val method = View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            a1_2.b = method
                            if (!method.isAccessible) {
                                a1_2.b.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val fitMethod = a1_2.b
                    if (fitMethod != null) {
                        try {
                            fitMethod.invoke(group, insetsRect, localInsets)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                val rootInsets = T.K_2.a(delegate.I_3)
                val insetLeft = if (rootInsets == null) 0 else rootInsets.b()
                val insetRight = if (rootInsets == null) 0 else rootInsets.c()
                val marginsChanged: Boolean
                // Margins are written only when one of them differs, so an unchanged inset pass
                // does not reassign the layout params.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                val context = delegate.s
                // The guard is created on the first positive top inset. It starts GONE (8), with
                // MATCH_PARENT width (-1), height equal to the top margin and gravity TOP|LEFT (48
                // | 3 = 51).
                if (top > 0 && delegate.K == null) {
                    val newGuard = View(context)
                    delegate.K = newGuard
                    newGuard.visibility = 8
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = insetLeft
                    params.rightMargin = insetRight
                    delegate.I_3.addView(delegate.K, -1, params)
                } else {
                    val existingGuard = delegate.K
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        // An existing guard is resized only when its height or side margins no
                        // longer match. For example, with a top margin of 63 and a guard height of
                        // 0, the height becomes 63.
                        if (height != topMargin || guardParams.leftMargin != insetLeft || guardParams.rightMargin != insetRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = insetLeft
                            guardParams.rightMargin = insetRight
                            delegate.K.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.K
                val hasGuard = guard != null
                // The background is chosen only while the guard is not visible. 0x2000 is the
                // light-status-bar flag, which selects between the two colors.
                if (guard != null && guard.visibility != 0) {
                    val guardView = delegate.K
                    guardView.setBackgroundColor(if ((guardView.windowSystemUiVisibility and 0x2000) != 0)
                        J.h_2.getColor(context, 2131099654) else J.h_2.getColor(context, 2131099653))
                }
                // When P_3 is false and a guard exists, the top inset is consumed (set to 0) so it
                // is not applied again below.
                if (!delegate.P_3 && hasGuard) {
                    newTop = 0
                }
                showGuard = hasGuard
                changed = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = false
                changed = true
            } else {
                showGuard = false
                changed = false
            }
            if (changed) {
                delegate.D.layoutParams = layoutParams
            }
        } else {
            showGuard = false
        }
        val statusGuard = delegate.K
        if (statusGuard != null) {
            // 0 is VISIBLE and 8 is GONE.
            statusGuard.visibility = if (showGuard) 0 else 8
        }
        return W_2.i(view, if (originalTop != newTop) insets.f(insets.b(), newTop, insets.c(), insets.a()) else insets)
    }

    override fun m(menu: p.k_2, menuItem: MenuItem): Boolean {
        val callback = (target as Toolbar).W
        return false
    }

    override fun n(snapshot: com.google.firebase.database.DataSnapshot) {
        if (snapshot.t() != null) {
            val value = snapshot.t().toString()
            // The counter is reset only for a non-blank value that is not the text "null".
            if (!value.isBlank() && !value.equals("null", ignoreCase = true)) {
                (target as D6.e_2).c("newMsgCount").g(0)
            }
        }
    }

    override fun o(bundle: Bundle?) {
        (target as d6.b).a("clx", "_ae", bundle)
    }

    override fun p() {
        val current = tag
    }

    override fun q(menu: p.k_2): Boolean {
        val presenter = target as androidx.appcompat.widget.b
        // The presenter's own menu c is never handled here.
        if (menu === presenter.c) {
            return false
        }
        presenter.G = (menu as p.C_2).I.a
        val callback = presenter.e
        return callback?.q(menu) ?: false
    }

    fun sendSessionEvent(sessionEvent: o7.G_2) {
        val transportFactory = (target as c7.b).get() as q4.f_2
        val encoding = q4.c_2("json")
        val transformer = h3.r_2(this, 13)
        (transportFactory as t4.n).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .a(q4.a_2(sessionEvent, q4.d_2.DEFAULT, null), o7.o_2(6))
    }

    override fun then(task: Task<Any>): Any {
        val builder = (target as Uri).buildUpon()
        // On success the token becomes the fragment "fac=<token>", even when an error is reported
        // with it. On failure the URI is returned without a fragment.
        if (task.isSuccessful) {
            val tokenResult = task.result as h6.a_2
            val error = tokenResult.b
            if (error != null) {
                Log.w("RecaptchaActivity", "Error getting App Check token; using placeholder token instead. Error: $error")
            }
            builder.fragment("fac=" + tokenResult.a)
        } else {
            Log.e("RecaptchaActivity", "Unexpected error getting App Check token: " + task.exception!!.message)
        }
        return builder.build()
    }

    override fun onItemClick(position: Int, item: Any?) {
        if (item != null) {
            val fragment = target as CategoryTabsFragment
            // A click on the already selected tab, or with a null item, does nothing.
            if (fragment.selectedPosition != position) {
                fragment.selectedCategoryId = fragment.categoryList[position].catId.toString()
                fragment.selectedPosition = position
                fragment.updateSelection(position)
                if (fragment.activity is RoomsMainActivity) {
                    // The page offset is reset before loading from 0. filterKey and filterValue
                    // must be set when hosted in RoomsMainActivity.
                    CategoryTabsFragment.pageOffset = 0
                    val filterKey = fragment.filterKey!!
                    val filterValue = fragment.filterValue!!
                    fragment.loadData(0, filterKey, filterValue, fragment.selectedCategoryId)
                } else {
                    val isSchools = fragment.activity is SchoolsMainActivity
                }
            }
        }
    }

    fun showSelectedItems(selectedIndexes: ArrayList<Int>) {
        Log.d("MyProfileEditFrag_Mvk\$123", "selectedItems: " + Gson().toJson(selectedIndexes))
        val fragment = target as MyProfileEditFragment
        // The selection is rebuilt from scratch. inputFields must have at least as many entries as
        // options.
        fragment.selectedItems.clear()
        fragment.selectedIndexes = selectedIndexes
        val selectedItems = fragment.selectedItems
        fragment.options.forEachIndexed { index, option ->
            val contains = fragment.selectedIndexes!!.contains(index)
            val inputFields = fragment.inputFields
            if (contains) {
                selectedItems.add(option)
                val names = selectedItems.map { it.name }
                val text = names.joinToString(", ")
                // The text is rewritten after each match, so the final text lists every selected
                // name in options order, joined by ", ".
                fragment.binding.selectedItemsText.text = text
                inputFields[index].visibility = 0
            } else {
                inputFields[index].visibility = 8
            }
        }
        // With no selection the text is cleared, because the loop never writes it.
        if (selectedItems.isEmpty()) {
            fragment.binding.selectedItemsText.text = ""
        }
    }

    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    constructor(layout: LinearLayout, pager: ViewPager2) {
        this.tag = 18
        this.target = pager
    }

    constructor(activity: Activity) {
        this.tag = 7
        this.target = activity
    }
}
