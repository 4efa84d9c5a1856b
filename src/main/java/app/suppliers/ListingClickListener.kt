/*
 * Handles taps on the product listing screen. The constructor's type picks the action: 0 opens the
 * RFQ posting screen when a network is available, 1 opens the product filters, 2 selects the 'all'
 * chip, and any other value selects the 'yes' chip. The chip branches write the fragment's
 * customizableFilter and retryCount. They restyle tvAll and tvCustomizable so that one has a blue
 * background with white text and the other is grey, then call callProductsListApi from offset 0.
 * Branches 0 and 1 cast the fragment's activity to ProductListingActivity and throw if it is
 * another type.
 */
package app.suppliers

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.network.NetworkUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity

/**
 * One instance serves one control, because type is fixed at construction; a control that needs a
 * different action needs its own listener.
 */
class ListingClickListener(private  val fragment: ProductListFragment,
private val type: Int): View.OnClickListener {
        override fun  onClick(v: View)  {

                      when(type){

                        0->{
                        if (NetworkUtils.isNetworkAvailable(fragment.activity as ProductListingActivity)) {
                                // This is written on the companion before the activity starts, so
                                // the value is already set when PostRfqActivity is created.
                                PostRfqActivity.requestType = "post_rfq_request"
                              fragment.startActivity(
                                        Intent(
                                                fragment.activity as ProductListingActivity,
                                                PostRfqActivity::class.java
                                        )
                                )
                        } else {
                                // Without a connection nothing starts; the user sees only a short
                                // toast with the errorNoInternet text.
                                Toast.makeText(fragment.activity as ProductListingActivity, fragment.getString(R.string.errorNoInternet), Toast.LENGTH_SHORT).show()
                        }
                }

                        1->{ (fragment.activity as ProductListingActivity).openFilters("product")}

                        // A repeat tap on the chip that is already selected does nothing, so it
                        // neither resets paging nor refetches.
                        2->{  if (fragment.customizableFilter  != "all") {
                            fragment.customizableFilter = "all";
                            // retryCount is the paging offset handed to callProductsListApi, so
                            // setting it to 0 restarts the list at its first item.
                            fragment.retryCount = 0;
                            fragment.binding.tvAll.setBackgroundResource(R.drawable.rounded_blue_color_drawable);
                            var color= fragment.resources.getColor(R.color.appWhiteColor, null)
                            fragment.binding.tvAll.setTextColor(color);
                            fragment.binding.tvCustomizable.setBackgroundResource(R.drawable.rounded_grey_color_drawable);
                               var color1= fragment.resources.getColor(R.color.appColorGrey, null);
                            fragment.binding.tvCustomizable.setTextColor(color1);
                            fragment.callProductsListApi(fragment.retryCount, null);
                        }}

                        else->{
                        // This runs only when 'all' is current; if customizableFilter already
                        // holds another value, such as 'yes', the tap is ignored.
                        if (fragment.customizableFilter  == "all") {
                                fragment.retryCount = 0;
                                fragment.binding.tvCustomizable.setBackgroundResource(R.drawable.rounded_blue_color_drawable);
                                var color= fragment.resources.getColor(R.color.appWhiteColor, null)
                                fragment.binding.tvCustomizable.setTextColor(color);
                                fragment.binding.tvAll.setBackgroundResource(R.drawable.rounded_grey_color_drawable);
                                var color1= fragment.resources.getColor(R.color.appColorGrey, null);
                                fragment.binding.tvAll.setTextColor(color1);
                                // The new value is written after the chips are restyled but before
                                // the fetch, so it is already 'yes' when callProductsListApi runs.
                                fragment.customizableFilter ="yes";
                                fragment.callProductsListApi(fragment.retryCount, null);
                        }}
                }

                }

        }
