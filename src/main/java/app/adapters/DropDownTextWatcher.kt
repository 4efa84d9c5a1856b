/*
 * Text watcher for a room drop-down row. After the row's text changes, it reads the row's selected
 * ids and quantity, reports them to the owning fragment, and updates a "selected" count label. The
 * only constructor sets index to 0, so in practice only that branch of afterTextChanged runs. The
 * before and on hooks are empty.
 */
package app.adapters

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.TextView
import app.callbacks.RoomQuantityCallback
import app.logging.ErrorLogger
import app.myprofile.edit.SchoolSourcingFragment
import app.ui.adapter.MultiTypeAdapter as RoomEditAdapter
import app.adapters.RoomEditViewHolder
import com.google.gson.Gson

/**
 * The constructor picks the mode. With index 0 it watches a room row and reports it to the
 * fragment. maxCount is the int passed on to updateRoomData in mode 0.
 */
class DropDownTextWatcher : TextWatcher {


    /**
     * holder and regex are stored as Any and cast back in afterTextChanged, so they must be a
     * RoomEditViewHolder and the room adapter.
     */
    val holder: Any
    val regex: Any
    var maxCount: Int
    // 0: room drop-down row, 1: TextInputLayout line tracking
    val index: Int


    /**
     * Fixes index at 0, which selects the room-row branch of afterTextChanged.
     */
    constructor(
        holder: RoomEditViewHolder,
        regex: RoomEditAdapter,
        maxCount: Int,
    ) : super() {
        this.index = 0
        this.holder = holder
        this.regex = regex
        this.maxCount = maxCount
    }



    // Index 1 (a TextInputLayout's own line-count watcher) was material's code; nothing in the app builds it.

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
                var holder = holder as RoomEditViewHolder
                var regex = regex as RoomEditAdapter
                val binding = holder.binding
                // The selected ids live in one view's tag and the quantity in another view's text;
                // a non-numeric quantity makes toInt throw here, outside any try, so the exception
                // leaves afterTextChanged.
                var id = (binding.binding as TextView).tag.toString()
                var quantity = (binding.bindingGlobal as TextView).text.toString().toInt()
                 // Without a callback the fragment is not told, but the count label below is still
                 // updated.
                 var callback2 = regex.callback2 as RoomQuantityCallback?
                 callback2?.let {
                     var text = "onDropDownSelected::$maxCount, dropDownId:$id , quantity:$quantity"
                     Log.d("SSDEF_Mvk$123",text )
                     (callback2.fragment as SchoolSourcingFragment).updateRoomData(maxCount, quantity,id)
                 }

               var action= binding.paint as TextView
                try {
                    // parseIdList turns the tag into a list whose size drives the label: three ids
                    // show "[3] Selected", and an empty list hides it.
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
                    // If parsing throws, the label is hidden and the error is logged rather than
                    // raised.
                    action.visibility = View.GONE
                    ErrorLogger.logError(e, "RoomEdit_Adpt_Mvk$123", "setSelectedCount")
                }

                Log.d("RoomEdit_Adpt_Mvk$123", "afterTextChanged:"+editable+":"+Gson().toJson(id))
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
