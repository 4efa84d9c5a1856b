/*
 * Handles a date picked as epoch milliseconds. A selection earlier than lmin clears the date field
 * and shows an error. Any other selection is formatted, stored in the shared lvar holder and shown
 * with the valid-date view.
 */
package app.rfq3

import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

class DateSelectedHandler(private val lmin: Long, private val fragment: PostRfqStep2Fragment,
                          private val lvar: Ref.ObjectRef<String>) : (Long?) -> Unit {
    override fun invoke(selection: Long?) {
        // dates before lmin are rejected
        if (selection!!<lmin){
            fragment.binding.dateText.setText("")
            fragment.binding.dateErrorText.setText("Please select valid date")
            fragment.binding.dateErrorText.visibility = View.VISIBLE
            fragment.binding.dateValidView.visibility = View.GONE
        }else {
            val selectedDate =
                SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                    .format(Date(selection))
            // The month abbreviation from the Locale.US pattern is lowercased using the device
            // locale, so both the stored and the shown text are in lower case.
            lvar.element = selectedDate.lowercase(Locale.getDefault())
            fragment.binding.dateText.setText(lvar.element)
            fragment.binding.dateErrorText.setText("")
            fragment.binding.dateErrorText.visibility = View.GONE
            fragment.binding.dateValidView.visibility = View.VISIBLE


        }
    }
}
