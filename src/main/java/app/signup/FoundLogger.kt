/*
 * Writes each observed nullable value to the Android debug log under a fixed tag, through one
 * shared instance.
 */
package app.signup

import android.util.Log

class FoundLogger : (String?) -> Unit {
    override fun invoke(found: String?) {
        Log.d("SUMNF_Mvk\$123", "Observed found:$found")

    }
    companion object {
        val Instance: FoundLogger = FoundLogger()
    }
}
