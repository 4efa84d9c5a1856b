package app.ui.adapter

import androidx.viewpager2.adapter.FragmentStateAdapter as c_2
import androidx.fragment.app.FragmentManager as X_2
import androidx.fragment.app.Fragment as x_2
import androidx.lifecycle.Lifecycle as s_2

class FragmentPagerAdapterImpl(
    fragmentManager: X_2, lifecycle: s_2, val mode: kotlin.Int
) : c_2(fragmentManager, lifecycle) {
    /**
     * addFragment always appends to both lists together, so index i in fragments matches index i
     * in fragmentTitles.
     */
    val fragments = ArrayList<x_2>()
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
     * Every mode indexes fragments directly, so a position outside 0 until fragments.size throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): x_2 {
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

    fun addFragment(fragment: x_2, title: kotlin.String) {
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
