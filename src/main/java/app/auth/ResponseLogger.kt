/*
 * Logs any Resource passed to it: first its data as JSON and its message, then one line per
 * status, with ERROR sent through logError. Null is ignored, and a non-Resource argument throws
 * ClassCastException.
 */
package app.auth

import app.auth.BuyerBaseActivity.Companion.TAG
import app.network.Resource
import app.network.Status
import com.google.gson.Gson
import app.logging.ErrorLogger

val ResponseLogger: (Any?) -> Unit = { resource ->
    (resource as Resource<*>?)?.let { res ->
        ErrorLogger.log(TAG, "Response:" + Gson().toJson(res.data))
        ErrorLogger.log(TAG, "Message:" + res.message)
        when (res.status) {
            Status.SUCCESS -> {
                ErrorLogger.log(TAG, "Data:" + res.data)
                ErrorLogger.log(TAG, "SUCCESS")
            }
            Status.ERROR -> {
                ErrorLogger.logError(null, TAG, "ERRO MSG:1429:" + Gson().toJson(res.message))
            }
            Status.LOADING -> {
                ErrorLogger.log(TAG, "LOADING")
            }
        }
    }
}
