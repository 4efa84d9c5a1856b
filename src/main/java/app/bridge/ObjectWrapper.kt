package app.bridge

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.data.DataFetcher
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.IAccountAccessor
import com.google.android.material.bottomsheet.BottomSheetDialog as m
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Optional
import kotlin.coroutines.coroutineContext
import okhttp3.ResponseBody
import org.json.JSONObject
import app.animation.ItemInfo
import app.cache.SourceCache
import app.category.CategoryViewModel
import app.collect.SafeCollector
import app.company.contacts.CompanyHomeFragment2
import app.company.contacts.CompanyProductsFragment
import app.context.ContextHolder
import app.contract.ClickListener
import app.core.AppContext
import app.core.AssetFetcherFactory
import app.core.AssetSourceLoader
import app.core.ImageSourceLoader
import app.core.LoaderFactory
import app.core.LoaderRegistry
import app.core.UriFetcherFactory
import app.core.UriSourceLoader
import app.detail.DetailFragment
import app.dialog.CategoryHolder
import app.flow.DataCollector
import app.flow.DataFlow
import app.fragment.ActionCallback
import app.fragment.HostFragment
import app.http.CallFuture
import app.http.HttpCall
import app.http.HttpResponse
import app.http.ResponseCallback
import app.http.ResponseFetcher
import app.loader.CachedSourceLoader
import app.otp.OtpListener
import app.otp.SmsResultListener
import app.pager.PageChangeListener
import recycler.BaseViewHolder
import app.recycler.BoundsCallback
import app.recycler.ListLayoutManager
import app.recycler.ListLayoutParams
import app.recycler.ProductItemAnimator
import app.ranking.adapter.CategorySelectionListener
import app.sms.SmsFailureListener
import app.state.StateListener
import app.util.StreamUtils
import app.view.ContentInfoProvider
import model.ModelHolder
import smsretriever.SmsRetrieverHolder
import enquiry.adapter.EnquiryHolder

