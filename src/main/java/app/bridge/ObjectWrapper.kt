/*
 * Lets one object act as the page, category, chip-tap and SMS-retriever listener for several
 * screens. Each callback casts target to the screen or holder it expects and passes the event into
 * that screen's view model or fields. Only onPageSelected and toString branch on kind; every other
 * callback uses target the same way whatever kind is.
 */
package app.bridge

import android.content.Intent
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.category.CategoryViewModel
import app.company.contacts.CompanyHomeFragment2
import app.company.contacts.CompanyProductsFragment
import app.adapters2.Callback
import app.adapters2.FragmentClickListener
import app.dialog.CategoryHolder
import app.pager.PageChangeListener
import app.ranking.adapter.CategorySelectionListener
import smsretriever.BroadcastCallback
import androidx.fragment.app.Fragment

// Wraps a single target object; "kind" selects which behaviour applies to it.
// The kinds that were library code - Glide's loader factories and model cache, Lottie's network cache,
// Crashlytics' cached settings, RecyclerView's item animation and bounds check, ContentInfoCompat,
// okhttp/retrofit call futures, a flow collector and the play-services
// binding report - are gone: nothing in the app builds them.
class ObjectWrapper :
    PageChangeListener, CategorySelectionListener, Callback, FragmentClickListener, BroadcastCallback
{
    // Each callback casts this to its own expected type, so it must hold the screen or holder that
    // matches the interface the wrapper was registered as, or the cast throws.
    var target: Any? = null
    val kind: Int

    // The kind is fixed at construction, but target stays mutable and can be swapped later.
    constructor(target: Any?, kind: Int)
    {
        this.kind = kind
        this.target = target
    }

    companion object {

        /**
         * Wraps a non-hierarchical collection description under kind 19; toString falls to its
         * default branch for it, and onPageSelected treats 19 like any non-26 kind.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): ObjectWrapper {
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

    }

    // Kind 26 writes the page into a products fragment's view model; any other kind assumes a home
    // fragment whose view model may be null, in which case the page is dropped silently.
    override fun onPageSelected(position: Int, fromUser: Boolean)
    {
        when (this.kind)
        {
            26 ->
            {
                val at = (this.target as CompanyProductsFragment)
                val o = at.viewModel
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

    fun onFailure()
    {
        Log.d("SinInNewDAct_Mvk\$123", "onFailure")
    }

    override fun onOtpReceived(otp: String?)
    {
        Log.d("SinInNewDAct_Mvk\$123", "onOTPReceived")
    }

    // SmsRetrieverReceiver hands the sign-in screen's retriever result over as a BroadcastCallback.
    override fun onOtpIntent(intent: Intent?) = onSmsReceived(intent)

    // A null intent is ignored, and the SMS is forwarded only when the activity's pendingType is
    // exactly "VOF" and its mobile fragment exists, so a null pendingType also drops it.
    fun onSmsReceived(intent: Intent?)
    {
        if (intent != null)
        {
            Log.d("SinInNewDAct_Mvk\$123", "---------initSMSRetrieverReceiver:onSuccess-----")
            val event = (this.target as SignInNewDesignActivity)
            val pType: String? = event.pendingType
            val v = "VOF"
            if ((pType == v))
            {
                Log.d("SinInNewDAct_Mvk\$123", "currentFragment is VOF")
                event.mobileFragment?.onSmsReceived(intent)
            }
            else
            {
                Log.d("SinInNewDAct_Mvk\$123", "currentFragment is not VOF")
            }
        }
    }

    // Holder type 1 is the primary picker: it stores the choice as the primary selection and
    // closes its bottom sheet, while any other type stores a secondary selection and leaves the
    // dialog open.
    override fun onSelected(f: CategoryItem)
    {
        val json = com.google.gson.Gson().toJson(f)
        Log.d("AllCatDilg_Mvk\$123", "onSelected:$json")
        val d = this.target as CategoryHolder
        if (d.type == 1)
        {
            val viewModel = d.viewModel as CategoryViewModel
            viewModel.primarySelection.setValue(f)
            val dialog = d.dialog as BottomSheetDialog?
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

    // The chip tap of MultiModeAdapter (IndexClickListener) is a tab selection here.
    override fun onItemClick(position: Int, item: Any?) = onTabSelected(position, item)

    // Ignores null items, items that are not HomeCategoryDetail, and taps on the tab already
    // current, so reselecting a tab never reloads.
    fun onTabSelected(position: Int, tab: Any?)
    {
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
        // With no category list the filter key becomes null, but the position still updates and
        // loading still runs.
        val catList: MutableList<*>? = any.catList
        val key: String?
        if (catList == null) {
            key = null
        }
        else {
            val detail = catList.get(position) as HomeCategoryDetail?
            key = if (detail == null) null else detail.getKey()
        }
        // The key and position are stored before loadCategory so the load reads the new filter.
        any.mainFilterKey = key
        any.position = position
        any.loadCategory(position, false)
    }

    override fun toString(): String
    {
        // Kind 12 appends the fragment to the default text. Every other kind uses the default text.
        when (this.kind)
        {
            12 ->
            {
                val s = super.toString()
                return "$s{fragment=${this.target as Fragment}}"
            }
            else -> return super.toString()
        }
    }
}
