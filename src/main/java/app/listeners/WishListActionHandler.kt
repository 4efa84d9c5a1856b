/*
 * Reacts to values pushed to a single function object and picks its behaviour by the operationId
 * fixed at construction. Cases 0–3, 9 and 10 take a Resource<CommonResponse> and first log it as
 * JSON. LOADING sets createOrModuleProductGroupLiveData. SUCCESS, ERROR or a thrown exception sets
 * removeProductGroupLiveData, and a body status of "200" also fires refresh LiveData and shows a
 * toast. The other cases read or write the activity's groupId, sharedType, dialog and binding to
 * reload groups, set text or toggle the progress bar.
 */
package app.listeners

import android.util.Log
import android.view.View
import android.widget.Toast
import app.logging.ErrorLogger
import app.network.Resource
import app.network.Status
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.gson.Gson

/**
 * Shared tag for every Log.d and ErrorLogger call below, so all branches of this handler log under
 * one tag.
 */
private const val TAG = "MyWisLstAct_Mvk\$123"

// Observer callbacks of MyWishListActivity, selected by operationId.
class WishListActionHandler(private val activity: MyWishListActivity, private val operationId: Int) : (Any?) -> Unit
{

    // Entry point called with each observed value; the runtime type of data must match what the
    // chosen operationId expects, or the cast fails.
    override fun invoke(data: Any?) {
        // Each operationId maps to exactly one branch; any id not listed falls through to else and
        // is treated as a groupId update.
        when (operationId) {
            0 -> {
                // The cast sits outside the try block, so a value of another type throws out of
                // invoke instead of reaching the catch below.
                val res = data as Resource<CommonResponse>
                try {
                    // Serializes the whole Resource, including status, data and message, so the
                    // log shows the raw response for each state change.
                    Log.d(TAG, "callAddWishListGroupApi:Res:" + Gson().toJson(res))
                    when (res.status) {
                        Status.SUCCESS -> {
                            // Fired for every SUCCESS before the body is checked, so it is set
                            // even when the server reports a non-200 status or sends no body.
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val resData =
                                res.data
                            if (resData != null) {
                                // The status is compared as a string; for example "201" or "500"
                                // skips the restore signal and goes to the else branch.
                                if (resData.status == "200") {
                                    activity.viewModel?.restoreWishListProductLiveData?.setValue(true)
                                    Toast.makeText(activity, resData.message, Toast.LENGTH_SHORT)
                                        .show()
                                } else {
                                    // Shows the server's message only when it is non-null; a null
                                    // message on a non-200 status produces no toast.
                                    resData.message?.let {
                                        Toast.makeText(
                                            activity,
                                            it,
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                }
                            }
                        }

                        // ERROR sets the same flag as SUCCESS but only logs, so the user sees no
                        // toast for a failed call.
                        Status.ERROR -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val errorMsg = "Status.ERROR:;" + res.message
                            Log.d(TAG, errorMsg)
                        }

                        // LOADING is the only state that sets createOrModuleProductGroupLiveData;
                        // every other state resolves to removeProductGroupLiveData.
                        Status.LOADING -> {
                            activity.viewModel?.createOrModuleProductGroupLiveData?.setValue(true)
                        }
                    }
                } catch (e: Exception) {
                    // Keeps the flag consistent when handling throws, for example from
                    // serialization, so observers get the same end signal as for ERROR.
                    activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                    ErrorLogger.logError(e, TAG, "callAddWishListGroupApi")
                }
            }
            // Same flow as case 0, except that a non-200 success shows no toast at all.
            1 -> {
                val res = data as Resource<CommonResponse>
                try {
                    Log.d(TAG, "callDeleteWishListGroupApi:Res:" + Gson().toJson(res))
                    when (res.status) {
                        Status.SUCCESS -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val resData =
                                res.data
                            if (resData != null) {
                                if (resData.status == "200") {
                                    activity.viewModel?.restoreWishListProductLiveData?.setValue(true)
                                    Toast.makeText(activity, resData.message, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }

                        Status.ERROR -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val errorMsg = "Status.ERROR:;" + res.message
                            Log.d(TAG, errorMsg)
                        }

                        Status.LOADING -> {
                            activity.viewModel?.createOrModuleProductGroupLiveData?.setValue(true)
                        }
                    }
                } catch (e: Exception) {
                    activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                    ErrorLogger.logError(e, TAG, "callDeleteWishListGroupApi")
                }
            }
            // On a "200" success it refreshes both the supplier and the product lists rather than
            // restoring the wish list products.
            2 -> {
                val res = data as Resource<CommonResponse>
                try {
                    Log.d(TAG, "callAddRemoveWishListProductSupApi:Res:" + Gson().toJson(res))
                    when (res.status) {
                        Status.SUCCESS -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val resData =
                                res.data
                            if (resData != null) {
                                if (resData.status == "200") {
                                    // Supplier refresh is set before product refresh, so observers
                                    // are notified in that order.
                                    activity.viewModel?.supplierRefreshLiveData?.setValue(true)
                                    activity.viewModel?.productRefreshLiveData?.setValue(true)
                                    Toast.makeText(activity, resData.message, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }

                        Status.ERROR -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val errorMsg = "Status.ERROR:;" + res.message
                            Log.d(TAG, errorMsg)
                        }

                        Status.LOADING -> {
                            activity.viewModel?.createOrModuleProductGroupLiveData?.setValue(true)
                        }
                    }
                } catch (e: Exception) {
                    activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                    ErrorLogger.logError(e, TAG, "callAddRemoveWishListProductSupApi")
                }
            }
            // Folds the null check and the status check into one test, so a missing body and a
            // non-200 status both reach the else toast.
            3 -> {
                val res = data as Resource<CommonResponse>
                try {
                    Log.d(TAG, "callUserDeleteSharedWishlist:Res:" + Gson().toJson(res))
                    when (res.status) {
                        Status.SUCCESS -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val resData =
                                res.data
                            if (resData != null && resData.status == "200") {
                                activity.viewModel?.restoreWishListProductLiveData?.setValue(true)
                                Toast.makeText(activity, resData.message, Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                // Uses a safe call because resData may be null here; the toast
                                // then shows whatever resData?.message yields.
                                Toast.makeText(activity, resData?.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        Status.ERROR -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val errorMsg = "Status.ERROR:;" + res.message
                            Log.d(TAG, errorMsg)
                        }

                        Status.LOADING -> {
                            activity.viewModel?.createOrModuleProductGroupLiveData?.setValue(true)
                        }
                    }
                } catch (e: Exception) {
                    activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                    ErrorLogger.logError(e, TAG, "moveWishListSupplierToFolderApi")
                }
            }
            4 -> {
                // A Boolean is expected; the reload below runs whatever its value is.
                val isNeedToRefresh = data as Boolean
                val logs =
                    "onGroupRemoveLiveData Observed:presentType:" + activity.groupId
                Log.d(TAG, logs)
                val logs2 = "onGroupRemoveLiveData Observed:sharedType:" + activity.sharedType
                Log.d(TAG, logs2)
                // Reloads groups using the activity's current groupId and sharedType, so an
                // earlier else-branch update of groupId decides which group is reloaded.
                activity.loadWishListGroups(activity.groupId, activity.sharedType, false)
            }
            5 -> {
                val isDismiss = data as Boolean
                // Dismisses the dialog only if the activity holds one, then reloads the groups in
                // the same way as case 4.
                activity.dialog?.dismiss()
                val logs =
                    "dismissAddEditDialogLiveData Observed:presentType:" + activity.groupId
                Log.d(TAG, logs)
                val logs2 = "dismissAddEditDialogLiveData Observed:sharedType:" + activity.sharedType
                Log.d(TAG, logs2)
                activity.loadWishListGroups(activity.groupId, activity.sharedType, false)
            }
            6 ->{
                // Expects a non-null String; a null value fails this cast.
                val text = data as String
                activity.binding.textView.text = text.toString()
            }
            7 -> {
                // Only true shows the progress bar; false leaves it unchanged, so hiding it
                // depends on case 8.
                if (data as Boolean) activity.binding.progressBar.visibility = View.VISIBLE
            }
            8 -> {
                // Only true hides the bar with GONE, which also removes it from layout, unlike
                // INVISIBLE.
                if (data as Boolean) activity.binding.progressBar.visibility = View.GONE
            }
            9 -> {
                val res = data as Resource<CommonResponse>
                try {
                    Log.d(TAG, "moveWishListProductToFolder:Res:" + Gson().toJson(res))
                    when (res.status) {
                        Status.SUCCESS -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val resData =
                                res.data
                            // A "200" success refreshes only the product list, the counterpart to
                            // case 10, which refreshes suppliers.
                            if (resData != null && resData.status == "200") {
                                activity.viewModel?.productRefreshLiveData?.setValue(true)
                                Toast.makeText(activity, resData.message, Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                // Any other outcome, including a null body, still shows a toast
                                // built from the possibly null message.
                                Toast.makeText(activity, resData?.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        Status.ERROR -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val errorMsg = "Status.ERROR:;" + res.message
                            Log.d(TAG, errorMsg)
                        }

                        Status.LOADING -> {
                            activity.viewModel?.createOrModuleProductGroupLiveData?.setValue(true)
                        }
                    }
                } catch (e: Exception) {
                    activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                    ErrorLogger.logError(e, TAG, "moveWishListProductToFolder")
                }
            }
            10 -> {
                val res = data as Resource<CommonResponse>
                try {
                    Log.d(TAG, "moveWishListSupplierToFolderApi:Res:" + Gson().toJson(res))
                    when (res.status) {
                        Status.SUCCESS -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val resData =
                                res.data
                            // A "200" success refreshes only the supplier list.
                            if (resData != null && resData.status == "200") {
                                activity.viewModel?.supplierRefreshLiveData?.setValue(true)
                                Toast.makeText(activity, resData.message, Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                Toast.makeText(activity, resData?.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        Status.ERROR -> {
                            activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                            val errorMsg = "Status.ERROR:;" + res.message
                            Log.d(TAG, errorMsg)
                        }

                        Status.LOADING -> {
                            activity.viewModel?.createOrModuleProductGroupLiveData?.setValue(true)
                        }
                    }
                } catch (e: Exception) {
                    // Sets the same completion flag as ERROR before logging, so the screen still
                    // receives an end signal when handling fails.
                    activity.viewModel?.removeProductGroupLiveData?.setValue(true)
                    ErrorLogger.logError(e, TAG, "moveWishListSupplierToFolderApi")
                }
            }
            else -> {
                // A nullable String is stored as text; toString on null gives "null", so a null
                // value sets groupId to the four-letter string "null".
                activity.groupId = (data as String?).toString()
            }
        }
    }
}
