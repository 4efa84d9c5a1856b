package app.tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tab strategy of the company page pager (kind 7). Its tabs get their title from the custom
 * view the page sets on each tab once the mediator is attached, so nothing is set here.
 */
class TabBuilder(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
