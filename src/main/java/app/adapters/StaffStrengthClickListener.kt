/*
 * Click handler for one staff strength row. Modes 0 to 2 report choices 1 to 3, and any other mode
 * reports choice 4. Each call passes the item's id, the text of the matching view (b, c, d or e)
 * and the binding to the adapter's updateSelection.
 */
package app.adapters

import android.view.View
import android.widget.TextView
import com.raldarel.melsalia.data.myprofile.StaffStrength

class StaffStrengthClickListener(
    val adapter: MultiModeAdapter,
    val item: StaffStrength,
    val holder: StrengthViewHolder,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0-> {

                adapter.updateSelection( 1,item.id.toString(),(holder.binding.b as TextView).text.toString(), holder.binding, true )
            }
            1->{
                adapter.updateSelection( 2,item.id.toString(),(holder.binding.c as TextView).text.toString(), holder.binding, true )

            }
            2->{
                adapter.updateSelection( 3,item.id.toString(),(holder.binding.d as TextView).text.toString(), holder.binding, true )

            }
            else->{
                // Any mode outside 0 to 2, not just 3, lands here and reports 4.
                adapter.updateSelection( 4,item.id.toString(),(holder.binding.e as TextView).text.toString(), holder.binding, true )
            }
        }

    }
}
