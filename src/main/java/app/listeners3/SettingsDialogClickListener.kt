/*
 * Closes the current settings dialog on every kind. Kind 2 also opens a bottom sheet with a text
 * field on SettingsActivity before closing. That sheet gets a fresh holder storing the activity,
 * dialog and inflated card binding, which all of its listeners share. Its watcher, close, title,
 * edit, cancel and done handlers are attached before it is shown.
 */
package app.listeners3

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.listeners4.ActivityWishListBinding
// The sheet's watcher and edit/done clicks are the holder-and-card listeners of this package.
import app.listeners3.TextChangeListener as DialogTextWatcher
import app.listeners3.EditToggleClickListener as DialogBindingClickListener
import app.ui.binding.ItemCardBinding
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class SettingsDialogClickListener(val activityWishListBinding: ActivityWishListBinding,
                                  val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds 0, 1 and every value other than 2 have the same effect: the current dialog is
        // dismissed.
        when (kind) {
            0 ->                     activityWishListBinding.dialog.dismiss()
        1 ->                    activityWishListBinding.dialog.dismiss()
        2 ->                {
                val activityinner = activityWishListBinding.mActivity as SettingsActivity
                    // A new holder is built on each click, so reopening the sheet never reuses the
                    // previous dialog or binding.
                    val dialoginner = ActivityWishListBinding(12, false)
                    dialoginner.dialogTitle = ""
                    // fails early when the view model is not initialized yet
                    activityinner.viewModel
                    val bindinginner = ItemCardBinding.inflateReasonSheet(LayoutInflater.from(activityinner))
                    dialoginner.mActivity = activityinner
                    // mActivity is assigned first because the sheet is created with it as context.
                    dialoginner.dialog = BottomSheetDialog(dialoginner.mActivity, R.style.TitleThemeColor)
                    dialoginner.dialog.setContentView(bindinginner.root as View)
                    // Must be set before the casts below, which read the binding back through the
                    // holder.
                    dialoginner.bindingGlobal = bindinginner
                    // Shows the done row, hides the title row and moves focus to the subtitle
                    // field.
                    bindinginner.doneLayout.setVisibility(View.VISIBLE)
                    (dialoginner.bindingGlobal as ItemCardBinding).titleLayout.setVisibility(View.GONE)
                    bindinginner.edtSubTitle.requestFocus()
                    (dialoginner.bindingGlobal as ItemCardBinding).edtSubTitle.addTextChangedListener(
                        DialogTextWatcher(1, dialoginner, bindinginner))
                    (dialoginner.bindingGlobal as ItemCardBinding).close.setOnClickListener(
                        DialogHelperClickListener(dialoginner, 0))
                    ((dialoginner.bindingGlobal as ItemCardBinding).titleText as TextView).setOnClickListener(
                        DialogHelperClickListener(dialoginner, 1))
                    (dialoginner.bindingGlobal as ItemCardBinding).imageContact.setOnClickListener(
                        DialogBindingClickListener(dialoginner, bindinginner, 0))
                    (dialoginner.bindingGlobal as ItemCardBinding).cancel.setOnClickListener(
                        DialogHelperClickListener(dialoginner, 2))
                    (dialoginner.bindingGlobal as ItemCardBinding).done.setOnClickListener(
                        DialogBindingClickListener(dialoginner, bindinginner, 1))
                    // The new sheet is shown first, and then the dialog this listener belongs to
                    // is closed.
                    dialoginner.dialog.show()
                    activityWishListBinding.dialog.dismiss()
                }
            else ->  activityWishListBinding.dialog.dismiss()
        }}}
