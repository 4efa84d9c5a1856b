package app.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.wishlist.ui.MyWishListFragment
import app.wishlist.ui.MyWishListProdsSuppFragment

/**
 * The two pages of a wishlist folder: page 0 its products, page 1 its suppliers. Each page gets
 * the folder the tabs fragment was opened with, under the keys MyWishListFragment reads.
 */
class TabPagerAdapter(private val owner: MyWishListProdsSuppFragment) : FragmentStateAdapter(owner) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val args = owner.arguments
        val pageArgs = Bundle()
        pageArgs.putString("folderName", args?.getString("name"))
        pageArgs.putString("folderId", args?.getString("folderid"))
        // The suppliers page reads its permission under the key spelled "permisssion".
        pageArgs.putString(if (position == 0) "permission" else "permisssion", args?.getString("permission"))
        pageArgs.putString("shared_type", args?.getString("shared_type"))
        val page = MyWishListFragment(position)
        page.requireArguments().putAll(pageArgs)
        return page
    }
}
