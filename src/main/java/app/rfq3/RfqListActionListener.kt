/*
 * Reacts to a click in one of two ways, chosen by action. Action 0 hands the item to
 * PostRfqActivity for editing and starts it through the owner's result launcher. Any other action
 * opens a full-screen close-confirmation dialog that lists close reasons from the owner's view
 * model through the owner's checkbox adapter. Its Yes button passes the RFQ id, the status box and
 * the dismiss flag to DialogActionClickListener.
 */
package app.rfq3

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ApiResponseHandler
import app.inquiry.model.RfqModel
import app.listeners3.DialogActionClickListener
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import data.DataHolder
import enquiry.adapter.DialogDismissClickListener
import kotlin.jvm.internal.Ref

class RfqListActionListener(private val item: RfqModel,val owner: RfqDetailFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The item itself travels through the shared DataHolder, not the intent, so it
                // must be set before launch.
                DataHolder.sessionHelper = item
                val intent = Intent(owner.activity as RfqListActivity, PostRfqActivity::class.java)
                intent.putExtra("type", "update_rfq_request")
                PostRfqActivity.requestType = "update_rfq_request"
                owner.resultLauncher.launch(intent)
            }
            else -> {
                val rfqId = item.rfqId
                // Without an id nothing happens, and no dialog is shown.
                if (rfqId != null) {
                    // A mutable box handed to the Yes listener; it holds "close" by the time the
                    // dialog is shown.
                    val status = Ref.ObjectRef<String>()
                    status.element = ""
                    val dialog = Dialog(owner.activity as RfqListActivity, R.style.FullScreenDialog)
                    dialog.setContentView(R.layout.confirmation_dialog)
                    dialog.setCanceledOnTouchOutside(false)

                    // Each !! throws if confirmation_dialog lacks that id.
                    val dialogTitle = dialog.findViewById<TextView>(R.id.dialogTitle)!!
                    val dialogMessage = dialog.findViewById<TextView>(R.id.dialogMessage)!!
                    val reasonsRecyclerView = dialog.findViewById<RecyclerView>(R.id.reasons_recycler_view)!!
                    val yesBtn = dialog.findViewById<Button>(R.id.yesBtn)!!
                    val noBtn = dialog.findViewById<Button>(R.id.noBtn)!!

                    // Starts false and is shared with DialogActionClickListener.
                    val dismissFlag = Ref.BooleanRef()
                    reasonsRecyclerView.setVisibility(View.VISIBLE)
                    // Tied to viewLifecycleOwner and removed again when the dialog is dismissed.
                    observeUntilDismissed(owner.viewModel.closeReasons, dialog, Observer { response ->

                        ApiResponseHandler.observeResult(
                            response,
                            reasonsRecyclerView,
                            null, owner
                        )
                    })
                    status.element = "close"

                    reasonsRecyclerView.setHasFixedSize(true)
                    reasonsRecyclerView.layoutManager = LinearLayoutManager(owner.activity as RfqListActivity, RecyclerView.VERTICAL, false)
                    // The owner's single adapter is reused by every dialog, so the list shows
                    // whatever state it already holds.
                    reasonsRecyclerView.adapter = owner.checkBoxAdapter
                    owner.checkBoxAdapter.notifyDataSetChanged()

                    dialogTitle.setText("Close")
                    dialogMessage.setText("Are you sure, Do you want to Close this RFQ?")
                    yesBtn.setText("Yes")



                    yesBtn.setOnClickListener(DialogActionClickListener(owner, dialog, rfqId, status, dismissFlag, 4))
                    noBtn.setOnClickListener(DialogDismissClickListener(dialog, 11))

                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    dialog.show()
                }


            }

        }
    }

    private fun <T> observeUntilDismissed(data: LiveData<T>, dialog: Dialog, observer: Observer<T>) {
        // LiveData delivers its current value, if any, at once, and then every change while the
        // view's lifecycle is active.
        data.observe(owner.viewLifecycleOwner, observer)
        // Replaces any earlier dismiss listener. Without this, each new dialog would add another
        // observer to the same LiveData until the view is destroyed.
        dialog.setOnDismissListener { data.removeObserver(observer) }
    }
}
