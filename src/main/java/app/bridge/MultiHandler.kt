package app.bridge

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.content.Intent
import android.view.MenuItem
import android.view.View
import calls.CallRejector
import app.adapters2.Callback
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.ClassItem
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.raldarel.melsalia.data.model.user.LoginRequest
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import androidx.appcompat.view.menu.MenuBuilder
import listeners.HomeActivityResultCallback
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.google.firebase.database.core.Path
import app.chat.sync.ValueEventCallback
import app.company.contacts.CompanyProductsFragment
import app.adapters2.FragmentClickListener as ClickListener
import listeners.PagingListener
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.ui.adapter.ProductViewHolder
import data.DataHolder
import app.regex.StringHelper
import app.regex.StringUtils
import tree.ConnectionListener
import app.util2.AppUtils
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * One class serves many unrelated callbacks. Each method casts target to the type it expects, so
 * an instance must be built with the constructor and kind that the caller's callback needs. Any
 * other pairing fails with a ClassCastException when the method runs.
 */
// The kinds that were library code - Glide's asset/content-uri loader factories, Lottie's network cache,
// the Firebase Database auth-token and play-services connection/telemetry callbacks, RecyclerView's
// bounds check, ExploreByTouchHelper nodes and ViewPager2's page command - are gone: nothing in the app
// builds them. The home screen's bottom-navigation menu callback (target: its BottomNavigationView) stays.
open class MultiHandler : ITrueCallback,
    PagingListener, Callback, ValueEventCallback, ConnectionListener, ClickListener,
    CallRejector, adapters.OnBottomReachedListener, MenuBuilder.Callback {

    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }


    constructor(context: Context) {
        kind = 19
        this.target = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    constructor(byteArray: ByteArray, size: Int) {
        this.kind = 7
        // The buffer stays big-endian and its limit caps reads at size bytes. Calling limit
        // through Buffer keeps to the method signature present on older runtimes, where ByteBuffer
        // has no covariant override.
        target = (ByteBuffer.wrap(byteArray).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(size) as ByteBuffer
    }

    fun readShortAt(position: Int): Short {
        val targetBuffer = target as ByteBuffer
        // The position is absolute and the buffer's own position stays at 0. With size 10,
        // position 8 reads bytes 8 and 9, while position 9 returns -1 instead of throwing.
        return if (targetBuffer.remaining() - position >= 2) targetBuffer.getShort(position) else -1
    }

    private fun idle() {}

    private fun standBy() {}

    override fun rejectCall(): Boolean {
        val telephonyManager = this.target as TelephonyManager
        return try {
            // Get the getITelephony method
            val getITelephonyMethod = telephonyManager.javaClass.getDeclaredMethod("getITelephony")
            getITelephonyMethod.isAccessible = true // Make it accessible even if it's private/protected

            // Invoke getITelephony to get the ITelephony instance
            val iTelephony = getITelephonyMethod.invoke(telephonyManager)

            // If iTelephony is not null, we can call the endCall() method
            if (iTelephony != null) {
                val endCallMethod = iTelephony.javaClass.getDeclaredMethod("endCall")
                endCallMethod.isAccessible = true // Make endCall accessible
                endCallMethod.invoke(iTelephony) // Invoke endCall to hang up the call
            }

            // This returns true once the lookup and invoke succeed, even when the returned
            // instance is null and no endCall ran.
            true
        } catch (e: Exception) {
            // Handle the case where the default method is unavailable, fallback to MSim (multi-SIM)
            try {
                // Get the getITelephonyMSim method for multi-SIM devices
                val getITelephonyMSimMethod = telephonyManager.javaClass.getDeclaredMethod("getITelephonyMSim")
                getITelephonyMSimMethod.isAccessible = true

                // Invoke getITelephonyMSim to get the ITelephonyMSim instance
                val iTelephonyMSim = getITelephonyMSimMethod.invoke(telephonyManager)

                // If iTelephonyMSim is not null, we can call the endCall() method for multi-SIM
                if (iTelephonyMSim != null) {
                    // Try ending the call for SIM slot 0 (SIM 1)
                    if (invokeEndCall(iTelephonyMSim, 0) == false) {
                        // If that returned false, try SIM slot 1 (SIM 2)
                        invokeEndCall(iTelephonyMSim, 1)
                    }
                    // On the multi-SIM path, true means an instance was obtained. The result of
                    // the per-slot calls does not change it. Slot 1 is tried only when slot 0
                    // returns exactly false.
                    return true
                }
            } catch (ignored: Exception) {
            }
            // This is reached when the multi-SIM lookup throws or yields null.
            false
        }
    }

    override fun onMenuModeChange(menuModel: MenuBuilder) {
    }


    override fun onMenuItemSelected(menuModel: MenuBuilder, item: MenuItem): Boolean {

        val binding = target as BottomNavigationView
        var isNavigationEnabled = false

        // Check if a reselect listener is set and the selected item is the current item
        if (binding.f != null && item.itemId == binding.getSelectedItemId()) {
            val callback = binding.f as HomeActivityResultCallback
            val activity = callback.activity
            val itemId = item.itemId

            // Handle navigation based on the selected item ID and pass to ViewPager
            when (itemId) {
                R.id.navigation_home -> {
                    // The pageNames indices do not match the pager indices. Products is name 2 but
                    // page 1, settings is name 3 but page 2, and add products opens an activity
                    // without changing page. Keep both mappings when reordering tabs.
                    DataHolder.currentScreen = activity.pageNames[0]  // HOME
                    activity.viewPager2.currentItem = 0
                }
                R.id.navigation_products -> {
                    DataHolder.currentScreen = activity.pageNames[2] // PRODUCT
                    activity.viewPager2.currentItem = 1
                }
                R.id.add_products -> {
                    DataHolder.currentScreen = activity.pageNames[1]  // ADD PRODUCT
                    DataHolder.userAccount?.getUserPincode()
                    PostRfqActivity.e = "rfq_request_page"
                    activity.startActivity(Intent(activity, PostRfqActivity::class.java))
                }
                R.id.profile_settings -> {
                    DataHolder.currentScreen = activity.pageNames[3] //settings
                    activity.viewPager2.currentItem = 2
                }
            }

            isNavigationEnabled = true
        } else {
            // If neither listener is set, the method returns false.
            val listener = binding.e
            if (listener != null) {
                val callback = listener as HomeActivityResultCallback
                val activity = callback.activity
                val itemId = item.itemId

                // A handled item returns false so that it becomes the checked item
                when (itemId) {
                    R.id.navigation_home -> {
                        DataHolder.currentScreen = activity.pageNames[0] //HOME
                        activity.viewPager2.currentItem = 0
                    }
                    R.id.navigation_products -> {
                        DataHolder.currentScreen = activity.pageNames[2] //PRODUCT
                        activity.viewPager2.currentItem = 1
                    }
                    R.id.add_products -> {
                        DataHolder.currentScreen = activity.pageNames[1] //ADD PRODUCT
                        PostRfqActivity.e="rfq_request_page"
                        activity.startActivity(Intent(activity, PostRfqActivity::class.java))
                    }
                    R.id.profile_settings -> {
                        DataHolder.currentScreen = activity.pageNames[3] //SETTING
                        activity.viewPager2.currentItem = 2
                    }
                    else -> isNavigationEnabled = true
                }

            }
        }

        return isNavigationEnabled
    }

    override fun onReset() {
    }

    override fun visit(event: Path, error: Any?, data: Any?): Any? {
        return if (!(error as Boolean)) (target as ConnectionListener).visit(event, null, data) else data
    }

    override fun onItemClick(position: Int, layoutPosition: Any?) {
        when (kind) {
            9 -> {
                val activity: ClassesMainActivity = target as ClassesMainActivity
                when (activity.selectedPosition) {
                    // Tapping the already selected position does nothing.
                    position -> {
                    }
                    else -> {
                        activity.selectedClassId = (activity.classes?.get(position) as ClassItem?)?.getPkClassId()
                        // The selection is stored before loading, so the load sees the new
                        // position.
                        activity.selectedPosition = position
                        activity.loadClassProducts(position, false)
                    }
                }
            }
            else -> {
                // Kinds other than 9 act only when the payload is a HomeCategoryDetail.
                if (layoutPosition !== null && layoutPosition is HomeCategoryDetail) {
                    val serve: TopRankingsProductsActivity = target as TopRankingsProductsActivity
                    when (serve.mainFiltersPos) {
                        position -> {
                        }
                        else -> {
                            serve.filters[position].getKey()
                            serve.mainFiltersPos = position
                            serve.setFilterAdapter(position, false)
                        }
                    }
                }
                return
            }
        }
    }

    fun onSaveToggled(savedState: Int, openDetails: Boolean) {
        val productHolder = this.target as ProductViewHolder
        // Opening details leaves the saved state untouched.
        if (openDetails) {
            productHolder.listener.openProduct(productHolder.itemPosition())
        } else {
            productHolder.items[productHolder.itemPosition()].setSavedProduct(savedState)
            // Saved positions are kept as one "="-separated string
            if (DataHolder.savedProductIds.isEmpty()) {
                DataHolder.savedProductIds = "" + productHolder.itemPosition()
            } else if (!DataHolder.savedProductIds.split("=").contains("" + productHolder.itemPosition()))
                // Positions 3 then 7 give "3=7". The check compares whole entries of that
                // string.
                DataHolder.savedProductIds = DataHolder.savedProductIds + "=" + productHolder.itemPosition()
            // The state for the position is overwritten on every toggle, including repeats.
            DataHolder.savedProductStates["" + productHolder.itemPosition()] = "" + savedState
            productHolder.listener.onSavedChanged(productHolder.itemPosition())
        }
    }


    override fun onStateChanged(lastVisibleItemPosition: Int) {
        when (kind) {
            8 -> {
                val binding = target as ProductListActivity
                // The flag blocks repeat loads while one is in flight. It is set before the call,
                // so a re-entrant callback is skipped.
                if ((!binding.isLoadingMore)) {
                    AppUtils.logDebugWithTag(
                        lastVisibleItemPosition,
                        "onBottomReached: First",
                        "message",
                        "ProListActivity_Mvk$123"
                    )
                    binding.isLoadingMore = true
                    binding.loadMoreProducts()
                }
            }
            else -> {

                if (lastVisibleItemPosition > 0) {
                    // Only positive multiples of 8 trigger. Positions 8 and 16 do, but 0 and 12 do
                    // not.
                    if (lastVisibleItemPosition % 8 == 0) {
                        AppUtils.logDebugWithTag(
                            lastVisibleItemPosition,
                            "onBottom Reached:",
                            "message",
                            "ComProdFrag_Mvk$123"
                        )
                        val fragment = target as CompanyProductsFragment
                        if ((!fragment.reachedEnd)) {
                            // The flag is set before loading, so later triggers do nothing until
                            // it is cleared.
                            fragment.reachedEnd = true
                            fragment.loadNextPage()
                        }
                    }
                }

            }
        }
    }

    override fun onVerificationRequired(trueError: TrueError) {
        Log.d("SinInNewDAct_Mvk$123","sdkCallback3")
        (target as SignInNewDesignActivity).showTruecallerError(trueError.errorType)
    }

    override fun onSuccessProfileShared(trueProfile: TrueProfile) {
        val activity = target as SignInNewDesignActivity
        try {

            Log.d("SinInNewDAct_Mvk$123","sdkCallback1")
            var phoneNumber = trueProfile.phoneNumber
            // A null, blank or literal "null" number skips login entirely, with no message shown.
            if(phoneNumber !=null && !TextUtils.isEmpty(StringUtils.trim(phoneNumber).toString()) && !TextUtils.equals(StringUtils.trim(phoneNumber).toString(),"null")){
                if(StringUtils.contains(trueProfile.phoneNumber,"+91")){
                    // Every "+91" in the number is removed, not only a leading one.
                    phoneNumber= StringHelper.replace(trueProfile.phoneNumber,"+91","")
                }else{
                    phoneNumber=trueProfile.phoneNumber
                }

                val loginRequest = LoginRequest()
                val android_id = Settings.Secure.getString(
                    activity.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                loginRequest.mobEmail = phoneNumber
                loginRequest.deviceType = "1"
                loginRequest.firebaseToken = ""
                // The device token is the ANDROID_ID, and the Firebase token is sent empty.
                loginRequest.deviceToken = android_id
                loginRequest.loginType = "truecaller"
                // When offline, a message is shown instead of a request.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    activity.startSocialLoginApi(loginRequest)
                } else {
                    SignInNewDesignActivity.showMessageDialog(activity, activity.getString(R.string.no_internet))
                }

            }
        }catch (e: Exception){
            // Errors are logged and not rethrown, so the sign-in screen gets no callback.
            ErrorLogger.logException(e,"SinInNewDAct_Mvk$123","onSuccessProfileShared")
        }
    }

    override fun onFailureProfileShared(trueError: TrueError) {
        Log.d("SinInNewDAct_Mvk$123","sdkCallback2")
        (target as SignInNewDesignActivity).showTruecallerError(trueError.errorType)
    }

    companion object {

        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeEndCall(iTelephonyMSim: Any, vararg simSlot: Any): Any? {
            // Looks up endCall by the primitive (or runtime) classes of the arguments; the arguments are spread
            val paramTypes = simSlot.map { it::class.javaPrimitiveType ?: it.javaClass }.toTypedArray()
            // Reflection exceptions are not caught here. They propagate to the caller's handler.
            val endCallMethod = iTelephonyMSim.javaClass.getDeclaredMethod("endCall", *paramTypes)
            endCallMethod.isAccessible = true
            return endCallMethod.invoke(iTelephonyMSim, *simSlot)
        }
    }

    // The product list's adapter reports its last bound row as onBottomReached; kind 8 handles it
    // in onStateChanged.
    override fun onBottomReached(position: Int) {
        onStateChanged(position)
    }

    /** The object this handler acts on, as the category picker (ActionClickListener3, action 2) reads it. */
    val host: Any? get() = target
}

// NavigationBarView keeps its reselect (f) and select (e) listeners private, with no getters; the
// menu callback reads them by their field names in material 1.4.0.
private fun BottomNavigationView.navListener(name: String): Any? {
    val field = NavigationBarView::class.java.getDeclaredField(name)
    field.isAccessible = true
    return field.get(this)
}

private val BottomNavigationView.f: Any?
    get() = navListener("reselectedListener")

private val BottomNavigationView.e: Any?
    get() = navListener("selectedListener")
