package app.datepicker

import android.content.DialogInterface
import android.util.Log

/**
 * Cancel listener of the RFQ date picker. Cancelling keeps whatever date the form already shows,
 * so there is nothing to undo; the cancel is only logged.
 */
class DatePickerCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        Log.d("PostRfqFrgStp2_Mvk\$123", "date picker cancelled")
    }
}
