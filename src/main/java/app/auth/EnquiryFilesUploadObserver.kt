package app.auth

import android.util.Log
import app.network.Resource
import app.network.ResourceStatus

/**
 * Observes the upload of an enquiry's attachments (BuyerBaseActivity.callUploadEnquiryFiles,
 * submit-enquery-files). It holds nothing of the screen, so it can only report the outcome: nothing
 * in the app reads the upload's reply. The code named this one shared instance
 * ForgotPasswordFragment.instance, a name the forgot-password screen also uses.
 */
class EnquiryFilesUploadObserver private constructor() : (Resource<Any?>) -> Any? {

    override fun invoke(resource: Resource<Any?>): Any? {
        when (resource.status) {
            ResourceStatus.SUCCESS -> Log.d(TAG, "uploadEnquiryFiles:Res:" + resource.data)
            ResourceStatus.ERROR -> Log.d(TAG, "uploadEnquiryFiles:Err:" + resource.message)
            ResourceStatus.LOADING -> Log.d(TAG, "uploadEnquiryFiles:Loading")
        }
        return null
    }

    companion object {
        private const val TAG = "BuyerBase_Mvk\$123"

        @JvmField
        val instance = EnquiryFilesUploadObserver()
    }
}
