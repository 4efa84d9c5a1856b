package home

import android.os.Bundle
import android.util.Log
import app.logging.ErrorLogger
import app.presenter.MyWishListPresenter
import app.supplier.list.WishlistCommentFragment
import app.wishlist.ui.MyWishListFragment
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import dialogs.DialogHolder

/**
 * What an option picked in a bottom sheet does. kind 6: the options sheet of a supplier in a
 * wishlist folder (NotificationParams.showFolderOptions), [owner] the folder's MyWishListFragment:
 * "comment" opens the supplier's comment screen, "remove" takes the supplier off the folder as
 * the favourite heart does.
 */
class SheetCallback(@JvmField val owner: Any?, @JvmField val kind: Int) {

    fun onOptionSelected(holder: DialogHolder, option: String) {
        when (kind) {
            6 -> {
                val fragment = owner as MyWishListFragment
                val activity = fragment.activity as MyWishListActivity
                val company = holder.data ?: return
                when (option) {
                    "comment" -> {
                        // The same screen and arguments as the folder's comment action
                        // (DialogActionClickListener kind 1).
                        try {
                            val commentFragment = WishlistCommentFragment(1)
                            val bundle = Bundle()
                            bundle.putParcelable("companyListNewModel", company)
                            bundle.putString("folder_id", holder.folderId)
                            bundle.putString("is_shared", if (activity.sharedType == "1") "YES" else "NO")
                            commentFragment.requireArguments().putAll(bundle)
                            activity.supportFragmentManager.beginTransaction()
                                .add(com.raldarel.melsalia.R.id.wish_list_relative, commentFragment, null)
                                .addToBackStack("MyWishListAddCommentQuantityFragment")
                                .commit()
                        } catch (e: Exception) {
                            ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "showFolderOptions")
                        }
                    }
                    "remove" -> MyWishListPresenter(fragment).onFavouriteClick(holder.folderId, company, holder.permission)
                }
            }
            else -> Log.d("SheetCallback", "kind $kind: $option")
        }
    }
}
