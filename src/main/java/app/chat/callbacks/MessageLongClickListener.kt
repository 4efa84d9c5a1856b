/*
 * Handles a long press on a chat message by offering to delete it. It records the pressed message
 * on the activity, then builds a bottom-sheet confirmation that shows the message text. The Yes
 * button is wired to an action listener that holds the activity and dialog, and the close button
 * to a dismiss listener. The sheet is shown through the shared colored-dialog helper.
 */
package app.chat.callbacks

import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.adapters2.MultiActionClickListener
import app.chat.ChatInquiryAdapter
import app.message.MessageDraft
import app.signin.DismissClickListener
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.google.android.material.bottomsheet.BottomSheetDialog

class MessageLongClickListener(
    val adapter: ChatInquiryAdapter,
    val message: MessageDraft
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val activity = adapter.context as ChattingActivityNew
        // This is set before the dialog is built, so the activity holds the selected message while
        // the confirmation is open. The message text below is read back from it.
        activity.chatDataStore = message
        
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.DialogAnimation)
        bottomSheetDialog.setContentView(R.layout.app_dialog_simple)
        // Touches outside the sheet do not dismiss it, so the user closes it with one of its
        // buttons.
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        
        val tvTitle = bottomSheetDialog.findViewById<View>(R.id.tvTitle) as TextView
        tvTitle.text = "Delete"
        tvTitle.visibility = View.GONE
        
        val btnClose = bottomSheetDialog.findViewById<View>(R.id.btnClose) as Button
        btnClose.visibility = View.VISIBLE
        
        val btnSubmit = bottomSheetDialog.findViewById<View>(R.id.btnSubmit) as Button
        btnSubmit.text = "Yes"
        
        val tvMessage = bottomSheetDialog.findViewById<View>(R.id.tvMessage) as TextView
        val messageText = "delete this message\n\n${activity.chatDataStore?.message}"
        tvMessage.text = messageText
        
        btnSubmit.setOnClickListener(MultiActionClickListener(19, activity, bottomSheetDialog))
        btnClose.setOnClickListener(DismissClickListener(bottomSheetDialog, 18))
        
        val window: Window = bottomSheetDialog.window!!
        AppUtils.showColoredDialog(0, window, bottomSheetDialog)
        
        // Returning true consumes the long press, so a normal click is not also delivered.
        return true
    }
}
