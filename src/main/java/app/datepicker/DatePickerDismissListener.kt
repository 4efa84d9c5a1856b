package app.datepicker

import android.content.DialogInterface
import android.util.Log

/**
 * Dismiss listener of the RFQ date picker. The picked date is handled by the positive-button
 * listener, so a dismiss only closes the picker; it is logged.
 */
class DatePickerDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        Log.d("PostRfqFrgStp2_Mvk\$123", "date picker dismissed")
    }
}
