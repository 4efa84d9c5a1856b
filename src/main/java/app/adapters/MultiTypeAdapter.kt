/*
 * RecyclerView adapter that shows one of two row kinds. The constructor's viewType picks the kind
 * once for the whole list: 0 shows rooms with their counts, and any other value shows staff
 * strength entries. items supplies the rows, and items2 is a parallel list read at the same
 * position, so the two must line up. onCreateViewHolder inflates the row, checks its child views
 * by id and wraps them in a binding; onBindViewHolder casts the holder back and fills those views.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.listeners4.ActivityWishListBinding
import views.inflate
import app.util2.AppUtils
import app.logging.ErrorLogger
import com.raldarel.melsalia.data.myprofile.NumberOfRooms
import com.raldarel.melsalia.data.myprofile.Room
import com.raldarel.melsalia.data.myprofile.StaffStrength
import com.raldarel.melsalia.data.myprofile.Strength

class MultiTypeAdapter(

    val items: ArrayList<*>,val items2: ArrayList<*>?,
    val viewType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only items is counted: a shorter items2 throws in the room branch, and makes the strength
     * branch log the error and skip the row.
     */
    override fun getItemCount(): Int {
        return when(viewType) {
            0-> items.size
            else->  items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(viewType) {
            0-> {
                var holderDef =  holder as  CacheFormat
                var item1=items[position]as Room
                // The casts assume items holds Room and items2 holds NumberOfRooms; a null items2
                // leaves the name view as it was.
                var item2 =items2?.get(position)  as NumberOfRooms?
                var binding= holderDef.binding
                item2?.let {
                    (binding.thirdView as TextView).text  =  item2.roomName?.trim()
                }
                var descr =item1.roomDropdownName
                (binding.firstView as TextView).visibility =View.VISIBLE
                (binding.firstView as TextView).apply {
                    // A null, blank or literal "null" drop-down name shows nothing; any other
                    // value is wrapped in brackets, so Deluxe becomes (Deluxe).
                    text= if (descr == null || AppUtils.isBlankTrimmed(descr) ||  AppUtils.equalsTrimmed(descr,"null")){
                        ""
                    }else
                        "("+descr+")"
                }
                (binding.secondView as TextView).text =item1.quantity.toString()
            }
            else-> {
                var holderDef =  holder as  StrengthBindingHolder
                var binding= holderDef.binding
                var strength:Strength?=null
                // The try yields the length of the staff strength text; any cast or index failure
                // is logged and the method returns, leaving the row showing whatever the recycled
                // holder last held.
                var  length =  try {
                    strength= items[position]  as Strength
                     var item2 =   items2!![position ] as StaffStrength
                    (binding.thirdView as TextView).text  =  strength.staffStrength
                    (binding.secondView as TextView).text  =  item2.name
                    strength.staffStrength.length
                }catch (e: Exception) {
                    ErrorLogger.logError(e, "SAdapt_Mvk$123", "onBindViewHolder")
                 return
                }
                var viewHolder=binding.firstView as LinearLayout
                try {
                    // An empty strength text gives length 0, which hides the LinearLayout; any
                    // other length shows it.
                    if (length == 0) {
                        viewHolder.visibility = View.GONE
                    } else {
                        viewHolder.visibility = View.VISIBLE
                    }
                }catch (e: Exception) {
                    ErrorLogger.logError(e, "SAdapt_Mvk$123", "onBindViewHolder")
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Branches on the adapter's own viewType, not the parameter; getItemViewType is not
        // overridden, so every row in one adapter is of one kind.
        return when(this.viewType) {
            0-> {
                val view = inflate(parent, "parent", 2131558678, parent, false)
                // missingId is advanced before each lookup, so when a child is absent, the
                // exception names the first missing one.
                var missingId = 2131363714
                val view1 = ViewBindings.findChildViewById<TextView>(view, 2131363714)
                if (view1 != null) {
                    missingId = 2131364019
                    val view2 = ViewBindings.findChildViewById<TextView>(view, 2131364019)
                    if (view2 != null) {
                        missingId = 2131364020
                        val view3 = ViewBindings.findChildViewById<TextView>(view, 2131364020)
                        if (view3 != null) {
                            var binding = ActivityWishListBinding(view as LinearLayout, view1, view2, view3, 25)
                            return CacheFormat(binding)
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into a
                // readable name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else->{
                val view = inflate(parent, "parent", 2131558690, parent, false)
                val layout = view as LinearLayout
                var missingId = 2131364087
                val view1 = ViewBindings.findChildViewById<TextView>(view, 2131364087)
                if (view1 != null) {
                    missingId = 2131364088
                    val view2 = ViewBindings.findChildViewById<TextView>(view, 2131364088)
                    if (view2 != null) {
                        var binding = ActivityWishListBinding(layout, layout, view1, view2, 26)
                        return StrengthBindingHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
