/*
 * One click handler serves three kinds of control, picked by mode. Mode 0 raises a room row's
 * quantity by one, mode 1 lowers it, and any other mode selects a category tree item. The quantity
 * paths read the current count and selected ids from the row's views and report the new count to
 * the adapter's RoomQuantityCallback. They then redraw the count and the row's button state.
 * holder, regex and maxCount are loosely typed and cast per mode, so callers must pass the
 * matching objects.
 */
package app.adapters

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.RoomQuantityCallback
import app.inquiry.model.CategoryModel
import app.logging.ErrorLogger
import app.rfq2.CategoryViewHolder
import app.rfq2.TreeSelectListener
import app.ui.adapter.MultiTypeAdapter as RoomEditAdapter
import app.adapters.RoomEditViewHolder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.Room

class RoomEditClickListener(
    val holder  : Any,
    val regex  : RecyclerView.Adapter<*>,
    val index  : Int,
    val maxCount  : Any?,
    val mode  : Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode ) {
            0-> {
                var holder=holder as RoomEditViewHolder
                val binding = holder.binding
               var adapter= regex as RoomEditAdapter

                // Any failure while reading or reporting is logged and the method returns, so the
                // displayed count stays unchanged.
                var count:Int=0
                var id="0"
                try {
                    count= (binding.bindingGlobal as TextView).text.toString().toInt()
                    id =   (binding.binding as TextView).tag.toString() ?:"0"
                    if(com.bumptech.glide.TextChecks.isBlank(id))id=""
                    // The new quantity is reported before it is shown: a displayed 2 sends 3 to
                    // increaseQuantity and then displays 3.
                    var itemCpy =count+1
                    (adapter.callback2 as RoomQuantityCallback?)?.increaseQuantity((adapter.items[index] as Room).roomId,itemCpy,id)
                    count=itemCpy

                } catch (e: Exception) {
                    ErrorLogger.logError(e, "RoomEdit_Adpt_Mvk$123", "binding.ivPlus")
                   return
                }
                // For modes 0 and 1, maxCount carries an Int view type; null falls back to 0.
                val myViewType = (maxCount as Int?) ?: 0
                try {
                    // setButtonsState gets the new count, so the row's button state follows what
                    // is displayed.
                    RoomEditAdapter.setButtonsState(count, holder,myViewType)
                    (binding.bindingGlobal as TextView).text=count.toString()
                }catch (e: Exception) {
                    ErrorLogger.logError(e, "RoomEdit_Adpt_Mvk$123", "binding.ivPlus")
                }
            }
            1-> {
                var holder=holder as RoomEditViewHolder
                val binding = holder.binding
                var adapter= regex as RoomEditAdapter
                var count:Int=0
                var id="0"
                try {
                    count= (binding.bindingGlobal as TextView).text.toString().toInt()
                    id =   (binding.binding as TextView).tag.toString() ?:"0"
                    if(com.bumptech.glide.TextChecks.isBlank(id))id=""
                    var itemCpy =count
                    // At 0 nothing is reported or changed, so the count never goes below 0;
                    // reaching 0 also clears the ids, so going from 1 to 0 sends an empty id
                    // string.
                    if(itemCpy>0) {
                        itemCpy-=1
                        if(itemCpy==0)id=""
                        (adapter.callback2 as RoomQuantityCallback?)?.decreaseQuantity((adapter.items[index] as Room).roomId,itemCpy,id)
                        count=itemCpy
                    }

                } catch (e: Exception) {
                    ErrorLogger.logError(e, "RoomEdit_Adpt_Mvk$123", "binding.ivPlus")
                    return
                }
                val myViewType = (maxCount as Int?) ?: 0
                try {
                    RoomEditAdapter.setButtonsState(count, holder,myViewType)
                    (binding.bindingGlobal as TextView).text=count.toString()
                }catch (e: Exception) {
                    ErrorLogger.logError(e, "RoomEdit_Adpt_Mvk$123", "binding.ivPlus")
                }
            }
            else->{
                // In tree mode, holder is the CategoryModel, maxCount its view holder and index
                // its position; the listener receives the inverse of the current isSelected.
                val holder=holder as CategoryModel
                val adapter = regex as RoomEditAdapter
                val viewHolder  = maxCount as CategoryViewHolder
                // Only a leaf (no children) also gets its icon reset here; for a branch, the
                // listener alone decides what changes.
                if(holder.children.isNullOrEmpty()){
                    (adapter.callback2 as TreeSelectListener?)?.onTreeItemSelected(holder,index,!holder.isSelected )
                    viewHolder.leafIcon.setImageResource(R.drawable.social_link_bg)
                    Log.d("Mvk","if")
                }else{
                    (adapter.callback2 as TreeSelectListener?)?.onTreeItemSelected(holder,index,!holder.isSelected )
                }
            }
        }

    }
}
