/*
 * Applies three supplier-related network results to a supplier list fragment, with the
 * constructor's kind choosing elite suppliers (0), prime suppliers (1) or recommended states
 * (anything else). Each branch follows the same shape: a null resource is ignored, LOADING shows a
 * shimmer, and SUCCESS or ERROR switch back to content. Only a 200 payload status fills the
 * fragment's list and binds its adapter. Any other payload status, and any ERROR resource, hides
 * the fragment's whole root view. Exceptions, including a SUCCESS resource with no data, go to
 * ErrorLogger.
 */
package app.supplier.list

import android.util.Log
import android.view.View
import com.raldarel.melsalia.data.model.home.StateListResponse
import com.raldarel.melsalia.data.model.home.SupplierResponse
import com.google.gson.Gson
import app.network.Resource
import app.logging.ErrorLogger

private const val TAG = "BanModule_Mvk\$123"

/**
 * kind must match the Resource type the caller delivers, since invoke casts the argument without
 * checking.
 */
class SupplierResponseHandler(
    private val supplier: SupplierListFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val it = p1 as Resource<SupplierResponse>?
                if (it != null) {
                    try {
                        Log.d(TAG, "callFetchEliteSuppliers:Res:" + Gson().toJson(it))
                        when (it.status) {
                            Resource.Status.SUCCESS -> {
                                // Content is shown before the payload status is read, so the
                                // shimmer goes away whatever that status turns out to be.
                                supplier.showContent()
                                val response = it.data!!
                                when (response.status) {
                                    200 -> {
                                        // clear() empties the previous list object in place before
                                        // the field points at the new one, so anything else still
                                        // holding the old list sees it emptied.
                                        supplier.eliteSuppliers?.clear()
                                        supplier.eliteSuppliers = response.supplierModelList
                                        supplier.bindEliteAdapter()
                                    }
                                    400 -> {
                                        supplier.showContent()
                                        // Hiding the root view hides the whole section, not just
                                        // the list; nothing in this handler makes it visible
                                        // again.
                                        supplier.binding.root.visibility = View.GONE
                                        Log.d(TAG, "400")
                                    }
                                    else -> {
                                        supplier.showContent()
                                        supplier.binding.root.visibility = View.GONE
                                        // Logs the resource status, which is SUCCESS on this path,
                                        // not the payload status that led here.
                                        Log.d(TAG, "ERROR:" + it.status)
                                    }
                                }
                            }
                            Resource.Status.LOADING -> {
                                // The shimmer is shown for each LOADING update; the matching
                                // showContent comes with SUCCESS or ERROR.
                                supplier.showShimmer()
                            }
                            Resource.Status.ERROR -> {
                                supplier.showContent()
                                supplier.binding.root.visibility = View.GONE
                                Log.d(TAG, "ERROR:" + it.status)
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        ErrorLogger.logException(ex, TAG, "callFetchEliteSuppliers:Res")
                    }
                }
            }
            1 -> {
                val it = p1 as Resource<SupplierResponse>?
                if (it != null) {
                    try {
                        Log.d(TAG, "callFetchPrimeSuppliers:Res:" + Gson().toJson(it))
                        when (it.status) {
                            Resource.Status.SUCCESS -> {
                                supplier.showContent()
                                val response = it.data!!
                                when (response.status) {
                                    200 -> {
                                        supplier.primeSuppliers?.clear()
                                        supplier.primeSuppliers = response.supplierModelList
                                        supplier.bindPrimeAdapter()
                                        // Unlike the elite branch, an empty prime list after a 200
                                        // also hides the root view; a null list does not, since
                                        // the check needs true.
                                        if (supplier.primeSuppliers?.isEmpty() == true) {
                                            supplier.showContent()
                                            supplier.binding.root.visibility = View.GONE
                                        }
                                    }
                                    400 -> {
                                        supplier.showContent()
                                        supplier.binding.root.visibility = View.GONE
                                        Log.d(TAG, "400")
                                    }
                                    else -> {
                                        supplier.showContent()
                                        supplier.binding.root.visibility = View.GONE
                                        Log.d(TAG, "ERROR:" + it.status)
                                    }
                                }
                            }
                            Resource.Status.LOADING -> {
                                supplier.showShimmer()
                            }
                            Resource.Status.ERROR -> {
                                supplier.showContent()
                                supplier.binding.root.visibility = View.GONE
                                Log.d(TAG, "ERROR:" + it.status)
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        ErrorLogger.logException(ex, TAG, "callFetchPrimeSuppliers:Res")
                    }
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so an unexpected kind treats its argument
                // as a state list.
                val it = p1 as Resource<StateListResponse>?
                if (it != null) {
                    try {
                        Log.d(TAG, "Res:" + Gson().toJson(it))
                        when (it.status) {
                            Resource.Status.SUCCESS -> {
                                supplier.showContent()
                                val response = it.data!!
                                when (response.status) {
                                    200 -> {
                                        supplier.stateSuppliers?.clear()
                                        // states may be null when the payload has no data, leaving
                                        // stateSuppliers null before bindStateAdapter runs.
                                        supplier.stateSuppliers = response.data?.states
                                        supplier.bindStateAdapter()
                                    }
                                    400 -> {
                                        supplier.showContent()
                                        supplier.binding.root.visibility = View.GONE
                                        Log.d(TAG, "400")
                                    }
                                    else -> {
                                        supplier.showContent()
                                        supplier.binding.root.visibility = View.GONE
                                        Log.d(TAG, "ERROR:" + it.status)
                                    }
                                }
                            }
                            Resource.Status.LOADING -> {
                                supplier.showShimmer()
                            }
                            Resource.Status.ERROR -> {
                                supplier.showContent()
                                supplier.binding.root.visibility = View.GONE
                                Log.d(TAG, "ERROR:" + it.status)
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        // Each branch logs under its own label, so failures from the three
                        // requests can be told apart.
                        ErrorLogger.logException(ex, TAG, "callGetRecommendedStates:Res")
                    }
                }
            }
        }
    }
}
