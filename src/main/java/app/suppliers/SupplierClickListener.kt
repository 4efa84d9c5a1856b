/*
 * Handles taps on the supplier list screen; type picks the action. 0 opens the company filters on
 * the hosting ProductListingActivity, 1 selects the 'all' chip, and any other value selects the
 * 'yes' chip. The chip branches reset the fragment's skip to 0 and restyle bindingGlobal and
 * mActivity: the selected one gets a blue background with white text, and the other turns grey.
 * They then run applyPaging on the fragment's request before fetchSuppliers. A tap on the chip
 * that is already current does nothing, so repeat taps never refetch.
 */
package app.suppliers

import android.view.View
import android.widget.TextView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity

class SupplierClickListener(private val fragment: SupplierListFragment,
private val type:Int
): View.OnClickListener {

        override fun  onClick(v: View?) {
                when(type){
                        0->{
                                (fragment.activity as ProductListingActivity).openFilters("company");
                        }

                        1->{
                                // A repeat tap on 'all' is ignored, which leaves skip and the
                                // shown results unchanged.
                                if (fragment.customizable != "all") {
                                        fragment.customizable = "all";
                                        // skip is the offset passed to fetchSuppliers, so 0
                                        // restarts from the first result.
                                        fragment.skip = 0
                                        (fragment.binding.bindingGlobal as TextView).setBackgroundResource(R.drawable.rounded_blue_color_drawable);

                                        var color= fragment.resources.getColor(R.color.appWhiteColor, null)
                                        (fragment.binding.bindingGlobal as TextView).setTextColor(color);
                                        (fragment.binding.mActivity as TextView).setBackgroundResource(R.drawable.rounded_grey_color_drawable);
                                        var color1= fragment.resources.getColor(R.color.appColorGrey, null);
                                        (fragment.binding.mActivity as TextView).setTextColor(color1);
                                        val request = fragment.request
                                        // applyPaging runs on the same request object before the
                                        // fetch, so anything it sets on that request is in place
                                        // when fetchSuppliers runs.
                                        fragment.applyPaging(request);
                                        fragment.fetchSuppliers(fragment.skip, request);
                                }
                        }

                        else->{
                                // This only switches away from 'all'; when customizable already
                                // holds another value, the tap is ignored.
                                if (fragment.customizable == "all") {
                                        fragment.skip = 0
                                        (fragment.binding.mActivity as TextView).setBackgroundResource(R.drawable.rounded_blue_color_drawable);
                                        var color= fragment.resources.getColor(R.color.appWhiteColor, null)
                                        (fragment.binding.mActivity as TextView).setTextColor(color);
                                        (fragment.binding.bindingGlobal as TextView).setBackgroundResource(R.drawable.rounded_grey_color_drawable);
                                        var color1= fragment.resources.getColor(R.color.appColorGrey, null);
                                        (fragment.binding.bindingGlobal as TextView).setTextColor(color1);
                                        // The value is set after the restyling and before the
                                        // fetch, so it already reads 'yes' when fetchSuppliers
                                        // runs.
                                        fragment.customizable = "yes";
                                        val request = fragment.request
                                        fragment.applyPaging(request);
                                        fragment.fetchSuppliers(fragment.skip, request);
                                }
                        }
                }
        }
}
