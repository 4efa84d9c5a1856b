/*
 * Handles the results of three activity launches on an ImagePickerActivity, and the constructor's
 * integer chooses which one. Case 0 reads the picked URIs, records how many there were in b_2 and
 * passes them on. Case 1 passes a stored URI on with a true flag. Any other value handles a crop
 * result, comparing the growing list e with the count b_2 that case 0 sets. Every non-OK result
 * ends the activity as cancelled with an extra.error message.
 */
package app.imagepicker

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.github.drjacky.imagepicker.ImagePickerActivity
import androidx.activity.result.ActivityResultCallback
import java.io.IOException

class ImagePickerResultHandler(
    val activity: ImagePickerActivity,
    val doneBtn: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(o1: Any?) {
        val result = o1 as ActivityResult
        // doneBtn selects which launcher's result this instance handles
        when (doneBtn) {
            0 -> {
                val picker = activity.c
                // If the activity has no c, the result is dropped without finishing the activity.
                if (picker != null) {
                    val context: ImagePickerActivity = picker.a
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data: Intent? = result.data
                        val clipData: ClipData? = data?.clipData
                        if (clipData != null) {
                            // A fresh list replaces any earlier selection, so URIs from a previous
                            // pick never mix in.
                            picker.c = ArrayList()
                            var i = 0
                            val n: Int = clipData.itemCount
                            while (i < n) {
                                val item: ClipData.Item = clipData.getItemAt(i)
                                picker.c!!.add(item.uri)
                                ++i
                            }
                            val count = picker.c!!.size
                            // The count is kept so the crop branch below can tell when every
                            // picked image has come back; for three picked images, b_2 is 3.
                            context.b_2 = count
                            try {
                                // Exactly one item takes the single-URI path with flag false,
                                // while two or more go to setValue as the whole list.
                                if (count == 1) context.h(
                                        picker.c!!.first(),
                                        false
                                ) else context.setValue(picker.c!!)
                            } catch (ex: IOException) {
                                picker.b(2131951726)
                            }
                        } else {
                            // Single item
                            val uri: Uri? = data?.data
                            // An OK result with no URI reports an error through b instead of
                            // finishing the activity.
                            if (uri != null) {
                                try {
                                    context.b_2 = 1
                                    context.h(uri, false)
                                } catch (ex: IOException) {
                                    picker.b(2131951729)
                                }
                            } else picker.b(2131951726)
                        }
                    } else {
                        val intent: Intent = Intent()
                        intent.putExtra("extra.error", context.getString(2131951731))
                        context.setResult(Activity.RESULT_CANCELED, intent)
                        context.finish()
                    }
                }
            }
            1 -> {
                val picker = activity.d
                if (picker != null) {
                    val context: ImagePickerActivity = picker.a
                    if (result.resultCode == Activity.RESULT_OK) {
                        try {
                            // Case 1 ignores the returned data and uses the URI kept in d, which
                            // must be non-null or this line throws.
                            context.h(picker.d!!, true)
                        } catch (ex: IOException) {
                            picker.b(2131951729)
                        }
                    } else {
                        // a() on the provider runs before the cancelled result is set and the
                        // activity finishes.
                        picker.a()
                        val intent: Intent = Intent()
                        intent.putExtra("extra.error", context.getString(2131951731))
                        context.setResult(Activity.RESULT_CANCELED, intent)
                        context.finish()
                    }
                }
            }
            else -> {
                val cropProvider = activity.mCropProvider
                val context: ImagePickerActivity = cropProvider.a
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent = result.data!!
                    // The cropped file's location comes from the UCrop output extra, not from
                    // data.data.
                    val uri: Uri? = data.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
                    if (uri != null) {
                        // When c is set, each crop is collected. For example, with b_2 = 3, the
                        // first two results call setValue(fileToCrop) again, and the third returns
                        // all three URIs under extra.multiple_file_path.
                        if (cropProvider.c) {
                            // If e is null, nothing is added and the size check fails, so control
                            // falls through to setValue.
                            context.e?.add(uri)
                            val selectedFiles = context.e
                            if (selectedFiles != null && selectedFiles.size == context.b_2) {
                                val intent: Intent = Intent()
                                intent.putExtra("extra.multiple_file_path", context.e!!)
                                context.setResult(Activity.RESULT_OK, intent)
                                context.finish()
                            } else context.setValue(context.fileToCrop)
                        } else {
                            context.t = uri
                            if (context.d != null) {
                                uri.path
                                context.s = null
                            }
                            val compressionProvider = context.mCompressionProvider
                            // d(uri) on the compression provider picks between calling c with the
                            // crop provider's k and passing the URI straight to j.
                            if (compressionProvider.d(uri)) context.mCompressionProvider.c(
                                    uri,
                                    context.mCropProvider.k
                            ) else context.j(uri)
                        }
                    } else cropProvider.b(2131951729)
                } else {
                    cropProvider.a()
                    val intent: Intent = Intent()
                    intent.putExtra("extra.error", context.getString(2131951731))
                    context.setResult(Activity.RESULT_CANCELED, intent)
                    context.finish()
                }
            }
        }
    }
}