// Wraps a single target object; "kind" selects which behaviour applies to it.
class ObjectWrapper : LoaderFactory, AssetFetcherFactory, UriFetcherFactory, SmsFailureListener, DataFlow,
    PageChangeListener, CategorySelectionListener, ActionCallback, BoundsCallback, ContentInfoProvider,
    ResponseCallback, ResponseFetcher, ClickListener, StateListener, OtpListener,
    BaseGmsClient.ConnectionProgressReportCallbacks, SmsResultListener
{
    var target: Any? = null
    // Each method casts target to its own type, so a wrapper should only be used through the
    // methods matching its kind. Any other cast throws ClassCastException.
    val kind: Int

    constructor(kind: Int)
    {
        this.kind = kind
        // Kind 16 leaves target null. Every other kind starts with a SourceCache of 3.
        when (kind)
        {
            16 -> {}
            else -> this.target = SourceCache(3)
        }
    }

    constructor(c: ModelHolder)
    {
        this.kind = 2
        val d = c.filesDir
        // Kind 2 points at a settings JSON file under filesDir, which readCachedSettings reads.
        this.target = File(d as File?, "com.crashlytics.settings.json")
    }

    constructor(target: Any?, kind: Int)
    {
        this.kind = kind
        this.target = target
    }

    constructor(context: Context, kind: Int)
    {
        this.kind = kind
        // Kind 17 keeps the context only weakly, so this wrapper does not stop it from being
        // collected.
        when (kind)
        {
            10 -> this.target = EnquiryHolder(context, null)
            17 -> this.target = WeakReference(context)
            else -> this.target = ContextHolder(context)
        }
    }

    constructor(context: Context, name: String)
    {
        this.kind = 10
        this.target = EnquiryHolder(context, name)
    }

    constructor(info: ContentInfo)
    {
        this.kind = 18
        this.target = info
    }

    companion object {

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): ObjectWrapper {
            // The collection is built as non-hierarchical and stored under kind 19.
            val obj: ObjectWrapper = ObjectWrapper(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    false,
                    selectionMode
                ), 19
            )
            return obj
        }

        @JvmStatic
        fun cacheFileName(cacheKey: String, format: CacheFormat, temp: Boolean): String
        {
            val sb = StringBuilder("lottie_cache_")
            // "\\W+" strips every run of non-word characters. For example, key "a/b-c" with temp
            // true gives "lottie_cache_abc.temp" followed by the extension. Keys that differ only
            // in punctuation map to the same name.
            val t = cacheKey.replace(Regex("\\W+"), "")
            sb.append(t)
            val ext = format.extension
            sb.append(if (temp) ".temp$ext" else ext)
            return sb.toString()
        }
    }

    override fun getContentInfo(): ContentInfo? {
        return (this.target as ContentInfo)
    }

    override fun getFlags(): Int {
        val obj: ContentInfo = (this.target as ContentInfo)
        return obj.flags
    }

    override fun getSource(): Int {
        val obj: ContentInfo = (this.target as ContentInfo)
        return obj.source
    }

    override fun getClip(): ClipData? {
        return (this.target as ContentInfo).clip
    }

    fun animateAppearance(
        viewHolder: BaseViewHolder,
        preInfo: ItemInfo?,
        postInfo: ItemInfo
    ) {
        val b = (this.target as RecyclerView)
        // The holder must not be recycled while its animation is pending.
        viewHolder.setIsRecyclable(false)
        val itemAnimator = b.U as ProductItemAnimator
        val shouldRequestLayout: Boolean
        // A change is animated only when a pre-layout position exists and differs. Otherwise the
        // item counts as an addition: it is hidden at alpha 0, queued, and layout is always
        // requested.
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            shouldRequestLayout = itemAnimator.animateChange(viewHolder, preInfo.left, preInfo.top, postInfo.left, postInfo.top)
        }
        else {
            itemAnimator.dispatchChangeFinished(viewHolder)
            viewHolder.itemView.alpha = 0f
            itemAnimator.pendingAdditions.add(viewHolder)
            shouldRequestLayout = true
        }
        if (shouldRequestLayout)
        {
            b.W()
        }
    }

    fun animateDisappearance(
        viewHolder: BaseViewHolder,
        preInfo: ItemInfo,
        postInfo: ItemInfo?
    ) {
        val b = (this.target as RecyclerView)
        b.c.unscrapView(viewHolder)
        b.h(viewHolder)
        viewHolder.setIsRecyclable(false)
        val itemAnimator = b.U as ProductItemAnimator
        val oldLeft = preInfo.left
        val oldTop = preInfo.top
        val itemView = viewHolder.itemView
        // With no post-layout info, the view's current left and top are taken as the end position.
        val newLeft = if (postInfo == null) itemView.left else postInfo.left
        val newTop = if (postInfo == null) itemView.top else postInfo.top
        val shouldRequestLayout: Boolean
        // A removed holder, or one that did not move, is queued as a pending removal instead of
        // being animated.
        if (!viewHolder.isRemoved() && (oldLeft != newLeft || oldTop != newTop)) {
            // The view is moved to its new position at its current size before the change animates
            // from the old position.
            itemView.layout(newLeft, newTop, itemView.width + newLeft, itemView.height + newTop)
            shouldRequestLayout = itemAnimator.animateChange(viewHolder, oldLeft, oldTop, newLeft, newTop)
        }
        else {
            itemAnimator.dispatchChangeFinished(viewHolder)
            itemAnimator.pendingRemovals.add(viewHolder)
            shouldRequestLayout = true
        }
        if (shouldRequestLayout)
        {
            b.W()
        }
    }

    override fun fetch(bodyPart: Any?): Any? {
        val body = bodyPart as ResponseBody
        // A null result from the wrapped fetcher becomes Optional.empty() instead of null.
        return Optional.ofNullable((this.target as ResponseFetcher).fetch(body))
    }

    fun forwardSmsEvent(event: String, extras: Bundle)
    {
        // Events are dropped when the holder reports that it is unavailable.
        if (SmsRetrieverHolder.isAvailable())
        {
            val x = (this.target as EnquiryHolder)
            x.forward(event, extras)
        }
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int, fromUser: Boolean)
    {
        when (this.kind)
        {
            26 ->
            {
                val at = (this.target as CompanyProductsFragment)
                val o = at.viewModel
                // Kind 26 assumes a non-null view model. The other branch tolerates a null view
                // model or pageIndex.
                o.pageIndex.setValue(position)
            }
            else ->
            {
                val at = (this.target as CompanyHomeFragment2)
                val o = at.viewModel
                o?.pageIndex?.setValue(position)
            }
        }
    }

    override fun onFailure()
    {
        Log.d("SinInNewDAct_Mvk\$123", "onFailure")
    }

    override fun onOtpReceived(otp: String?)
    {
        Log.d("SinInNewDAct_Mvk\$123", "onOTPReceived")
    }

    override fun onSmsReceived(intent: Intent?)
    {
        if (intent != null)
        {
            Log.d("SinInNewDAct_Mvk\$123", "---------initSMSRetrieverReceiver:onSuccess-----")
            val event = (this.target as SignInNewDesignActivity)
            val pType: String? = event.pendingType
            val v = "VOF"
            // Only pending type "VOF" forwards the intent. A null pendingType never matches.
            if ((pType == v))
            {
                Log.d("SinInNewDAct_Mvk\$123", "currentFragment is VOF")
                event.mobileFragment.onSmsReceived(intent)
            }
            else
            {
                Log.d("SinInNewDAct_Mvk\$123", "currentFragment is not VOF")
            }
        }
    }

    override fun onReportServiceBinding(result: ConnectionResult) {
        // An error code of 0 means the service binding succeeded. On success the remote service is
        // requested with no account accessor.
        val success: Boolean = result.errorCode == 0
        val client = (this.target as BaseGmsClient<*>)
        if (success) {
            client.getRemoteService(null as IAccountAccessor?, client.getScopes())
            return
        }
        val c0 = BaseGmsClient.zzc(client)
        // On failure, the result is passed on only when a non-null object is returned.
        if (c0 != null)
        {
            c0.onConnectionFailed(result)
        }
    }

    // The future completes exceptionally on failure and normally on a response.
    override fun onCallFailed(call: HttpCall, e: Throwable) {
        (this.target as CallFuture).completeExceptionally(e)
    }

    override fun onCallResponse(call: HttpCall, response: HttpResponse) {
        (this.target as CallFuture).complete(response)
    }

    override suspend fun collect(collector: DataCollector) {
        // The collector is wrapped with the caller's coroutine context. The release runs in
        // finally, so it also happens on exceptions and cancellation.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (this.target as suspend DataCollector.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override fun build(registry: LoaderRegistry): ImageSourceLoader {
        when (this.kind)
        {
            // Kind 3 needs an AssetManager target, and kind 4 uses this wrapper as its fetcher
            // factory. Every other kind needs a SourceCache target.
            3 -> return AssetSourceLoader(0, this.target as AssetManager, this)
            4 -> return UriSourceLoader(this)
            else -> return CachedSourceLoader(this.target as SourceCache)
        }
    }

    override fun buildUriFetcher(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.a_2(this.target as ContentResolver, uri, 1)
    }

    override fun buildAssetFetcher(assets: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.j_2(assets, path, 0)
    }

    override fun getParentEnd(): Int {
        val layoutManager = (this.target as ListLayoutManager)
        // For example, a width of 1080 with right padding of 32 gives an end of 1048.
        return layoutManager.layoutWidth - layoutManager.getPaddingRight()
    }

    override fun getParentStart(): Int {
        return (this.target as ListLayoutManager).getPaddingLeft()
    }

    override fun getChildAt(index: Int): View? {
        return (this.target as ListLayoutManager).getChildAt(index)
    }

    override fun getChildStart(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        // The margin widens the child's extent. For example, a decorated left of 100 with a left
        // margin of 8 gives a start of 92.
        return ListLayoutManager.getDecoratedLeft(view) - layoutParams.leftMargin
    }

    override fun getChildEnd(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        // For example, a decorated right of 500 with a right margin of 8 gives an end of 508.
        return ListLayoutManager.getDecoratedRight(view) + layoutParams.rightMargin
    }

    override fun onAction() {
        val fragment = this.target as DetailFragment
        fragment.applyState(fragment.currentState)
    }

    // Returns null when the file is missing, unreadable or not valid JSON. Errors are logged,
    // never thrown.
    fun readCachedSettings(): JSONObject?
    {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
        {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null as Throwable?)
        }
        var result: JSONObject? = null
        var inputStream: FileInputStream? = null
        try
        {
            val d = this.target as File
            if (d.exists())
            {
                inputStream = FileInputStream(d)
                val jsonString = StreamUtils.readFully(inputStream)
                result = JSONObject(jsonString)
            }
            else
            {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE))
                {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null as Throwable?)
                }
            }
        }
        catch (e: Exception)
        {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        }
        finally
        {
            // When the file was never opened, closeQuietly receives null.
            StreamUtils.closeQuietly(inputStream, "Error while closing settings cache file.")
        }
        return result
    }

    fun getNetworkCacheDir(): File
    {
        var f = File((this.target as AppContext).context.getCacheDir(), "lottie_network_cache")
        // A plain file occupying the directory's name is deleted first, so that mkdirs can create
        // the directory.
        if (f.isFile)
        {
            f.delete()
        }
        if (!f.exists()) {
            f.mkdirs()
        }
        return f
    }

    @Throws(IOException::class)
    fun writeCacheFile(
        cacheKey: String,
        inputStream: InputStream,
        extension: CacheFormat
    ): File {
        // The data is always written under the ".temp" form of the name.
        val fileName = ObjectWrapper.cacheFileName(cacheKey, extension, true)
        val file = File(this.getNetworkCacheDir(), fileName)
        // The input stream is closed even when creating or writing the output fails. The output is
        // closed even when copying fails.
        try {
            val out: OutputStream = FileOutputStream(file)
            try {
                // Copies at most 1024 bytes per read until read returns -1.
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    out.write(buffer, 0, read)
                }
                out.flush()
            } finally {
                out.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }


    override fun onSelected(f: CategoryItem)
    {
        val json = com.google.gson.Gson().toJson(f)
        Log.d("AllCatDilg_Mvk\$123", "onSelected:$json")
        val d = this.target as CategoryHolder
        // Type 1 sets the primary selection and dismisses the dialog. Other types set the
        // secondary selection and leave the dialog open.
        if (d.type == 1)
        {
            val viewModel = d.viewModel as CategoryViewModel
            viewModel.primarySelection.setValue(f)
            val dialog = d.dialog as m?
            dialog?.dismiss()
        }
        else
        {
            val viewModel = (d.viewModel as CategoryViewModel)
            viewModel.secondarySelection.setValue(f)
        }
    }

    override fun onUnselected(f: CategoryItem?)
    {
        val json = com.google.gson.Gson().toJson(f)
        Log.d("AllCatDilg_Mvk\$123", "onUnSelected:$json")
    }

    override fun onTabSelected(position: Int, tab: Any?)
    {
        // Null tabs, tabs that are not HomeCategoryDetail, and reselecting the current position
        // are all ignored.
        if (tab == null) {
            return
        }
        if (tab !is HomeCategoryDetail) {
            return
        }
        val any = this.target as TopRankingCatActivity
        if (any.position == position) {
            return
        }
        // A null list clears the filter key. Otherwise, position must be within catList, or get
        // throws.
        val catList: MutableList<*>? = any.catList
        val key: String?
        if (catList == null) {
            key = null
        }
        else {
            val detail = catList.get(position) as HomeCategoryDetail?
            key = if (detail == null) null else detail.getKey()
        }
        any.mainFilterKey = key
        any.position = position
        any.loadCategory(position, false)
    }

    override fun toString(): String
    {
        // Kind 12 appends the fragment to the default text, and kind 18 wraps the ContentInfo.
        // Every other kind uses the default text.
        when (this.kind)
        {
            12 ->
            {
                val s = super.toString()
                return "$s{fragment=${this.target as HostFragment}}"
            }
            18 ->
            {
                val t = (this.target as ContentInfo)
                return "ContentInfoCompat{$t}"
            }
            else -> return super.toString()
        }
    }
}
