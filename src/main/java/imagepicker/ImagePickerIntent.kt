/*
 * Builds the picker intent for ImagePickerActivity and hands it to a launcher lambda instead of
 * starting it. The mime filter and multi-select flag are read from the activity's extras once, at
 * construction. launchPicker prefers ACTION_GET_CONTENT and switches to ACTION_PICK when no
 * activity resolves it. The companion picks storage permissions by SDK level and keeps those the
 * manifest declares.
 */
package imagepicker

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.imagepicker.ImagePickerIntentLambda
import com.github.drjacky.imagepicker.ImagePickerActivity

internal class ImagePickerIntent(activity: ImagePickerActivity, private val launcher: ImagePickerIntentLambda) :
    CacheFormat(activity) {
    companion object {
        /**
         * Chosen once when the class loads: API 28 and below need read and write storage, API 33
         * and above need READ_MEDIA_IMAGES, and API 29 to 32 need read storage only.
         */
        val REQUIRED_PERMISSIONS = when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> // P = 9 (android 9)
                arrayOf(
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE,
                )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> // TIRAMISU = 13
                arrayOf(
                    READ_MEDIA_IMAGES,
                )

            else -> // P < SDK_INT < TIRAMISU (Android 10,11,12)
                arrayOf(
                    READ_EXTERNAL_STORAGE,
                )
        }

        /**
         * Returns those of [REQUIRED_PERMISSIONS] that the app's manifest requests.
         */
        fun ContextWrapper.getGrantedPermissions(): Array<String> {
            val granted = mutableListOf<String>()
            // Package info is fetched once per required permission, and a null or empty requested
            // list adds nothing. On API 30 with READ_EXTERNAL_STORAGE declared, the result is that
            // single permission.
            REQUIRED_PERMISSIONS.forEach { permission ->
                packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                    .requestedPermissions
                    .let { requestedPermissions ->
                        if (!requestedPermissions.isNullOrEmpty()) {
                            for (requested in requestedPermissions) {
                                if (requested == permission) {
                                    granted.add(permission)
                                    break
                                }
                            }
                        }
                    }
            }
            return granted.toTypedArray()
        }
    }

    private val mimeTypes: Array<String>
    private val multiple: Boolean

    init {
        // Without extras the picker gets no mime filter and single selection.
        val extras = activity.intent.extras ?: Bundle()
        mimeTypes = extras.getStringArray("extra.mime_types") ?: emptyArray()
        multiple = extras.getBoolean("extra.multiple", false)
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun launchPicker() {
        with(context) {

            val mimeTypes = mimeTypes
            val multiple = multiple
            var intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            if (mimeTypes.isNotEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The ACTION_PICK fallback is a fresh intent, so the openable category and URI grant
            // flags are not carried over.
            if (intent.resolveActivity(packageManager) == null) {
                intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                if (mimeTypes.isNotEmpty()) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }
            }

            // Multi-select is set on whichever of the two intents is used.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
            this@ImagePickerIntent.launcher.invoke(intent)
        }


    }

}
