/*
 * Builds the supplier home view by inflating its binding and adding two tabs, home first and then
 * products, before it returns the root for the fragment to show.
 */
package supplierhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.raldarel.melsalia.R

/** A supplier's home: its tabs, hidden behind a shimmer while loading (LiveDataObserver kind 6). */
class SupplierHomeFragment : Fragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: SupplierHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SupplierHomeBinding.inflate(inflater, container)
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.n15_supplier_home_tab_home))
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.n15_supplier_home_tab_products))
        return binding.root
    }
}
