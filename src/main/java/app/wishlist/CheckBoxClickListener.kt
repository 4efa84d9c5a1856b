/*
 * Handles taps on a company row's check icon and enquiry button in the wish list. The check
 * listener flips the row item's isChecked flag and moves the adapter's shared checkedCount up or
 * down. It then mirrors the change in the activity view model's selectedSuppSet of seller ids,
 * publishes that set and an allSelected flag through LiveData, and rebinds every row. The enquiry
 * listener sends only the tapped row's company to the activity's enquiry dialog.
 */
package app.wishlist

import android.util.Log
import android.view.View
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.gson.Gson

class CheckBoxClickListener(private val adapter: WishListAdapter, private val companyViewHolder: CompanyViewHolder) : View.OnClickListener{
    override fun onClick(v: View?) {
        // The row's state is read before any change, so checked is the state the tap is leaving.
        val sellerId=adapter.items[companyViewHolder.adapterPosition].sellerId
        val checkedCount=adapter.checkedCount
        val checked=adapter.items[companyViewHolder.adapterPosition].isChecked
        Log.d("MyWishLstProdAdpt_Mvk\$123", "checkedCount =::$checkedCount,is Already Checked::$checked")
        val activity=adapter.wishListActivity
        if(!checked)
        {
            Log.d("MyWishLstProdAdpt_Mvk\$123", "check box was already un checked"+adapter.checkedCount)
            adapter.checkedCount=adapter.checkedCount+1
            adapter.items[companyViewHolder.layoutPosition].isChecked = true
            val viewModel = activity?.viewModel
            if (viewModel != null) {
                val value = ""+sellerId
                Log.d("MyWishListViewModel_Mvk\$123", "addToSelectedListSupp:$value")
                // Seller ids are stored as strings, and the same set instance is both mutated and
                // pushed to selectedSuppLiveData; !! throws if either is null.
                val selected = viewModel.selectedSuppSet!!
                selected.add(value)
                viewModel.selectedSuppLiveData!!.setValue(selected)
                Log.d("MyWishListViewModel_Mvk\$123", "addToSelectedListSupp After Added:" + Gson().toJson(selected))
            }
            // items.size counts every entry, whatever its listItemType; with 3 items and 2
            // checked, checking the third gives 3 == 3, so allSelected becomes true.
            if (adapter.checkedCount == adapter.items.size) {
                Log.d("MyWishLstProdAdpt_Mvk\$123", "checkedCount == itemCount::${adapter.checkedCount},isChecked::$checked")
                (activity as MyWishListActivity).viewModel?.allSelected?.setValue(true)
            } else {
                (activity as MyWishListActivity).viewModel?.allSelected?.setValue(false)
            }
        }
        else{
            Log.d("MyWishLstProdAdpt_Mvk\$123", "check box was already checked::$checkedCount")
            adapter.checkedCount=adapter.checkedCount-1
            adapter.items[companyViewHolder.adapterPosition].isChecked =false
            val viewModel = (activity as MyWishListActivity).viewModel
            if (viewModel != null) {
                val value = ""+sellerId
                Log.d("MyWishListViewModel_Mvk\$123", "removeFromSelectedListSupp:$value")
                val selected = viewModel.selectedSuppSet!!
                selected.remove(value)
                viewModel.selectedSuppLiveData!!.setValue(selected)
                viewModel.selectAllSupp.setValue(true)
                Log.d("MyWishListViewModel_Mvk\$123", "removeFromSelectedListSupp After Removed:" + Gson().toJson(selected))
            }
            // After an uncheck, allSelected is set false because at least one row is now
            // unchecked.
            if (adapter.checkedCount >= 0) {
                activity.viewModel?.allSelected?.setValue(false)
            }
        }
        // Rebinds all rows so each check icon reflects the updated flags.
        adapter.notifyDataSetChanged()
    }
}

class EnquiryClickListener(private val adapter: WishListAdapter, private val companyViewHolder: CompanyViewHolder) : View.OnClickListener{
    override fun onClick(v: View?) {
        val activity = adapter.wishListActivity as MyWishListActivity
        val favCompanyListModel = adapter.items[companyViewHolder.adapterPosition]
        val list = ArrayList<FavCompanyListData>()
        // The enquiry dialog takes a list, so the single tapped company is wrapped in a
        // one-element list.
        list.add(favCompanyListModel)
        activity.showMultiCompanyEnquiryFormDialog(list)
    }
}
