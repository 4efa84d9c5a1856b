/*
 * Routes LiveData emissions into AllCategoriesFragment, with each observer instance fixed by its
 * integer kind to one branch that casts the emitted value to that branch's type. Visibility kinds
 * toggle shimmer, dialog or progress views, and selection kinds take a CategoryItem and either
 * fetch a deeper category level, open the product listing or request sub-categories. Kinds 5 and
 * 10 build bottom-sheet dialogs kept in static fields on ActivityNames and DialogOwner, so only
 * one of each exists across emissions. Kinds 6 to 8 refill the fragment's shared category lists
 * and then trigger the next fetch in a chain: leaf categories, then hot categories, then
 * just-for-you products.
 */
package app.supplier.list

import P0.CategorySpanSizeLookup
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ProductListAdapter
import app.auth.BuyerBaseActivity
import app.callbacks.SubCategorySelectListener
import app.dialogs.ActivityNames
import app.expand.DialogDismissClick
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.sheet.SheetHolder
import app.subcategory.adapter.SubCategoryAdapter
import app.dialog.DialogOwner
import app.ui.adapter.OnBoardingAdapter
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.CategoriesData
import com.raldarel.melsalia.data.model.newdesign.CategoryDetailsData
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.data.model.newdesign.CompanyDetailsResponse
import com.raldarel.melsalia.data.model.newdesign.HotCategoriesResponse
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

/**
 * The kind must match the type the observed LiveData emits, because each branch casts with `as`
 * and a mismatch throws ClassCastException from onChanged; any kind outside 0 to 10 falls to the
 * final branch.
 */
