/*
 * Click handlers for a wish-list company row. Tapping the row opens the company's details or,
 * while the adapter's isProcessing flag is set, forwards the tap to the row's check icon. Tapping
 * the favourite icon hands the item to the presenter.
 */
package app.wishlist

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.logging.ErrorLogger
import app.tasks.TaskRunnable
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity

class CompanyClickListener(private val adapter: WishListAdapter, private val favCompanyListModel: FavCompanyListData, private val companyViewHolder: CompanyViewHolder) :View.OnClickListener {

    override fun onClick(v: View?) {
        if(!adapter.isProcessing) {
            Log.d("MyWishLstProdAdpt_Mvk\$123", "favCompanyListModel.sellerId:" + favCompanyListModel.sellerId)
            val myWishListFragment = adapter.presenter.fragment
            val intent = Intent(myWishListFragment.activity, CompanyDetailsActivity::class.java)
            // The seller id is passed as a string extra under company_id; if the fragment's
            // moveFolderLauncher is null, nothing is launched.
            intent.putExtra("company_id", "" + favCompanyListModel.sellerId)
            myWishListFragment.moveFolderLauncher?.launch(intent)
        }
        else {
            companyViewHolder.binding.ivCheck.performClick()
        }
    }

}

class FavouriteClickListener(private val adapter: WishListAdapter, private val companyViewHolder: CompanyViewHolder, private val favCompanyListModel: FavCompanyListData) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!adapter.isProcessing) {
            try {
                // The favourite icon is disabled, and a TaskRunnable for this holder is posted to
                // the main thread 2000 ms later, before the presenter is called with the adapter's
                // folder id and permission.
                companyViewHolder.binding.ivFavourite.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(companyViewHolder, 14), 2000L)
                adapter.presenter.onFavouriteClick(adapter.folderId, favCompanyListModel, adapter.permission)
            } catch (e: Exception) {
                ErrorLogger.logException(e, "MyWishLstProdAdpt_Mvk\$123", "onClick: ")
            }
        }
    }

}
