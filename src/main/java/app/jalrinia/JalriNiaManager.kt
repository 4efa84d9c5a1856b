/*
 * Holds process-wide Jalrinia state as a singleton. configure() must run before credentials or
 * transformedEvents are read, because both are lateinit and throw until set. Each call replaces
 * the credentials and starts a new empty event list.
 */
package app.jalrinia

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

/*****************************************************************************************
 * JalriNiaManager
 ****************************************************************************************/
object JalriNiaManager {
    lateinit var credentials: JalriNiaCredentials
    lateinit var transformedEvents: MutableList<Any?>
    @JvmField
    var retryCount = 0

    @JvmField
    val successCodes = hashSetOf(200, 202)
    @JvmField
    val retryableCodes = hashSetOf(503, 504, 429)

    @JvmStatic
    fun configure(datasetID: String, url: String, accessKey: String) {
        // The access key is logged only as a mask, while the dataset ID and URL appear in clear
        // text.
        Logger.log(
                LoggingBehavior.APP_EVENTS,
                "CAPITransformerWebRequests",
                " \n\nJalrinia Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n",
                datasetID,
                url,
                "******"
        )
        credentials = JalriNiaCredentials(datasetID, url, accessKey)
        transformedEvents = ArrayList()
    }
}
