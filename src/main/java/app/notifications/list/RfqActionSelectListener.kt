/*
 * Turns a spinner choice from items into an action. In mode 0, used by the notifications list, a
 * selection only casts owner. In any other mode owner is an RfqListFragment2, and a chosen action
 * opens a confirmation bottom sheet. Its Yes button passes the dialog, fragment, checked
 * positions, request path and favourite flag to DialogActionClickListener.
 */
package app.notifications.list

import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.listeners3.DialogActionClickListener
import app.rfq3.RfqListFragment2
import app.signin.DismissClickListener
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class RfqActionSelectListener(
    private val items: Array<String>,
    private val owner: Fragment,
    private val mode: Int
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View, i: Int, id: Long) {


        when (mode) {


            0 -> {
                val item = items[i]
                // Index 0 never triggers anything, and the cast throws ClassCastException if owner
                // is another fragment type.
                if (i >= 1) {
                    // the notifications list takes no action on a selection
                    owner as NotificationsListFragment
                }


            }


            else -> {
                val item = items[i]
                // Position 0 is skipped, so only entries from index 1 open the dialog.
                if (i >= 1) {
                    val f = (owner as RfqListFragment2)
                    val ref = f.checkedPosArray
                    // The path and favourite flag are held in Ref.ObjectRef boxes, so the Yes
                    // listener receives the holders rather than the strings themselves.
                    val path = Ref.ObjectRef<String>()
                    path.element = ""
                    val act = f.activity as RfqListActivity
                    val dialog = BottomSheetDialog(act, R.style.DialogStyle)
                    // The content is set first because findViewById searches the inflated layout.
                    dialog!!.setContentView(R.layout.dialog_layout_1)
                    // Touches outside the sheet do not dismiss it.
                    dialog.setCanceledOnTouchOutside(false)
                    val tv1 = dialog.findViewById<TextView>(R.id.message_text)
                    val tv2 = dialog.findViewById<TextView>(R.id.message_text_heading)
                    val negButton = dialog.findViewById<Button>(R.id.no_button)
                    val posButton = dialog.findViewById<Button>(R.id.yes_button)

                    val favVal = Ref.ObjectRef<String>()
                    favVal.element = "0"
                    // Labels map as follows: Delete gives path delete, Favourite gives favourite
                    // with flag 1, and Un Favourite gives favourite with flag 0. Any other label
                    // keeps the path empty and the flag 0.
                    if (item == "Delete"){
                        path.element = "delete"
                    }else if (item == "Favourite"){
                        path.element = "favourite"
                        favVal.element = "1"
                    }else if (item == "Un Favourite"){
                        path.element = "favourite"
                        favVal.element = "0"
                    }

                    tv2!!.text = item
                    // For Delete this reads "Are you sure? Do you want to Delete selected
                    // records".
                    tv1!!.text = "Are you sure? Do you want to $item selected records"
                    posButton!!.text = "Yes"
                    posButton.setOnClickListener(
                        DialogActionClickListener(
                            dialog,
                            f,
                            ref,
                            path,
                            favVal,
                            8
                        )
                    )
                    negButton!!.setOnClickListener(DismissClickListener(dialog, 26))
                    AppUtils.showColoredDialog(0, dialog.window!!, dialog)
                }

            } // end of else


        } // end of when


    }

    /**
     * Clearing the selection does nothing.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
