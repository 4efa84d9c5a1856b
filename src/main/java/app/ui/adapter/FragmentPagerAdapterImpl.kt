/*
 * Serves ViewPager2 pages from an in-memory list: addFragment appends a fragment and its title
 * together, getItemCount reports the list size and createFragment returns the stored instance at
 * that position. Every branch on mode gives the same result, so mode does not change behaviour.
 */
package app.ui.adapter

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

class FragmentPagerAdapterImpl(
    fragmentManager: FragmentManager, lifecycle: Lifecycle, val mode: kotlin.Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    val fragments = ArrayList<Fragment>()
    val fragmentTitles = ArrayList<String>()
    override fun getItemCount(): Int {
        return when (mode) {
            1 -> {
                fragments.size
            }

            0 -> {
                fragments.size
            }
            else -> fragments.size
        }
    }

    /**
     * Returns the instance added earlier rather than building one; a position outside the list
     * throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {
        return when (mode) {
            1 -> {
                fragments[position]
            }

            0 -> {
                fragments[position]
            }

            else -> fragments[position]
        }
    }

    fun addFragment(fragment: Fragment, title: kotlin.String) {
        when (mode) {
            1 -> {
                fragments.add(fragment)
                fragmentTitles.add(title)
            }

            else -> {
                fragments.add(fragment)
                fragmentTitles.add(title)
            }
        }
    }
}
