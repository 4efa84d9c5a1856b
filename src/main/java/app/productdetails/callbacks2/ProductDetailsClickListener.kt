/*
 * Handles clicks on the product overview screen; one listener is built per control, with a type
 * code that selects its action in onClick. The actions read and change state held on the owning
 * ProductOverviewFragment, its host activity and its view model, such as the scroll position, the
 * media URLs and the saved flag. Some branches start activities, such as the full-image viewer or
 * the share chooser, some call helpers on the host activity, and others post values to LiveData
 * for observers elsewhere. Type 10 and any unlisted type cast the host activity to
 * ProductDetailsNewActivity.
 */
package app.productdetails.callbacks2

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.filters.MultiTypeAdapter
import app.expand.DialogDismissClick
import app.network.NetworkUtils
import app.supplier.list.CallbackAdapter
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.others.FullImageActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import data.DataHolder
import dialogs.ParcelReader
import app.logging.ErrorLogger

class ProductDetailsClickListener(val owner: ProductOverviewFragment, val type: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            0 -> {
                // Opens the image viewer only when online; otherwise the activity shows its
                // no-network dialog.
                if(NetworkUtils.isConnected(owner.mActivity)) {
                    owner.productData?.productAllMedia?.let {
                        // Clears the list before copying so mediaUrls mirrors the product's
                        // current media; when product data or its media is null the whole block is
                        // skipped and the old list stays.
                        owner.mediaUrls.clear()
                        for(url in it){
                            owner.mediaUrls.add(url)
                        }
                        ArrayList(owner.mediaUrls)

                    }
                    val intent = Intent(owner.activity, FullImageActivity::class.java)
                    // The viewer opens at the fragment's current scroll position, the same index
                    // that DetailsTask type 0 advances.
                    intent.putExtra("POSITION", owner.scrollPosition)
                    intent.putExtra("IS_FROM", "PRODUCT")
                    intent.putExtra("PRODUCT_URL", "PRODUCT")
                    owner.mActivity.startActivity(intent)
                }else{
                    owner.mActivity.showNoNetworkDialog(false)
                }
            }
            1 -> {

                // Sharing does nothing when the product has no shared URL.
                if (owner.productData?.productDetails?.sharedUrl != null) {
                    val sharingIntent = Intent()
                    sharingIntent.action = Intent.ACTION_SEND
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Product")
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, owner.productData?.productDetails?.sharedUrl)
                    owner.startActivity(Intent.createChooser(sharingIntent, "Share"))
                }
            }
            2 -> {
                // Toggles the saved flag: a stored value of 1 sends 0, and anything else,
                // including missing data, sends 1.
                val save = if (owner.productData != null && owner.productData?.productDetails != null) owner.productData?.productDetails?.isSavedProduct else null
                var s = 1
                if (save != null && save == 1) {
                    s = 0
                }
                val activity = owner.mActivity
                // The !! throws if the product data or its id is null; this line sits before the
                // try, so that exception is not caught below.
                val productId = owner.productData?.productDetails?.id!!
                val callback = CallbackAdapter(owner, 7)
                try {
                    // A non-numeric id makes parseInt throw, and the catch logs it instead of
                    // sending the update.
                    activity.updateFavourite(Integer.parseInt(productId), s, callback)
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "ProDetNewAct_Mvk$123", "saveProductApi")
                }

            }
            3 ->{
                owner.mActivity.openCompanyDetails()
            }
            4 ->{
                owner.viewModel?.showLoader?.setValue(true)
            }
            5 ->{
                owner.mActivity.openCompanyDetails()
            }
            6 ->{
                Log.d(
                    "POVF_FragNew_Mvk$123",
                    "showVariationsDialog:variationsList:" + Gson().toJson(owner.variationItems)
                )
                Log.d(
                    "POVF_FragNew_Mvk$123",
                    "showVariationsDialog:variationsList Act:" + Gson().toJson(owner.reviewItems)
                )

                // Stores the variations copy and the product data in DataHolder's static fields
                // before the dialog is shown.
                DataHolder.pendingItems =  owner.variationsCopy
                DataHolder.filterCallback = owner.productData
                val declineReviewBottomSheetDialogFragment = VariationDialogFragment()
                declineReviewBottomSheetDialogFragment.show(owner.childFragmentManager, "MyDialogVariationsFragment")
            }
            7 ->{
                // Reuses the click handler already set on the description view.
                owner.binding.productDescription.performClick()
            }
            8 ->{
                owner.viewModel?.tabSelectLiveData?.setValue(1)
            }
           9 -> {
                // The sheet is shown only when there is at least one attribute key.
                if (owner.attributeKeys.size > 0){
                    val activity = owner.activity as BaseActivity
                    val names = owner.attributeKeys
                    val values = owner.attributeValues
                    // Bottom sheet listing the attribute names with their values
                    try {
                        // The dialog is kept in a static field on ParcelReader, so opening a new
                        // sheet replaces the reference to the earlier one.
                        ParcelReader.dialog = BottomSheetDialog(activity, 2132017456)
                        ParcelReader.dialog!!.setContentView(2131558541)
                        ParcelReader.dialog!!.setCancelable(true)
                        val adapter = MultiTypeAdapter(activity, names, values, 1)
                        val recyclerView = ParcelReader.dialog!!.findViewById<RecyclerView>(2131363095)
                        val closeButton = ParcelReader.dialog!!.findViewById<ImageView>(2131362495)
                        // Dialog.findViewById may return null, hence the safe calls on the close
                        // button and the list.
                        closeButton?.setOnClickListener(DialogDismissClick(10))
                        recyclerView?.adapter = adapter
                        ParcelReader.dialog?.show()
                    } catch (e: Exception) {
                        // Any exception while building or showing the sheet is logged, so the
                        // click does not crash.
                        ErrorLogger.logError(e, "SubCategoriesDialog_Mvk$123", "showAlertDialog")
                    }
               }

           }
            // Type 10 passes the click to the activity's back handling; every other unlisted type
            // clicks the activity's filter button.
            10 ->{
                (owner.activity as ProductDetailsNewActivity).handleBackPress()

            }
            else ->{
                (owner.activity as ProductDetailsNewActivity).binding.filterButton.performClick()

            }
        }
    }

}
