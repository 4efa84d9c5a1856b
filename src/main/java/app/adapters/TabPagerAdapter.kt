package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of fragments that the caller puts in fragments before handing the adapter to its pager. */
class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragments: ArrayList<Fragment> = ArrayList()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
