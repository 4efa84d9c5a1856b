/*
 * Routes many unrelated listener and callback interfaces through one class, where each instance
 * serves one job fixed at construction. The integer kind in a picks the branch taken in callbacks
 * that serve several jobs, and b holds the single object that branch casts and acts on: a
 * fragment, activity, menu delegate, URI, consent map or storage metadata. Each constructor sets
 * the kind, and most also set the target. Callbacks that serve only one job cast b directly
 * without checking a, so an instance must only be registered for the interface that matches its
 * target, or the cast throws ClassCastException.
 */
package androidx.lifecycle

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import app.auth.BuyerBaseActivity
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.model.user.UserEmail
import com.raldarel.melsalia.ui.main.activities.SplashActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import app.logging.ErrorLogger as DebugLog
import app.company.contacts.CompanyHomeFragment
import app.company.contacts.CompanyProductListFragment as PagingFragment
import home.SelectionFragment
import app.auth.parcel.AnalyticsEventLogger
import app.auth.parcel.ConsentType
import app.auth.parcel.MeasurementService
import app.logging.ErrorLogger as ExceptionLogger
import com.raldarel.melsalia.data.model.home.CategoryItem
import modules.CompanyModuleFragment
import app.supplier.list.RoomModuleFragment
import modules.SubCategoryModuleFragment
import org.json.JSONException
import org.json.JSONObject
import app.network.AppPreferences
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.viewbinding.ViewBindings
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.storage.StorageMetadata
import app.suppliers.ProductListFragment
import app.ranking.RecommendedProductsFragment
import app.search.SearchHomeFragment
import search.model.SearchResult as SearchItem
import java.util.Collections
import java.util.EnumMap

/**
 * Shared implementation of several callbacks: [a] selects which one an instance serves
 * and [b] holds the object it works on.
 */
