package app.rfq3

import android.util.Log

/**
 * The update-RFQ form's option choice (SelectionCallback type 27, ItemClickListener 14): the
 * option tapped and its position in the list shown.
 */
class UpdateRfqFragmentStub {
    var selectedValue: String? = null
    var selectedPosition: Int = -1

    fun onValueSelected(position: Int, values: List<String>) {
        selectedPosition = position
        Log.d("UpdateRfqFrag_Mvk$123", "onValueSelected:$position of ${values.size}")
    }
}
