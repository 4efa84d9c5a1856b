package app.adapters

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.callbacks.RoomQuantityCallback
import app.logging.ErrorLogger
import app.myprofile.edit.SchoolSourcingFragment
import app.ui.adapter.MultiTypeAdapter as RoomEditAdapter
import app.adapters.RoomEditViewHolder as ClickListener
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

/**
 * The constructor picks the mode. With index 0 it watches a room row and reports it to the
 * fragment. With index 1 it tracks the EditText line count for its TextInputLayout. maxCount is
 * the int passed on to updateRoomData in mode 0, and the last seen line count in mode 1.
 */
class DropDownTextWatcher : TextWatcher {


    val holder: Any
    val regex: Any
    var maxCount: Int
    // 0: room drop-down row, 1: TextInputLayout line tracking
    val index: Int


    constructor(
        holder: ClickListener,
        regex: RoomEditAdapter,
        maxCount: Int,
    ) : super() {
        this.index = 0
        this.holder = holder
        this.regex = regex
        this.maxCount = maxCount
    }



    constructor(
        regex: TextInputLayout,
        holder: EditText,
    ) : super() {
        this.index = 1
        this.regex = regex
        this.holder = holder
        // Starts from the current line count, so the first edit is compared against it.
        this.maxCount = holder.lineCount
    }

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        before: Int,
        count: Int,
        after: Int,
    ) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        when (index) {
            0 -> {
                var holder = holder as ClickListener
                var regex = regex as RoomEditAdapter
                val binding = holder.binding
                var id = (binding.binding as TextView).tag.toString()
                // The quantity label must hold an integer, or this throws before the badge is
                // updated.
                var quantity = (binding.bindingGlobal as TextView).text.toString().toInt()
                 var callback2 = regex.callback2 as RoomQuantityCallback?
                 callback2?.let {
                     var text = "onDropDownSelected::$maxCount, dropDownId:$id , quantity:$quantity"
                     Log.d("SSDEF_Mvk$123",text )
                     (callback2.fragment as SchoolSourcingFragment).updateRoomData(maxCount, quantity,id)
                 }

               var action= binding.paint as TextView
                try {
                    // The badge shows how many ids the tag lists, e.g. three ids show "[3]
                    // Selected". An empty list or a parse failure hides it.
                    var id2 = RoomEditAdapter.parseIdList(id)
                    var listSize=id2.size
                    if (listSize>0)  {
                        action.visibility = View.VISIBLE
                        var share = "[$listSize] Selected"
                        action.text = share
                    }else{

                        action.visibility = View.GONE

                    }
                }catch (e: Exception) {
                    action.visibility = View.GONE
                    ErrorLogger.logError(e, "RoomEdit_Adpt_Mvk$123", "setSelectedCount")
                }

                Log.d("RoomEdit_Adpt_Mvk$123", "afterTextChanged:"+editable+":"+Gson().toJson(id))
            }
            else -> {
                val textInputLayout = regex as TextInputLayout
                textInputLayout.u(!textInputLayout.I0, false)
                if (textInputLayout.s) {
                    textInputLayout.n(editable)
                }
                if (textInputLayout.A) {
                    textInputLayout.v(editable)
                }
                val text = holder as EditText
                val issueCount = text.lineCount
                if (issueCount != maxCount) {
                    // Only a shrinking line count resets minimumHeight to the layout's B0. The
                    // stored count follows every change.
                    if (issueCount < maxCount) {
                        if (text.minimumHeight != textInputLayout.B0) {
                            text.minimumHeight = textInputLayout.B0
                        }
                    }
                    this.maxCount = issueCount
                }
            }

        }

    }



    private fun onPendingReset(start: Int, before: Int, count: Int, charSequence: CharSequence) {
    }

    private fun onPendingClear(start: Int, before: Int, count: Int, charSequence: CharSequence) {
    }

    private fun onPendingUpdate(start: Int, before: Int, count: Int, charSequence: CharSequence) {
    }

    private fun onPendingChange(start: Int, before: Int, count: Int, charSequence: CharSequence) {
    }
}
