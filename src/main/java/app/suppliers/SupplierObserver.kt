/*
 * Reacts to LiveData emissions for the supplier list; type decides how the untyped value is read.
 * Types 0 to 3 all end with applyPaging on the fragment's request, followed by fetchSuppliers at
 * the fragment's skip. Type 0 takes a new filter request and restarts at 0, 1 refetches at the
 * current skip, and 2 and 3 copy an IdValue into the request's typeId and sortColumn and restart
 * at 0. Any other type treats the value as a filter count and updates the paint badge and the
 * mobile layout.
 */
package app.suppliers

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.model.ProductSearchRequest2
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.IdValue

class SupplierObserver(private val fragment: SupplierListFragment,
private val type: Int
) : Observer<Any?> {
        override fun onChanged(t: Any?){
                when (type) {

                        0->{
                                // A null filter keeps the existing request, so only skip is reset
                                // before the refetch.
                                val filters = t as ProductSearchRequest2?
                                Log.d("PLSupp_Mvk\$123", "suppReqFilterLiveData :Observed:")
                                fragment.skip = 0;
                                filters?.let { fragment.request = it }
                                val request = fragment.request
                                fragment.applyPaging(request);
                                fragment.fetchSuppliers(fragment.skip, request);
                        }

                        1->{

                                // Any emission refetches at the current skip instead of restarting
                                // from 0.
                                val reload = t as Boolean?
                                val request = fragment.request
                                fragment.applyPaging(request);
                                fragment.fetchSuppliers(fragment.skip, request)
                        }

                        2->{

                                var sortItem = t as IdValue
                                // value becomes typeId and id becomes sortColumn on the fragment's
                                // shared request, so this sort stays in place for later fetches
                                // from the other branches.
                                fragment.request.typeId = sortItem.value
                                fragment.request.sortColumn = sortItem.id
                               fragment.skip = 0;
                                val request = fragment.request
                                fragment.applyPaging(request)
                                fragment.fetchSuppliers(fragment.skip,
                                        request
                                );
                        }

                        3->{
                                // Same handling as type 2.
                                var sortItem = t as IdValue
                                fragment.request.typeId = sortItem.value
                                fragment.request.sortColumn = sortItem.id
                                fragment.skip = 0;
                                val request = fragment.request
                                fragment.applyPaging(request);
                                fragment.fetchSuppliers(fragment.skip, request
                                );
                        }

                        else->{

                                // This is a non-null cast, so a null or non-Int emission throws. A
                                // count of 2 shows '2' on a blue background; 0 or less hides the
                                // badge and turns the layout grey.
                                val filtersAddedCount = t as Int
                                if (filtersAddedCount > 0) {
                                        (fragment.binding.paint as TextView).text = filtersAddedCount.toString()
                                        (fragment.binding.paint as TextView).visibility = View.VISIBLE;
                                        (fragment.binding.mobile as LinearLayout).setBackgroundResource(R.drawable.rounded_blue_color_drawable);
                                } else {
                                        (fragment.binding.paint as TextView).text = filtersAddedCount.toString();
                                        (fragment.binding.paint as TextView).visibility = View.GONE;
                                        (fragment.binding.mobile as LinearLayout).setBackgroundResource(R.drawable.rounded_grey_color_drawable);
                                }
                        }
                }
        }
}
