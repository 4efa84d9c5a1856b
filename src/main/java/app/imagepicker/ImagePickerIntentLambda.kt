/*
 * Turns an activity and an integer kind into a one-argument function, so one class can stand in
 * for several callbacks; in the launcher cases the argument is cast to Intent.
 */
package app.imagepicker

import android.app.Activity
import android.content.Intent
import com.github.drjacky.imagepicker.ImagePickerActivity

class ImagePickerIntentLambda(val activity: ImagePickerActivity, val kind: Int) : (Any?) -> Unit {

    // kind 0 to 3 hand the intent to one of the activity's launchers, any other finishes as cancelled
    override fun invoke(o1: Any?) {
        when (kind) {
            0 -> {
                activity.r.a(o1 as Intent)
            }
            1 -> {
                activity.p.a(o1 as Intent)
            }
            2 -> {
                activity.q.a(o1 as Intent)
            }
            3 -> {
                activity.q.a(o1 as Intent)
            }
            else -> {
                // Cancelling returns a fresh intent whose only extra is an error message resolved
                // from a string resource.
                val intent: Intent = Intent()
                intent.putExtra("extra.error", activity.getString(2131951731))
                activity.setResult(Activity.RESULT_CANCELED, intent)
                activity.finish()
            }
        }
    }
}
