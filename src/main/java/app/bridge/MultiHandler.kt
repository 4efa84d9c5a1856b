package app.bridge

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import accessibility.ViewCommand
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import animation.CompositionLoader
import animation.CompositionResult
import app.listeners4.ActivityWishListBinding
import calls.CallRejector
import app.adapters2.Callback
import app.model.ProductItem
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.j_2
import com.bumptech.glide.load.data.m
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.ClassItem
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.raldarel.melsalia.data.model.user.LoginRequest
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.android.gms.common.api.internal.r_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import common.ParcelReader
import connection.TokenCallback
import core.DatabaseRepo
import com.google.firebase.database.core.Path as NodePath
import app.chat.sync.ValueEventCallback
import errors.ErrorFactory
import com.airbnb.lottie.network.LottieNetworkFetcher as FetchOptions
import com.airbnb.lottie.network.NetworkCache as AnimationCache
import app.company.contacts.CompanyProductsFragment
import app.adapters2.FragmentClickListener as ClickListener
import listeners.PagingListener
import loader.AssetFetcherFactory
import loader.AssetResourceLoader
import loader.ContentUriLoader
import loader.LoaderFactoryRegistry
import loader.LocalUriFetcherFactory
import loader.ModelLoader
import loader.ModelLoaderFactory
import app.logging.ErrorLogger
import logs.AnimationLogger
import menu.MenuCallback
import menu.MenuModel
import listeners.HomeActivityResultCallback
import app.network.NetworkUtils
import pool.PooledParser
import app.ui.adapter.ProductViewHolder
import recycler.BaseViewHolder
import recycler.BoundsCallback
import recycler.RecyclerLayoutParams
import data.DataHolder
import telemetry.TelemetryService
import telemetry.TelemetryServiceClient
import app.regex.StringHelper
import app.regex.StringUtils
import tree.ConnectionListener
import app.util2.AppUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Collections
import java.util.zip.ZipInputStream

/**
 * One class serves many unrelated callbacks. Each method casts target to the type it expects, so
 * an instance must be built with the constructor and kind that the caller's callback needs. Any
 * other pairing fails with a ClassCastException when the method runs.
 */
