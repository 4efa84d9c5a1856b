package com.raldarel.melsalia.ui.main.activities.company

import android.content.Intent
import app.company.contacts.CompanyProductsFragment
import com.raldarel.melsalia.JobRun
import org.junit.Assert.assertEquals

/** What the job tests that reach a company page share: the page opened from the Intent a tap started. */
object CompanyPage {

    /** The texts the page shows on its Profile tab, then on its Products tab once that tab is tapped. */
    fun open(intent: Intent): Pair<List<String>, List<String>> {
        assertEquals(CompanyDetailsActivity::class.java.name, intent.component?.className)
        val page = JobRun.open(CompanyDetailsActivity::class.java, intent)
        JobRun.settle(10)
        val profile = JobRun.texts(page.window.decorView)
        page.binding.tabLayout.getTabAt(1)!!.view.performClick()
        JobRun.settle(20)
        val products = page.supportFragmentManager.fragments.filterIsInstance<CompanyProductsFragment>().first()
        return profile to JobRun.texts(products.requireView())
    }
}
