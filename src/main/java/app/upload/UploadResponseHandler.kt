package app.upload

import app.model.UploadResult
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import java.io.File

/**
 * The reply to a new profile photo (api/v2/update-user-pic). The progress dialog shows while it
 * loads; a stored photo (status 200) drops the cached file and reloads the profile, so the new
 * avatar is shown; any other reply shows its message. kind is the call site's id, kept for logs.
 */
class UploadResponseHandler(
    private val kind: Int,
    private val activity: MyProfileActivity,
    private val file: File
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val res = p1 as Resource<*>? ?: return
        when (res.status) {
            ResourceStatus.LOADING -> activity.dialog?.show()
            ResourceStatus.SUCCESS -> {
                activity.dialog?.dismiss()
                val result = res.data as UploadResult?
                if (result?.status == 200) {
                    file.delete()
                    activity.callGetMyProfileData(false, "upload_profile_pic")
                } else {
                    activity.showErrorDialog("", "" + result?.message)
                }
            }
            ResourceStatus.ERROR -> {
                activity.dialog?.dismiss()
                activity.showErrorDialog("", "" + res.message)
            }
        }
    }
}