open class MultiHandler : ModelLoaderFactory, AssetFetcherFactory, LocalUriFetcherFactory, ITrueCallback,
    PagingListener, Callback, TokenCallback, MenuCallback, ValueEventCallback, ConnectionListener, ClickListener,
    BoundsCallback, CallRejector, r_2, ViewCommand, com.google.android.gms.common.internal.b {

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


    constructor(cache: AnimationCache, options: FetchOptions) {
        this.kind = 0
        target = cache
    }

    constructor(context: Context) {
        kind = 19
        this.target = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = NodeProviderApi26(this@MultiHandler)
                } else {
                    this.target = NodeProviderBase(this@MultiHandler)
                }
            }
            else -> {
                this.target = ArrayDeque<PooledParser>(0)
            }
        }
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

    override fun b(cause: Int) {
        (this.target as com.google.android.gms.common.api.internal.f_2).b(cause)
    }

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * ArrayDeque is not thread-safe, so offers to the pool are serialised on this instance.
     */
    @Synchronized
    fun release(entry: PooledParser) {
        // References are cleared before pooling so a reused entry never carries the previous
        // parse's data or header.
        entry.data = null
        entry.header = null
        (target as ArrayDeque<PooledParser>).offer(entry)
    }

    override fun d(connectionHint: Bundle?) {
        (this.target as com.google.android.gms.common.api.internal.f_2).j()
    }

    override fun onTokenChange(token: String?) {
        val repo = this.target as DatabaseRepo
        repo.logger.debug("Auth token changed, triggering auth token refresh", null)
        val dbConnection = repo.connection
        dbConnection.logger.debugWithArgs("Auth token refreshed.", null)
        // The token is stored before any send. That is why the unauth branch's check that
        // authToken is null holds. When disconnected, only the stored token changes.
        dbConnection.authToken = token
        if (dbConnection.isConnected()) {
            if (token != null) {
                dbConnection.sendAuth(false)
            } else {
                ParcelReader.checkState(dbConnection.isConnected(), "Must be connected to send unauth.")
                ParcelReader.checkState(dbConnection.authToken == null, "Auth token must not be set.")
                dbConnection.sendAction("unauth", false, Collections.emptyMap<String, Any>(), null)
            }
        }
    }

    override fun perform(view: View): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (this.target as ActivityWishListBinding).viewPager as ViewPager2
        // Nothing moves unless pager.z is true, yet the command still reports itself handled.
        if (pager.z) {
            pager.setCurrentItem(nextItem, true)
        }

        return true
    }

    override fun build(registry: LoaderFactoryRegistry): ModelLoader {
        return when (kind) {
            2 -> AssetResourceLoader(0, target as AssetManager, this)
            3 -> {
                // The resources loader delegates to whatever the registry builds for Uri to
                // AssetFileDescriptor, so that pairing must be registered first.
                val uriLoader = registry.build(Uri::class.java, AssetFileDescriptor::class.java)
                AssetResourceLoader(target as Resources, uriLoader)
            }
            else -> ContentUriLoader(this)
        }
    }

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

    override fun build(uri: Uri): DataFetcher<*> {
        return m(1, uri, target as ContentResolver)
    }

    override fun onMenuModeChange(menuModel: MenuModel) {
    }

    override fun getChildStart(view: View): Int {
        val lp = view.layoutParams as RecyclerLayoutParams
        // The start includes the decoration inset and the margin. For example, top 100, inset 4
        // and margin 8 give 88.
        return view.top - (view.layoutParams as RecyclerLayoutParams).decorInsets.top - lp.topMargin
    }


    override fun onMenuItemSelected(menuModel: MenuModel, item: MenuItem): Boolean {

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
                    DataHolder.currentScreen = activity.pageNames[0] as String  // HOME
                    activity.viewPager2.currentItem = 0
                }
                R.id.navigation_products -> {
                    DataHolder.currentScreen = activity.pageNames[2] as String // PRODUCT
                    activity.viewPager2.currentItem = 1
                }
                R.id.add_products -> {
                    DataHolder.currentScreen = activity.pageNames[1] as String  // ADD PRODUCT
                    DataHolder.userAccount?.getUserPincode()
                    PostRfqActivity.e = "rfq_request_page"
                    activity.startActivity(Intent(activity, PostRfqActivity::class.java))
                }
                R.id.profile_settings -> {
                    DataHolder.currentScreen = activity.pageNames[3] as String //settings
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
                        DataHolder.currentScreen = activity.pageNames[0] as String //HOME
                        activity.viewPager2.currentItem = 0
                    }
                    R.id.navigation_products -> {
                        DataHolder.currentScreen = activity.pageNames[2] as String //PRODUCT
                        activity.viewPager2.currentItem = 1
                    }
                    R.id.add_products -> {
                        DataHolder.currentScreen = activity.pageNames[1] as String //ADD PRODUCT
                        PostRfqActivity.e="rfq_request_page"
                        activity.startActivity(Intent(activity, PostRfqActivity::class.java))
                    }
                    R.id.profile_settings -> {
                        DataHolder.currentScreen = activity.pageNames[3] as String //SETTING
                        activity.viewPager2.currentItem = 2
                    }
                    else -> isNavigationEnabled = true
                }

            }
        }

        return isNavigationEnabled
    }

    override fun buildFetcher(assetManager: AssetManager, path: String): DataFetcher<*> = j_2(assetManager, path, 1)


    override fun onReset() {
    }

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }


    override fun onSuccess(token: String?) {
        (this.target as TaskCompletionSource<String?>).setResult(token)
    }

    override fun visit(event: NodePath, error: Any?, data: Any?): Any? {
        return if (!(error as Boolean)) (target as ConnectionListener).visit(event, null, data) else data
    }

    override fun getChildAt(index: Int): View = (this.target as BaseViewHolder).getChildAt(index)

    override fun getParentStart(): Int = (this.target as BaseViewHolder).getPaddingTop()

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
                            (serve.filters[position] as HomeCategoryDetail).getKey()
                            serve.mainFiltersPos = position
                            serve.setFilterAdapter(position, false)
                        }
                    }
                }
                return
            }
        }
    }

    override fun onSaveToggled(savedState: Int, openDetails: Boolean) {
        val productHolder = this.target as ProductViewHolder
        // Opening details leaves the saved state untouched.
        if (openDetails) {
            productHolder.listener.openProduct(productHolder.itemPosition())
        } else {
            (productHolder.items[productHolder.itemPosition()] as ProductItem).setSavedProduct(savedState)
            // Saved positions are kept as one "="-separated string
            if (DataHolder.savedProductIds.isEmpty()) {
                DataHolder.savedProductIds = "" + productHolder.itemPosition()
            } else if (!StringUtils.contains(DataHolder.savedProductIds, "" + productHolder.itemPosition()))
                // Positions 3 then 7 give "3=7". The contains check is a substring match on that
                // string.
                DataHolder.savedProductIds = DataHolder.savedProductIds + "=" + productHolder.itemPosition()
            // The state for the position is overwritten on every toggle, including repeats.
            DataHolder.savedProductStates["" + productHolder.itemPosition()] = "" + savedState
            productHolder.listener.onSavedChanged(productHolder.itemPosition())
        }
    }


    @Throws(IOException::class)
    fun loadFromStream(url: String, stream: InputStream, contentType: String?, cacheKey: String?): CompositionResult {

        // A missing content type is treated as JSON.
        val mimeType: String = contentType ?: "application/json"
        val isZip = mimeType.contains("application/zip")
        val cache = target as AnimationCache
        val fileType: CacheFileType
        val animationResult: CompositionResult

        if (!isZip && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed")
            && !url.split("?")[0].endsWith(".lottie")) {
            AnimationLogger.trace()
            fileType = CacheFileType.JSON
            // Without a cache key the stream is parsed directly and nothing is written to the
            // cache.
            animationResult = if (cacheKey == null) {
                CompositionLoader.fromJsonStream(stream, null)
            } else {
                // The stream is consumed by the write, so parsing reads back the temporary file.
                val file = cache.writeTempFile(url, stream, fileType)
                CompositionLoader.fromJsonStream(FileInputStream(file.absolutePath), url)
            }
        } else {
            AnimationLogger.trace()
            fileType = CacheFileType.ZIP
            animationResult = if (cacheKey == null) {
                CompositionLoader.fromZipStream(ZipInputStream(stream), null)
            } else {
                val file = cache.writeTempFile(url, stream, fileType)
                CompositionLoader.fromZipStream(ZipInputStream(FileInputStream(file)), url)
            }
        }

        // A successfully parsed download is moved from its temporary cache file to the final one
        if (cacheKey != null && animationResult.value != null) {
            val cacheFile = File(cache.cacheDir(), AnimationCache.fileNameFor(url, fileType, true))
            // Every ".temp" in the absolute path is removed, not just a trailing suffix.
            val renamedFile = File(cacheFile.absolutePath.replace(".temp", ""))
            val renamed = cacheFile.renameTo(renamedFile)
            renamedFile.toString()
            AnimationLogger.trace()

            // A failed rename is only logged. The parsed result is still returned.
            if (!renamed) {
                AnimationLogger.warning("Unable to rename cache file ${cacheFile.absolutePath} to ${renamedFile.absolutePath}.")
            }

        }
        return animationResult
    }

    override fun getChildEnd(view: View): Int {
        val lp = view.layoutParams as RecyclerLayoutParams
        // The end includes the bottom inset and the bottom margin. For example, bottom 200, inset
        // 4 and margin 8 give 212.
        return (view.bottom + (view.layoutParams as RecyclerLayoutParams).decorInsets.bottom + lp.bottomMargin)
    }

    override fun onError(message: String?) {
        // A null message still produces an exception, so the task always completes.
        val e = Exception(message)
        (this.target as TaskCompletionSource<String?>).setException(e)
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

    override fun getParentEnd(): Int {
        val basic = target as BaseViewHolder
        // The parent's content bottom is its height minus bottom padding.
        return (basic.height - basic.getPaddingBottom())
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
                    activity.showMessage(activity.getString(R.string.no_Internet))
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

    override fun accept(client: Any?, resultSource: Any?) {
        val telemetryClient: TelemetryServiceClient = client as TelemetryServiceClient
        val source: TaskCompletionSource<Void?> = resultSource as TaskCompletionSource<Void?>
        val service: TelemetryService = telemetryClient.getService() as TelemetryService
        val parcel: Parcel = service.zaa()
        // The telemetry data is written into the parcel before it is sent, then the task completes
        // with null.
        zac.zac(parcel, target as TelemetryData)
        service.zad(1, parcel)
        source.setResult(null)
    }


    companion object {

        @JvmStatic
        fun ensureEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                // An empty list returns normally. Otherwise the first element makes it throw.
                throw ErrorFactory.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeEndCall(iTelephonyMSim: Any, vararg simSlot: Any): Any? {
            // Looks up endCall by the runtime classes of the arguments; the argument array is passed as one value
            val paramTypes = simSlot.map { it.javaClass }.toTypedArray()
            // Reflection exceptions are not caught here. They propagate to the caller's handler.
            val endCallMethod = iTelephonyMSim.javaClass.getDeclaredMethod("endCall", *paramTypes)
            endCallMethod.isAccessible = true
            return endCallMethod.invoke(iTelephonyMSim, simSlot)
        }
    }


}
