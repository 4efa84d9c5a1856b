/*
 * Applies each Resource<HomeResponse> emitted for the recommended-products screen to the
 * fragment's views, lists and adapter. The constructor's mode picks one of two branches. Mode 0
 * also fills the room category strip and sends a "401" body to the session-expired screen. Any
 * other mode hides the categories and reacts only to "200" and "400". Within a branch, reset 0
 * replaces productList with a first page, while any other reset appends through updateProductList.
 * Paging state lives in the fragment companion's skipOffset, which tells a first load (0) from a
 * later page and is rewritten after each successful page.
 */
package app.ranking

import android.view.View
import app.home.model.Category
import app.home.model.HomeResponse
import app.logging.ErrorLogger
import app.network.Resource
import app.network.Status
import app.ranking.RecommendedProductsFragment.Companion.TAG
import app.ranking.RecommendedProductsFragment.Companion.skipOffset
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import com.google.gson.Gson

/**
 * Used as a plain function value over a nullable Resource. label only feeds the debug log text,
 * and reset and mode are only compared with 0.
 */
class RoomProductsResponseHandler(
    private val label: String,
    private val fragment: RecommendedProductsFragment,
    private val reset: Int,
    private val mode: Int
) : (Resource<HomeResponse>?) -> Unit {
    override fun invoke(data: Resource<HomeResponse>?) {
        // A null emission changes nothing on screen.
        if (data == null) return
        when (mode) {
            0 -> {
                try {
                    // The whole Resource is serialized with Gson on every emission, LOADING
                    // included.
                    ErrorLogger.debug(
                        TAG, "callGetRecommendedRoomProducts Res:_" + label + ":" + Gson().toJson(data));
                    when (data.status) {

                        Status.LOADING -> {
                            // The spinner is shown only while loading the first page, since
                            // skipOffset is still 0 then.
                            if (skipOffset == 0) {
                                fragment.viewModel?.progressVisible?.value = true
                            }
                        }

                        Status.SUCCESS -> {
                            fragment.binding.layoutContent.visibility = View.VISIBLE
                            fragment.viewModel?.progressVisible?.value = false


                            // The body's own status string decides the outcome apart from the
                            // transport Status. A SUCCESS whose data is null throws at the !! and
                            // ends in the catch below.
                            if (data.data!!.status == "200") {
                                fragment.binding.layoutNoData.visibility = View.GONE
                                fragment.binding.rvProducts.visibility = View.VISIBLE
                            } else if (data.data!!.status == "401") {
                                (fragment.activity as RoomsMainActivity).showSessionExpired(
                                    fragment.activity as RoomsMainActivity
                                )
                                // Returning skips every list update. The host is cast to
                                // RoomsMainActivity, so any other host throws ClassCastException
                                // into the catch.
                                return
                            } else {
                                // "400" and any other status are handled alike
                                if (skipOffset == 0) {
                                    // On a first page this shows the empty state and hides both
                                    // lists. On later pages, products already shown stay visible.
                                    fragment.viewModel?.progressVisible?.value = false
                                    fragment.binding.layoutNoData.visibility = View.VISIBLE
                                    fragment.binding.rvProducts.visibility = View.GONE
                                    fragment.binding.rvRoomCategories.visibility = View.GONE
                                    ErrorLogger.debug(TAG, "400,Skip:$skipOffset")
                                } else {
                                    ErrorLogger.debug(TAG, "400 else,Skip:$skipOffset")
                                }
                                return
                            }

                            // reset 0 means the response is a fresh first page that replaces the
                            // current products.
                            if (reset == 0) {
                                fragment.productList.clear()
                                if (data.data!!.data!!.categories!!.isEmpty()) {
                                    fragment.binding.rvRoomCategories.visibility = View.GONE
                                } else {
                                    // The category strip is built only once. If roomProductList
                                    // already holds entries, a later first-page reload keeps the
                                    // old categories. Example: 3 categories give 4 entries, "All"
                                    // with catId 0 followed by the 3.
                                    if (fragment.roomProductList.isEmpty()) {
                                        fragment.binding.rvRoomCategories.visibility = View.VISIBLE
                                        val allCat = Category()
                                        allCat.catName = "All"
                                        allCat.catId = 0
                                        fragment.roomProductList.add(allCat)
                                        fragment.roomProductList.addAll(data.data!!.data!!.categories!!)
                                        // The adapter is set up only after "All" and the server
                                        // categories are in roomProductList.
                                        fragment.setupRoomAdapter(0)
                                    }
                                }
                                fragment.productList.addAll(data.data!!.data!!.products!!)
                                fragment.topRankingProdAdapter.notifyDataSetChanged()
                                // The page size is 15. Example: 12 products gives hasMoreItems
                                // false and leaves skipOffset as it was. Exactly 15 products with
                                // pageNumber 1 sets skipOffset to 15.
                                if (fragment.productList.size < 15) {
                                    fragment.hasMoreItems = false
                                } else {
                                    fragment.hasMoreItems = true
                                    skipOffset = fragment.pageNumber * 15
                                    // The loading footer is added only when the server count
                                    // exceeds 15. A count of exactly 15 still sets hasMoreItems
                                    // true but adds no footer.
                                    if (data.data!!.count!! > 15) {
                                        fragment.topRankingProdAdapter.addLoadingFooter()
                                    }
                                }

                            } else {
                                // For an appended page, skipOffset is derived from pageNumber
                                // before the new products are passed on. This handler never
                                // changes pageNumber.
                                skipOffset = fragment.pageNumber * 15
                                fragment.updateProductList(data.data!!.data?.products!!)
                            }
                        }
                        // A transport failure is logged with the Resource message under the same
                        // tag as the catch.
                        Status.ERROR -> {
                            ErrorLogger.error(null, TAG, "RPF:290:" + data.message)
                            if (skipOffset == 0) {
                                fragment.viewModel?.progressVisible?.value = false
                                fragment.binding.layoutNoData.visibility = View.VISIBLE
                                fragment.binding.rvRoomCategories.visibility = View.GONE

                            } else {
                                // A failed later page only drops the footer and keeps the items
                                // already loaded.
                                fragment.topRankingProdAdapter.removeLoadingFooter()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any missing field hit by a !! (data, categories, products, count) or a host
                    // that is not RoomsMainActivity throws here. It is logged, and the adapter is
                    // told of any change already made to the list.
                    ErrorLogger.error(e, TAG, "getRecommendedRoomProducts")
                    // Runs after partial work too: productList may already be cleared or filled
                    // when a !! throws, so the adapter is resynced.
                    fragment.topRankingProdAdapter.notifyDataSetChanged()
                }

            }
            else -> {
                // This branch has the same LOADING, SUCCESS and ERROR flow, without categories or
                // session handling.
                try {
                    ErrorLogger.debug(
                        TAG,
                        "Response:_" + label + ":" + Gson().toJson(data)
                    )
                    when (data.status) {

                        Status.LOADING -> {
                            if (skipOffset == 0) {
                                fragment.viewModel?.progressVisible?.value = true
                            }
                        }

                        Status.SUCCESS -> {
                            fragment.viewModel?.progressVisible?.value = false


                            // Any status other than "200" returns without touching the lists. Only
                            // "400" on a first page shows the empty state; rvProducts visibility
                            // is never changed in this branch.
                            if (data.data!!.status == "200") {
                                fragment.binding.layoutNoData.visibility = View.GONE
                            } else {
                                if (data.data!!.status == "400") {
                                    if (skipOffset == 0) {
                                        fragment.viewModel?.progressVisible?.value = false
                                        fragment.binding.layoutNoData.visibility = View.VISIBLE
                                    }
                                    ErrorLogger.debug(TAG, "400")
                                }
                                return
                            }

                            if (reset == 0) {
                                fragment.productList.clear()
                                // Categories are hidden on every first page in this mode, whatever
                                // the response holds.
                                fragment.binding.rvRoomCategories.visibility = View.GONE
                                fragment.productList.addAll(data.data!!.data!!.products!!)
                                fragment.topRankingProdAdapter.notifyDataSetChanged()
                                if (fragment.productList.size < 15) {
                                    fragment.hasMoreItems = false
                                } else {
                                    fragment.hasMoreItems = true
                                    skipOffset = fragment.pageNumber * 15
                                    // As in mode 0, the footer depends on count exceeding 15, and
                                    // a null count throws into the catch.
                                    if (data.data!!.count!! > 15) {
                                        fragment.topRankingProdAdapter.addLoadingFooter()
                                    }
                                }

                            } else {
                                // skipOffset is again computed from pageNumber before the appended
                                // products are handed to the fragment.
                                skipOffset = fragment.pageNumber * 15
                                fragment.updateProductList(data.data!!.data?.products!!)
                            }
                        }
                        Status.ERROR -> {
                            ErrorLogger.error(null, TAG, "RPF:290:" + data.message)
                            // A first-page error shows the empty state. A later-page error removes
                            // the footer instead.
                            if (skipOffset == 0) {
                                fragment.viewModel?.progressVisible?.value = false
                                fragment.binding.layoutNoData.visibility = View.VISIBLE

                            } else {
                                fragment.topRankingProdAdapter.removeLoadingFooter()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // This is logged under a different message from mode 0, so the two branches
                    // can be told apart in logs.
                    ErrorLogger.error(e, TAG, "getRecommendedProducts")
                    fragment.topRankingProdAdapter.notifyDataSetChanged()
                }
            }
        }
    }


}