class MultiKindCallback :
    adapters.OnBottomReachedListener,
    q2.ComponentClickListener,
    com.google.android.gms.common.internal.e_2,
    P2.TabSelectedListener,
    U2.PageLoadErrorListener,
    zzv,
    AnalyticsEventLogger,
    MenuPresenter.Callback,
    Continuation<Any?, Any?>,
    U.AccessibilityViewAction,
    q.SelectionChangeListener,
    q6.AnalyticsEventReceiver,
    r6.BreadcrumbSource,
    r2.DeviceInfoUpdateListener,
    app.ranking.adapter.ComponentCallback,
    app.items.AppCheckTokenListener {

    /**
     * Kind selector fixed at construction: the no-argument and EnumMap constructors set 13, the
     * JSON constructor sets 4, the companion's layout factory passes 22, and the other
     * constructors take it from the caller.
     */
    @JvmField
    val a: Int

    /**
     * Target of the callbacks, cast per branch to the type that branch expects. It is mutable
     * because registerBreadcrumbHandler replaces it after construction.
     */
    @JvmField
    var b: Any? = null

    constructor(i: Int) {
        a = i
    }

    constructor(i: Int, view: View?, group: ViewGroup?) {
        a = i
        // The ViewGroup is only used to choose this overload; it is not kept.
        b = view
    }

    constructor(o1: Any?, i: Int) {
        a = i
        b = o1
    }

    constructor() {
        a = 13
        // Starts with an empty consent map, so toString reports every type as UNSET until y or z
        // fills entries.
        b = EnumMap<ConsentType, j5.ConsentSource>(ConsentType::class.java)
    }

    constructor(map: EnumMap<ConsentType, j5.ConsentSource>) {
        a = 13
        // Copies into a new map so later y or z calls on this instance don't write into the
        // caller's map.
        val copy = EnumMap<ConsentType, j5.ConsentSource>(ConsentType::class.java)
        b = copy
        copy.putAll(map)
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject, reference: com.google.firebase.storage.f_2?) {
        a = 4
        val metadata = StorageMetadata()
        // Every holder starts with an empty value before any JSON is read, so fields absent from
        // the JSON keep these defaults.
        metadata.a = R.MetadataValue.m("")
        metadata.b = R.MetadataValue.m("")
        metadata.c = R.MetadataValue.m("")
        metadata.d = R.MetadataValue.m("")
        metadata.e = R.MetadataValue.m("")
        metadata.f = R.MetadataValue.m(Collections.emptyMap<String, String>())
        b = metadata
        json.optString("generation")
        json.optString("name")
        json.optString("bucket")
        json.optString("metageneration")
        json.optString("timeCreated")
        json.optString("updated")
        json.optLong("size")
        json.optString("md5Hash")
        // A missing or JSON-null "metadata" object leaves the empty custom map in place.
        if (json.has("metadata") && !json.isNull("metadata")) {
            val customMetadata = json.getJSONObject("metadata")
            val keys = customMetadata.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = customMetadata.getString(key)
                // When f's b flag is false, f is replaced once by a holder around a new HashMap;
                // later keys then go into that same map instead of the immutable empty one. For
                // example, {"a":"1","b":"2"} swaps the holder once and stores both entries.
                if (!metadata.f.b) {
                    metadata.f = R.MetadataValue.o(HashMap<String, String>())
                }
                (metadata.f.c_3 as MutableMap<String, String>)[key] = value
            }
        }
        // i returns null for a key that is absent or JSON null, so only fields actually present
        // replace the empty default.
        val contentType = i("contentType", json)
        if (contentType != null) {
            metadata.a = R.MetadataValue.o(contentType)
        }
        val cacheControl = i("cacheControl", json)
        if (cacheControl != null) {
            metadata.b = R.MetadataValue.o(cacheControl)
        }
        val contentDisposition = i("contentDisposition", json)
        if (contentDisposition != null) {
            metadata.c = R.MetadataValue.o(contentDisposition)
        }
        val contentEncoding = i("contentEncoding", json)
        if (contentEncoding != null) {
            metadata.d = R.MetadataValue.o(contentEncoding)
        }
        val contentLanguage = i("contentLanguage", json)
        if (contentLanguage != null) {
            metadata.e = R.MetadataValue.o(contentLanguage)
        }
    }

    private fun m(s: String) {}

    private fun n(s: String) {}

    private fun o(s: String) {}

    private fun r() {}

    private fun s() {}

    fun A(): app.auth.parcel.MeasurementLogger {
        // Takes the host's q for the Service held in b and passes it to MeasurementHost.d before
        // returning it, the same steps logEvent takes for an unknown app id.
        val q1 = j5.MeasurementHost.a(b as Service, null, null).q
        j5.MeasurementHost.d(q1)
        return q1
    }

    override fun onBottomReached(i: Int) {
        when (a) {
            2 -> {
                val fragment = b as PagingFragment
                // The isFetching flag is set before the load starts, so repeated scroll events
                // that arrive during a fetch start no second request.
                if (!fragment.isFetching) {
                    fragment.isFetching = true
                    fragment.loadNextPage()
                }
            }

            9 -> {
                val fragment = b as ProductListFragment
                val lastIndex = fragment.productList.size - 1
                DebugLog.logValue(i, "PLPF_Mvk\$123", "onBottomReached:Grid:PLPF ------------:")
                // Loads only when the reported position exactly equals lastIndex minus
                // visibleThreshold. With 21 products and a threshold of 5, only position 15
                // triggers it. Position 0 never loads, and a scroll that skips past 15 loads
                // nothing.
                if (!fragment.isLoading && i > 0 && i == lastIndex - fragment.visibleThreshold) {
                    DebugLog.logValue(i, "PLPF_Mvk\$123", "onBottomReached:Grid:PLPF --:")
                    // The position is recorded first, and the request is then asked to continue
                    // from lastIndex.
                    fragment.lastLoadedPosition = lastIndex
                    fragment.callProductsListApi(lastIndex, null)
                }
            }

            else -> {
                Log.d(RecommendedProductsFragment.TAG, "onBottomReached: $i")
                val fragment = b as RecommendedProductsFragment
                // The trigger depends on the page count. On page 2, loadAt is 2 * 15 - 10 = 20, so
                // only position 20 loads the next page.
                val loadAt = fragment.currentPage * 15 - 10
                Log.d(RecommendedProductsFragment.TAG, "Load At: $loadAt")
                if (!fragment.isLoading && i == loadAt) {
                    fragment.isLoading = true
                    // The host activity decides between the room and school requests. Both
                    // branches run only after isLoading has been set.
                    if (fragment.activity is RoomsMainActivity) {
                        val roomCode = fragment.roomCode!!
                        val roomId = fragment.roomId!!
                        fragment.loadRoomProducts(
                            RecommendedProductsFragment.listType,
                            roomCode,
                            roomId,
                            fragment.roomFilter,
                        )
                    } else if (fragment.activity is SchoolsMainActivity) {
                        val schoolId = fragment.schoolId
                        fragment.loadSchoolProducts(
                            RecommendedProductsFragment.listType,
                            schoolId,
                            fragment.schoolFilter,
                        )
                    }
                }
            }
        }
    }

    override fun onCloseMenu(menu: MenuBuilder, z: Boolean) {
        var current = menu
        val root = current.rootMenu
        // Closing a submenu is handled against its root menu, because the panel lookup below
        // matches panels by the menu they hold.
        val isSubMenu = root !== current
        if (isSubMenu) {
            current = root
        }
        val delegate = b as l.PanelWindowDelegate
        val panels = delegate.T_3
        // A null panel array counts as empty, so no panel is found and nothing happens.
        val count = panels?.size ?: 0
        var panel: l.PanelFeatureState? = null
        var i = 0
        while (i < count) {
            val candidate = panels!![i]
            // The loop stops at the first panel whose h is the same menu instance, compared by
            // identity.
            if (candidate != null && candidate.h === current) {
                panel = candidate
                break
            }
            i++
        }
        if (panel != null) {
            // For a submenu, s is called with the panel's a, the panel and the root before u is
            // called with true. For a root menu, the caller's flag is passed on to u.
            if (isSubMenu) {
                delegate.s(panel.a, panel, root)
                delegate.u(panel, true)
            } else {
                delegate.u(panel, z)
            }
        }
    }

    override fun registerBreadcrumbHandler(handler: s6.BreadcrumbHandler) {
        b = handler
        // Log level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null,
            )
        }
    }

    override fun logEvent(s: String?, s1: String?, bundle: Bundle?) {
        // An empty or null app id never queues the event.
        val empty = TextUtils.isEmpty(s)
        val service = b as MeasurementService
        if (empty) {
            val t = service.t
            // When the service's t is null, the event is silently dropped.
            if (t != null) {
                val q1 = t.q
                j5.MeasurementHost.d(q1)
                q1.o.b("AppId not known when logging event", s1)
                return
            }
        } else {
            // The runnable receives this callback and all three arguments, so the event is logged
            // later on whatever runs zzl().v, not on the calling thread.
            service.zzl().v(D6.LogEventRunnable(this, s, s1, bundle, 6))
        }
    }

    fun e(): StorageMetadata {
        // The fresh object is given empty holders first, and then every one of the six holders is
        // replaced by b's holder.
        val metadata = StorageMetadata()
        metadata.a = R.MetadataValue.m("")
        metadata.b = R.MetadataValue.m("")
        metadata.c = R.MetadataValue.m("")
        metadata.d = R.MetadataValue.m("")
        metadata.e = R.MetadataValue.m("")
        metadata.f = R.MetadataValue.m(Collections.emptyMap<String, String>())
        val source = b as StorageMetadata
        // Throws if b is null, so this only works on a kind-4 instance or one built around a
        // StorageMetadata.
        Preconditions.checkNotNull(source)
        metadata.a = source.a
        metadata.b = source.b
        metadata.c = source.c
        metadata.d = source.d
        metadata.e = source.e
        metadata.f = source.f
        return metadata
    }

    override fun perform(view: View): Boolean {
        val drawerLayout = b as DrawerLayout
        // Lock mode 2 is DrawerLayout.LOCK_MODE_LOCKED_OPEN, so a drawer that is locked open stays
        // open. The true result tells the caller that the action was handled only when the drawer
        // actually closed.
        if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view)
            return true
        }
        return false
    }

    // A HomeComponentAdapter reports its taps as a ComponentCallback; here that is onComponentClick.
    override fun onComponentAction(section: Int, action: Int, position: Int) = onComponentClick(section, action, position)

    // Chip taps keep a missing id as null, which onComponentClick's branches print as "null".
    override fun onRoomClick(section: Int?, id: Int?, position: Int) = onComponentClick(section, id, position)

    override fun onComponentClick(integer: Int?, integer1: Int?, integer2: Int?) {
        when (a) {
            5 -> {
                val fragment = b as CompanyHomeFragment
                val activity = fragment.activity as HomeActivity
                val intent = Intent(activity, AllCategoriesActivity::class.java)
                // The first argument is ignored here; the category id is the second argument.
                intent.putExtra("selected_category_id", "" + integer1)
                (fragment.activity as HomeActivity).startActivity(intent)
            }

            6 -> {
                val fragment = b as CompanyModuleFragment
                val intent = Intent(fragment.activity, CompanyDetailsActivity::class.java)
                // Here the first argument carries the company id, and the other two are ignored.
                intent.putExtra("company_id", integer.toString())
                val context: Context? = fragment.activity
                context?.startActivity(intent)
            }

            else -> {
                Log.d("RoomModule_Mvk\$123", "Pos2:$integer2")
                // A null position is logged but otherwise ignored. Otherwise the adapter's e is
                // called with the position first, and the fragment then gets the position both as
                // an int and as its string.
                if (integer2 != null) {
                    val position: Int = integer2
                    val fragment = b as RoomModuleFragment
                    fragment.roomsAdapter?.e(position)
                    fragment.onRoomSelected(integer2, position.toString())
                }
            }
        }
    }

    override fun onEvent(s: String?, bundle: Bundle) {
        val handler = b as s6.BreadcrumbHandler?
        if (handler != null) {
            try {
                val breadcrumb = "\$A\$:" + x(s, bundle)
                val core = handler.a
                // The breadcrumb is stamped with the time elapsed since core.d, not with the
                // wall-clock time.
                val timestamp = System.currentTimeMillis() - core.d
                core.o.a.a(s6.CrashlyticsLogTask(core, timestamp, breadcrumb, 0))
            } catch (e: JSONException) {
                Log.w(
                    "FirebaseCrashlytics",
                    "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null,
                )
            }
        }
    }

    // None of the handled kinds reacts to this callback.
    override fun onUpdateFailed(s: String?) {}

    override fun onUpdated(z: Boolean) {
        Log.d("Splash_Mvk\$123", "4-Device Info Updated:$z")
        val activity = b as SplashActivity
        if (z) {
            // When the flag is true, "download_update" is stored as "yes" in the app's private
            // preferences. The version check below runs whether the flag is true or false.
            val sharedPreferences = activity.getSharedPreferences(AppPreferences.prefsName, Context.MODE_PRIVATE)!!
            sharedPreferences.edit().putString("download_update", "yes").apply()
        }
        activity.fetchAppVersionInfo("onboarding")
    }

    override fun onPageLoadError() {
        when (a) {
            9 -> {
                // An item whose type is "error" is appended to the end of the list, so the failed
                // page shows as a footer row. Other kinds ignore this callback.
                val adapter = (b as ProductListFragment).productsListAdapter
                Log.d("PListAdap_Mvk\$123", "addErrorFooter")
                val model = ProductListNewModel()
                model.type = "error"
                adapter.addItem(model)
            }

            else -> {}
        }
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // Only root menus reach the window callback. Submenus still return true without it.
        if (menu === menu.rootMenu) {
            val delegate = b as l.PanelWindowDelegate
            if (delegate.N) {
                val callback = delegate.t.callback
                // The callback is called only when the delegate's N flag is set, a window callback
                // exists and Y is false.
                if (callback != null && !delegate.Y) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    fun t(item: SearchItem) {
        Log.d("SearchHomeFragment_Mvk\$123", "Clicked Item:" + Gson().toJson(item))
        val searchKey = item.searchKey
        // Items without a search key are logged but trigger no search.
        if (searchKey != null) {
            (b as SearchHomeFragment).searchFor(searchKey)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val builder = (b as Uri).buildUpon()
        // On success the token is written as the URI fragment, replacing any fragment b already
        // had. A result that carries an error still supplies its token a, and only a warning is
        // logged.
        if (task.isSuccessful) {
            val result = task.result as h6.AppCheckTokenResult
            val error = result.b
            if (error != null) {
                Log.w(
                    "GenericIdpActivity",
                    "Error getting App Check token; using placeholder token instead. Error: " +
                        error.toString(),
                )
            }
            builder.fragment("fac=" + result.a)
        } else {
            Log.e(
                "GenericIdpActivity",
                "Unexpected error getting App Check token: " + task.exception!!.message,
            )
        }
        return builder.build()
    }

    override fun toString(): String {
        when (a) {
            13 -> {
                // The result is "1" followed by one value per ConsentType constant in declaration order;
                // types with no entry contribute UNSET's value, so the length is always one more
                // than the number of types.
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (b as EnumMap<ConsentType, j5.ConsentSource>)[type]
                    if (source == null) {
                        source = j5.ConsentSource.UNSET
                    }
                    // Each type contributes whatever its source's a holds, in the order of
                    // ConsentType.values().
                    builder.append(source.a)
                }
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    fun u(s: String?, type: String, s1: String?, s2: String?) {
        val isEmail = type == "Email"
        val fragment = b as BuyerBaseActivity
        try {
            // The verify branch trims s2 and skips both a blank value and the literal text "null".
            // It then returns, so the update branch cannot run in the same call.
            if (isEmail && s1!!.equals("verify")) {
                fragment.hideKeyBoard()
                if (!TextUtils.isEmpty(s2!!.trim()) && !TextUtils.equals(s2.trim(), "null")) {
                    fragment.verifyEmailBase(s2)
                }
                return
            }
            // The update branch sends s as the new email. Types other than "Email" do nothing.
            if (type == "Email" && s1!!.equals("update")) {
                fragment.hideKeyBoard()
                val request = UserEmail()
                request.setUserEmail(s)
                fragment.callUpdateUserDetailsApi(request)
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(BuyerBaseActivity.Companion, "showEmailVerifyAlertDialog", e)
        }
    }

    override fun onTabSelected(v0: Int, o1: Any?) {
        // A null tab payload is ignored.
        if (o1 != null) {
            val fragment = b as SubCategoryModuleFragment
            // Reselecting the current tab is ignored. A new tab updates the sub-category id, the
            // selection, the tab highlight and the "sub_category" filter, then resets paging and
            // reloads from page 0.
            if (fragment.selectedPosition != v0) {
                fragment.subCategoryId = (fragment.subCategories[v0] as CategoryItem).catId.toString()
                fragment.selectedPosition = v0
                fragment.selectTab(v0)
                val params = fragment.params
                params.put("sub_category", fragment.subCategoryId)
                fragment.page = 0
                fragment.loadProducts(params, 0)
            }
        }
    }

    override fun onSelectionChanged(i: Int, z: Boolean) {
        (b as SelectionFragment).viewModel.selection.select(i)
    }

    fun y(type: ConsentType, i: Int) {
        // The priorities map onto sources as follows: -30 is TCF, -20 and 0 are both API, -10 is
        // MANIFEST and 30 is INITIALIZATION. Any other value, such as 10, stores UNSET.
        val source = when (i) {
            -30 -> j5.ConsentSource.TCF
            -20 -> j5.ConsentSource.API
            -10 -> j5.ConsentSource.MANIFEST
            0 -> j5.ConsentSource.API
            30 -> j5.ConsentSource.INITIALIZATION
            else -> j5.ConsentSource.UNSET
        }
        (b as EnumMap<ConsentType, j5.ConsentSource>)[type] = source
    }

    /**
     * Overwrites any earlier source for the type.
     */
    fun z(type: ConsentType, source: j5.ConsentSource) {
        (b as EnumMap<ConsentType, j5.ConsentSource>)[type] = source
    }

    override fun zza(zzs1: zzs, s: String?, list: List<*>, z: Boolean, z1: Boolean) {
        val client = b as j5.MeasurementClient
        // The level logger is chosen from the enum's ordinal. For ordinals 1 and 4, z takes
        // priority over z1. Ordinal 2 and any ordinal not listed fall through to u.
        val logger: app.auth.parcel.MeasurementLogLevel = when (zzs1.ordinal) {
            0 -> client.zzj().v
            1 -> if (z) client.zzj().p else if (!z1) client.zzj().q else client.zzj().o
            4 -> if (z) client.zzj().s else if (!z1) client.zzj().t else client.zzj().r
            3 -> client.zzj().w
            else -> client.zzj().u
        }
        // One to three arguments select the matching overload. An empty list, or one with more
        // than three entries, logs only the message and drops the arguments.
        when (list.size) {
            1 -> logger.b(s, list[0])
            2 -> logger.c(s, list[0], list[1])
            3 -> logger.d(s, list[0], list[1], list[2])
            else -> logger.a(s)
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun i(s: String, json: JSONObject): String? {
            // Returns null both when the key is absent and when it maps to JSON null, so callers
            // can treat the two cases alike.
            if (json.has(s) && !json.isNull(s)) {
                return json.getString(s)
            }
            return null
        }

        // Inflates the layout and fails if its required progress bar is missing.
        @JvmStatic
        fun l(inflater: LayoutInflater, group: ViewGroup?): MultiKindCallback {
            val view = inflater.inflate(2131558881, group, false)
            if (ViewBindings.findChildViewById<ProgressBar>(view, 2131363052) == null) {
                val resourceName = view.resources.getResourceName(2131363052)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The inflated root is stored in b as kind 22, and the instance is built with the
            // (object, kind) constructor.
            return MultiKindCallback(view as ConstraintLayout, 22)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun x(s: String?, bundle: Bundle): String {
            val json = JSONObject()
            val parameters = JSONObject()
            // Bundle values are put as they are. A value that JSONObject rejects raises
            // JSONException, which onEvent catches.
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            json.put("name", s)
            json.put("parameters", parameters)
            // For example, name "purchase" with a bundle holding value=5 gives
            // {"name":"purchase","parameters":{"value":5}}.
            return json.toString()
        }
    }

    // Kind 1: the company contacts page's wish-list add/remove went through. The new liked state
    // is posted to the page's view model, whose observer updates isLiked and the favourite icon.
    override fun onResult(success: Boolean) {
        Log.d("ComContactsFrag_Mvk\$123", "addToWishList result:$success")
        if (success) {
            val fragment = b as app.company.contacts.CompanyContactsFragment
            // The posted value flips the current state: an isLiked of 1 posts 0, and any other
            // value posts 1. A failed call changes nothing.
            fragment.viewModel.companyLikedLiveData.value = if (fragment.isLiked == 1) 0 else 1
        }
    }
}