internal class CategoryObserver(private val fragment: AllCategoriesFragment, private val kind: Int) : Observer<Any> {
  override fun onChanged(value: Any) {
    when (kind) {
      0 -> {
        // Shimmer and content swap places: scrollMore is shown while loading and cl is hidden, and
        // the reverse when loading ends.
        val showLoading = value as Boolean
        fragment.binding.let {
          if (showLoading) {
            it.scrollMore.visibility = View.VISIBLE
            it.cl.visibility = View.GONE
            it.scrollMore.startShimmer()
          } else {
            it.scrollMore.visibility = View.GONE
            it.cl.visibility = View.VISIBLE
            it.scrollMore.startShimmer()
          }
        }
        Log.d("AllCatFrag_Mvk$123", "showShimmers:$showLoading")
      }

      1 -> {
        val showLoading = value as Boolean
        fragment.setDialogVisible(showLoading)
      }

      2 -> {
        val showLoading = value as Boolean
        fragment.setProgressVisible(showLoading)
      }

      3 -> {
        // Handles selection of the sub-category
        val categoryItem = value as CategoryItem
        Log.d("AllCatFrag_Mvk$123", "onSubCategorySelected:${Gson().toJson(categoryItem)}")
        val childrenCount = categoryItem.childrenCount
        // Only an explicit zero opens the listing here; a null or any non-zero count, negative
        // included, fetches another level.
        if (childrenCount == null || childrenCount != 0) {
          categoryItem.catId?.apply {
            // apply returns its non-null receiver, so the "0" fallback runs only when catId is
            // null; for example catId "12" fetches level 2 for "12" alone.
            fragment.fetchLeafCategories(2, this)
          } ?: fragment.fetchLeafCategories(2, "0")
        } else {
          // catName is asserted non-null, so a null name throws NullPointerException before the
          // listing opens.
          fragment.openProductListing("" + categoryItem.catId, categoryItem.catName!!)
        }
      }

      4 -> {
        // Handles selection of the sub-category in case of the dialog
        val categoryItem = value as CategoryItem
        Log.d("AllCatFrag_Mvk$123", "onSubCategoryOnDialogSelected:${Gson().toJson(categoryItem)}")
        // As in kind 3, a null childrenCount fetches another level, and a negative count opens the listing.
        if ((categoryItem.childrenCount ?: 1) > 0) {
          categoryItem.catId?.apply {
            fragment.fetchLeafCategories(2, this)
          } ?: fragment.fetchLeafCategories(2, "0")
        } else {
          fragment.openProductListing("" + categoryItem.catId, categoryItem.catName!!)
        }
      }

      5 -> {
        // Shows the leaf categories dialog
        val responseModel = value as CategoryDetailsData
        Log.d(
          "AllCatFrag_Mvk$123",
          "getLeafCategoriesResponseModelLiveData:${Gson().toJson(responseModel)}"
        )
        val mContext = fragment.mActivity
        // leafCategories is asserted non-null outside any try, so a response without it throws
        // from onChanged and no dialog is built.
        val categories = responseModel.leafCategories!!
        val catName = responseModel.categoryDetails?.catName
        Log.d("LeadCatD_Mvk$123", "LeafCategoriesDialog():showAlertDialog:$catName")
        // The dialog is kept in a shared field on ActivityNames and rebuilt on every emission,
        // after any earlier one is dismissed.
        ActivityNames.leafCategoriesDialog?.dismiss()
        ActivityNames.leafCategoriesDialog = BottomSheetDialog(mContext, R.style.DialogLeftRight)
        ActivityNames.leafCategoriesDialog!!.setContentView(R.layout.special_for_you_dialog)
        ActivityNames.leafCategoriesDialog!!.setCancelable(true)
        // Every view lookup on the dialog is null-safe, so a layout lacking the title, close mark
        // or list still shows the sheet.
        val recyclerViewAdapter = ProductListAdapter(mContext, categories, "dialog")
        val title = ActivityNames.leafCategoriesDialog!!.findViewById<TextView>(R.id.tvLeafCategoryTitle)
        ActivityNames.leafCategoriesDialog!!.findViewById<ImageView>(R.id.ivXMark)?.setOnClickListener(
          DialogDismissClick(
            7,
          ),
        )
        if (catName != null && title != null) {
          title.text = catName
        }
        val mRecyclerView = ActivityNames.leafCategoriesDialog!!.findViewById<RecyclerView>(R.id.lvThings)
        mRecyclerView?.setHasFixedSize(true)
        // The grid has three columns, and the span sizes of its cells come from
        // CategorySpanSizeLookup.
        val mLayoutManager = GridLayoutManager(mContext, 3)
        mLayoutManager.spanSizeLookup = CategorySpanSizeLookup(2)
        mRecyclerView?.layoutManager = mLayoutManager
        mRecyclerView?.adapter = recyclerViewAdapter
        ActivityNames.leafCategoriesDialog!!.show()
      }

      6 -> {
        // Fills the main category tabs from the leaf categories
        val responseModel = value as CategoryDetailsData
        Log.d(
          "AllCatFrag_Mvk$123",
          "getLeafCategoriesResponseModelMainLiveData:${Gson().toJson(responseModel)}",
        )
        val listForTabbingNew = fragment.catIdNameImgList
        try {
          // The shared tab list is cleared first, so each emission replaces the tabs rather than
          // appending to them.
          listForTabbingNew.clear()
          val item =
            CategoryItem().apply {
              catId = "-1"
              catName = "More"
              categoryImg = ""
            }
          // The "More" entry is appended to the response's own list as well as to the tab list, so
          // the tab count is always at least one here.
          responseModel.leafCategories!!.add(item)
          listForTabbingNew.addAll(responseModel.leafCategories!!)
          val length = listForTabbingNew.size
          Log.d("AllCatFrag_Mvk$123", "Count:$length")
          // One tab is created per eight entries, rounded up: 17 entries give 2 full tabs plus 1
          // for the remainder, 3 in all.
          var tabCount = length / 8
          if (length % 8 > 0) tabCount += 1
          Log.d("AllCatFrag_Mvk$123", "tab count:$tabCount")
          // With eight or fewer entries the pager keeps its existing adapter.
          if (tabCount > 1) {
            fragment.listAdapter =
              OnBoardingAdapter(fragment.activity as BuyerBaseActivity, tabCount, 0)
            fragment.binding.vpViewPager.adapter = fragment.listAdapter
          }
          // The hot-categories fetch runs only if every step above succeeded; any exception skips
          // it and is passed to ErrorLogger instead.
          fragment.fetchHotCategories(fragment.categoryId)
        } catch (e: Exception) {
          // Catching here stops a failure in this branch from leaving onChanged, unlike kinds 7
          // and 8, which have no try.
          ErrorLogger.logException(e, "AllCatFrag_Mvk$123", "callAfterLeafCatApiInMainPage")
        }
      }

      7 -> {
        val responseModel = value as CategoriesData
        val listForTabbingNew = fragment.catIdNameImgList
        listForTabbingNew.clear()
        // An empty sub-category list yields a tab count of zero, so the pager adapter is left
        // unchanged.
        listForTabbingNew.addAll(responseModel.subCategories!!)
        val length = listForTabbingNew.size
        Log.d("AllCatFrag_Mvk$123", "Count:$length")
        var tabCount = length / 8
        if (length % 8 > 0) tabCount += 1
        Log.d("AllCatFrag_Mvk$123", "tab count:$tabCount")
        if (tabCount > 1) {
          fragment.listAdapter =
            OnBoardingAdapter(fragment.activity as BuyerBaseActivity, tabCount, 0)
          fragment.binding.vpViewPager.adapter = fragment.listAdapter
        }
        val hCList = fragment.hotCategoriesList
        hCList.clear()
        // A null hotCategories throws after the tabs have already been rebuilt, so the hot list
        // stays cleared.
        hCList.addAll(responseModel.hotCategories!!)
        // The hot list and the tab list are mutated in place, so both adapters are notified rather
        // than replaced.
        fragment.hotCategoriesAdapter?.notifyDataSetChanged()
        fragment.subCategoriesAdapter?.notifyDataSetChanged()
        // pageCount is reused as it stands, so the products request continues from the fragment's
        // current paging offset.
        fragment.fetchJustForYouProducts(fragment.pageCount)
      }

      8 -> {
        val hotCategoriesResponse = value as HotCategoriesResponse
        val listForHotCategoriesNew = fragment.hotCategoriesList
        listForHotCategoriesNew.clear()
        // Either a null data or a null hotCategories throws NullPointerException here.
        listForHotCategoriesNew.addAll(hotCategoriesResponse.data?.hotCategories!!)
        fragment.hotCategoriesAdapter?.notifyDataSetChanged()
        fragment.subCategoriesAdapter?.notifyDataSetChanged()
        fragment.fetchJustForYouProducts(fragment.pageCount)
      }

      9 -> {
        // Handles selection of the "More" category
        val categoryItem = value as CategoryItem
        Log.d("AllCatFrag_Mvk$123", "onMoreCategorySelected:${Gson().toJson(categoryItem)}")
        // The activity's categories are copied into a new ArrayList, so the removal below leaves
        // the activity's own list intact.
        val arrayList = ArrayList((fragment.activity as AllCategoriesActivity).categories)

        // The first entry is dropped when it is one of the placeholder ids
        when (arrayList[0].catId) {
          "0", "1", "-1" -> arrayList.removeAt(0)
        }
        Log.d("AllCatFrag_Mvk$123", "Not showing")
        // An empty categories list throws IndexOutOfBoundsException at the first-entry check
        // before the sheet opens.
        SheetHolder(fragment.activity as AllCategoriesActivity, fragment.viewModel, 2).show(arrayList)
      }

      10 -> {
        // Shows the sub-categories dialog unless it is already showing
        val responseModel = value as CompanyDetailsResponse
        val categories = responseModel.data!!.subCategories!!
        val catName = fragment.subCategoriesTitle
        // While the shared dialog is open, a new emission is ignored and its categories are not
        // shown.
        if (DialogOwner.dialog?.isShowing == true) {
          Log.d("AllCatFrag_Mvk$123", "Already  showing")
        } else {
          Log.d("AllCatFrag_Mvk$123", "Not showing")
          val activity = fragment.activity as AllCategoriesActivity
          val viewModel = fragment.viewModel
          // Selections in this dialog go through SubCategorySelectListener with kind 3, the same
          // kind the sub-category selection branch above handles.
          val dialogOwner = DialogOwner(21)
          dialogOwner.viewModel = viewModel
          dialogOwner.categories = categories
          DialogOwner.dialog = BottomSheetDialog(activity, R.style.DialogLeftRight)
          DialogOwner.dialog!!.setContentView(2131558554)
          DialogOwner.dialog!!.setCancelable(true)
          val dialogCategories = dialogOwner.categories as ArrayList<CategoryItem>
          val selectListener = SubCategorySelectListener(dialogOwner, 3)
          dialogOwner.adapter = SubCategoryAdapter(activity, dialogCategories, "sub-dialog", selectListener)
          val title = DialogOwner.dialog!!.findViewById<TextView>(R.id.tvLeafCategoryTitle)
          title?.text = catName
          val mRecyclerView = DialogOwner.dialog!!.findViewById<RecyclerView>(R.id.lvThings)
          DialogOwner.dialog!!.findViewById<ImageView>(R.id.ivXMark)?.setOnClickListener(
            DialogDismissClick(
              8,
            ),
          )
          mRecyclerView?.adapter = dialogOwner.adapter as SubCategoryAdapter
          DialogOwner.dialog?.show()
        }
      }

      else -> {
        // Handles selection of the category
        val categoryItem = value as CategoryItem
        val allCategoriesActivity = fragment.activity as AllCategoriesActivity
        val token = AppPreferences.getAccessToken(allCategoriesActivity)
        Log.d("AllCatFrag_Mvk$123", "callGetSubCategories:Re${Gson().toJson(categoryItem)}")
        // The title is stored before the token check, so it changes even when no request is sent.
        fragment.subCategoriesTitle = categoryItem.catName!!
        if (token != null) {
          // Each selection adds a new observer on the activity's lifecycle for the returned
          // LiveData, and the response is handled by CategoryResponseHandler with kind 1.
          fragment.viewModel.getSubCategory(token, categoryItem.catId!!)
            .observe(
              fragment.activity as AllCategoriesActivity,
              ObserverWrapper(
                19,
                CategoryResponseHandler(fragment, 1),
              ),
            )
        }
      }
    }
  }
}

