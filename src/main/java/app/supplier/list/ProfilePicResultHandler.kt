/*
 * Handles results returned to the account fragment's activity-result launchers, with the branch
 * chosen by the instance's fixed type code. For code 0 it takes a picked image URI, previews it,
 * and copies its bytes through a content-resolver file descriptor into a cache file. It then
 * uploads that file as a multipart avatar through the fragment's view model and observes the reply
 * with a ProfileResponseHandler. Any other code reloads the profile when the launched screen
 * returns OK or canceled.
 */
package app.supplier.list

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import api.FileRequestBody
import app.auth.BuyerBaseActivity
import dialogs.ActivityUtils
import app.image.ActivityNames
import app.io.StreamUtils
import app.listeners.ObserverWrapper
import app.network.AppPreferences
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProfilePicResultHandler(
    private val owner: AccountFragment,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(type){
            0 -> {
                val data: Intent? = result.data
                val resultCode: Int = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    //Image Uri will not be null for RESULT_OK
                    val uri = data?.data!!
                    // The URI is stored on owner first because the descriptor below is opened from
                    // owner.imageUri.
                    owner.imageUri = uri
                    ActivityNames.loadImage(owner.binding.profileImage, uri, true)
                    val activity = owner.activity as HomeActivity
                    val contentResolver: ContentResolver =
                        activity.getContentResolver()
                    // The descriptor is opened read-only ("r") with no cancellation signal.
                    val pfd: ParcelFileDescriptor? =
                        contentResolver.openFileDescriptor(
                            owner.imageUri!!, "r", null
                        )
                    val fileDiscriptor: FileDescriptor? =
                        pfd?.getFileDescriptor()
                    val inputStream: InputStream = FileInputStream(
                        fileDiscriptor
                    )
                    val copyFile =activity.cacheDir
                    // Because the name in cacheDir is fixed, each pick overwrites the previous
                    // copy.
                    val file: File = File(copyFile, "profilepic.jpg")
                    val outputStream: OutputStream = FileOutputStream(file)
                    // The nested use calls close outputStream, then inputStream, then pfd once the
                    // copy returns or throws.
                    pfd.use { inputStream.use { outputStream.use { StreamUtils.copy(inputStream, outputStream) } } }

                    // An empty copy counts as failure: it only shows a toast and nothing is
                    // uploaded.
                    if (file.length() > 0) {
                        val authToken = AppPreferences.getAccessToken(activity)
                        // Without a stored token nothing is sent and no message is shown.
                        if (authToken != null) {
                            // The progress dialog is kept on owner so that code outside this
                            // method can reach it once the upload answers.
                            owner.alertDialog = ActivityUtils.showProgressDialog(activity)
                            val requestFile1: RequestBody = FileRequestBody(file)
                            // The form part is named "avatar" and carries the cached file's name,
                            // profilepic.jpg.
                            val body1 = MultipartBody.Part.createFormData("avatar", file.name, requestFile1)
                            // Passing owner as the lifecycle owner ties delivery of the reply to
                            // the fragment's lifecycle.
                            owner.viewModel.updateProfile(authToken, body1).observe(owner,
                                ObserverWrapper(18, ProfileResponseHandler(owner, 3))
                            )
                        }
                    } else {
                        Toast.makeText(activity, "File not created", Toast.LENGTH_SHORT).show()
                    }
                } else if (resultCode == 64) {
                    // 64: the image picker reported an error
                    val activity = owner.activity as HomeActivity
                    Toast.makeText(activity, data?.getStringExtra("extra.error") ?: "Unknown Error!", Toast.LENGTH_SHORT).show()
                } else {
                    // Any other result code is only logged.
                    Log.d(BuyerBaseActivity.TAG, "Task canceled")
                }
            }
            else -> {
                val resultCode: Int = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    // Both OK and canceled trigger loadProfile; any other code does nothing.
                    owner.loadProfile()
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    owner.loadProfile()
                }
            }
        }

    }



}
