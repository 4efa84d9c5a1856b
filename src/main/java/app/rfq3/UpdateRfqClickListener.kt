/*
 * Handles every click on the update-RFQ screen through a single onClick that branches on the
 * action number given at construction, so each button needs its own instance. Branches cast the
 * fragment's activity to PostRfqActivity and its binding views to EditText or CheckBox, and throw
 * ClassCastException if those types differ. Work is passed on to the fragment's base activity, its
 * view model, or observers and listeners built around the fragment. The fragment's
 * selectedProducts, updateRfqModel and attachedInquiryFiles are read and changed here. The last
 * branch checks the form field by field and opens a confirmation sheet only when every check
 * passes.
 */
package app.rfq3

import app.repo.mapStateCoroutine
import app.listeners.ObserverWrapper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import app.imagepicker.CompoundButtonHelper
import provider.ImagePickerMode
import app.listeners.ActionClickListener3
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.NetworkUtils
import app.signin.DismissClickListener
import app.util2.AppUtils
import app.wishlist.ui.MenuItemClickListener
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.R
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.UpdateRfqModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import data.AppData
import data.DataHolder

// Click handlers of the update-RFQ screen, chosen by action.
class UpdateRfqClickListener(
    private val fragment: UpdateRfqFragment,
    private val action: Int
) : View.OnClickListener {
    /**
     * The clicked view is never read, so the outcome depends only on action and the fragment's
     * current state.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Action 0 turns on cropping, including free-style crop, offers both image
                // sources, and sends the picked result to a RfqUpdateObserver built with 10.
                Log.d("UpdateRfqFrag_Mvk\$123", "pickImageFile")
                val postRfqActivity = fragment.activity as PostRfqActivity
                val imgPicker = CompoundButtonHelper(postRfqActivity)
                imgPicker.apply {
                    crop = true
                    cropFreeStyle = true
                    imageProvider = ImagePickerMode.BOTH
                    showSourceDialog(RfqUpdateObserver(fragment, 10))
                }
            }

            1 -> {
                (fragment.activity as PostRfqActivity).hideKeyBoard()
                // productSearchText is set before finish() so it already holds the activity name
                // when anything reads it after this screen closes.
                DataHolder.productSearchText = "PostRfqActivity"
                (fragment.activity as PostRfqActivity).finish()
            }

            2 -> {
                val attachedInquiryFiles = fragment.baseActivity.attachedInquiryFiles
                // Actions 2 and 4 do the same thing: files are submitted only when at least one is
                // attached, otherwise a toast is shown and nothing is sent.
                if (attachedInquiryFiles.isNotEmpty()) {
                    fragment.baseActivity.callSubmitEnquiryFiles()
                } else {
                    Toast.makeText(fragment.baseActivity, "file is empty", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            3 -> {
                val queryMap = HashMap<String, String>()
                // Both values are trimmed, so "  steel " is sent as "steel" and a blank field is
                // sent as an empty string.
                queryMap["searchkey"] = (fragment.binding.helperText as EditText).text.toString().trim()
                queryMap["quantity"] = (fragment.binding.errorText as EditText).text.toString().trim()
                val token = AppPreferences.getAccessToken(fragment.activity as BaseActivity)

                try {
                    // The JSON string is only logged; the map itself is what goes to the view
                    // model.
                    val json: String? = Gson().toJson(queryMap)
                    Log.d("UpdateRfqFrag_Mvk\$123", "callGenerateDescApi:Request:$json")
                    if (NetworkUtils.isNetworkAvailable((fragment.activity as PostRfqActivity))) {
                        // A null token makes token!! throw inside the try, so the catch below logs
                        // it instead of crashing. The result is observed with the activity as
                        // lifecycle owner.
                        fragment.postRfqViewModel.mapStateCoroutine(token!!, queryMap)
                            .observe(fragment.activity as PostRfqActivity,
                                ObserverWrapper(7, RfqUpdateObserver(fragment, 1))
                            )
                    } else {
                        (fragment.activity as PostRfqActivity).showNoNetworkDialog(false)
                    }
                } catch (e: Exception) {
                    // Any failure in this branch is logged only, and the user sees no message.
                    ErrorLogger.log(e, "UpdateRfqFrag_Mvk\$123", "callPostNewRfqApi:Exception:")
                }
            }

            4 -> {
                val arrayList = fragment.baseActivity.attachedInquiryFiles
                if (arrayList.isNotEmpty()) {
                    fragment.baseActivity.callSubmitEnquiryFiles()
                } else {
                    Toast.makeText(fragment.baseActivity, "file is empty", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            5 -> {
                // If baseResponse, its data or its unitsList is null, the run block below shows a
                // snackbar and no menu opens.
                AppData.baseResponse?.data?.unitsList?.let { tempuniteList ->
                    val binding = fragment.binding
                    val tempView: TextView = binding.titleText
                    // Clearing first keeps repeated clicks from stacking duplicate units in the
                    // list.
                    fragment.selectedProducts.clear()
                    for (u in tempuniteList) {
                        // Units are refilled on every click, so each menu item id is its position
                        // in selectedProducts.
                        fragment.selectedProducts.add(u.value)
                    }
                    val popup = PopupMenu(fragment.activity, tempView)
                    var index: Int = 0
                    for (s in fragment.selectedProducts) {
                        // Every item uses group 0 and order 0, so the menu shows the units in list
                        // order.
                        popup.menu.add(0, index, 0, s)
                        index += 1
                    }

                    // The click listener is given the raw unit list, not the copied names, along
                    // with the fragment and 2.
                    popup.setOnMenuItemClickListener(
                        MenuItemClickListener(
                            tempuniteList, fragment, 2
                        )
                    )
                    popup.show()

                } ?: run {
                    (fragment.activity as PostRfqActivity).showSnackbar("Units not available", (fragment.binding.dropdown as FrameLayout))
                }
            }

            else -> {
                var tempView: String = fragment.binding.titleText.text.toString()
                // Units are taken from the title view's tag, not its visible text. A missing tag
                // gives "", which fails the units check below.
                val index: String = fragment.binding.titleText.tag?.toString() ?: ""
                val productName: String = (fragment.binding.helperText as EditText).text.toString()
                // The fragment's own model is changed in place, so its fields are updated even
                // when validation fails.
                var model: UpdateRfqModel = fragment.updateRfqModel
                model.productName = productName
                model.quantity = (fragment.binding.errorText as EditText).text.toString()
                model.units = index
                model.description = (fragment.binding.searchText as EditText).text.toString()
                val checked: Boolean = (fragment.binding.note as CheckBox).isChecked

                // Only the first failing check is reported. For quantity, "0" and "007" are both
                // cleared and focused with their own messages, "000" fails the "00" check, and
                // "05" passes.
                if (TextChecks.isEmpty(model.productName)) {
                    (fragment.activity as PostRfqActivity).showSnackbar("Product name is required", (fragment.binding.dropdown as FrameLayout))
                } else if (TextChecks.isEmpty(model.quantity)) {
                    (fragment.activity as PostRfqActivity).showSnackbar("Quantity is required", (fragment.binding.dropdown as FrameLayout))
                } else if (model.quantity == "0") {
                    (fragment.binding.errorText as EditText).setText("")
                    (fragment.binding.errorText as EditText).requestFocus()
                    (fragment.activity as PostRfqActivity).showSnackbar("Quantity Should not be Zero", (fragment.binding.dropdown as FrameLayout))
                } else if (model.quantity!!.startsWith("00", false)) {
                    (fragment.binding.errorText as EditText).setText("")
                    (fragment.binding.errorText as EditText).requestFocus()
                    (fragment.activity as PostRfqActivity).showSnackbar("Quantity should not start with 00", (fragment.binding.dropdown as FrameLayout))
                } else if (TextChecks.isEmpty(model.units)) {
                    (fragment.activity as PostRfqActivity).showSnackbar("Units are required", (fragment.binding.dropdown as FrameLayout))
                } else if (checked) {
                    // The sheet reuses the delete dialog layout, and every text on it is replaced
                    // below.
                    val dialog = BottomSheetDialog(fragment.activity as PostRfqActivity, R.style.BottomSheetDialogThem)
                    dialog.setContentView(R.layout.delete_dialog)
                    // Touching outside does not close the sheet, so only its two buttons close it.
                    dialog.setCanceledOnTouchOutside(false)
                    val dialogTitle = dialog.findViewById<View>(R.id.title) as TextView
                    val message = dialog.findViewById<View>(R.id.delete_text) as TextView
                    val dialogMsg = dialog.findViewById<View>(R.id.deleteButton) as Button
                    val no = dialog.findViewById<View>(R.id.cancel) as Button
                    dialogMsg.text = fragment.getString(R.string.update)
                    dialogTitle.text ="Update RFQ!"
                    message.text = "Are you sure, You have entered required valid data and you want to update this RFQ?"
                    no.text = "No"
                    no.setOnClickListener(DismissClickListener(dialog, 28))
                    // The update button receives the already validated model together with the
                    // dialog and fragment.
                    dialogMsg.setOnClickListener(
                        ActionClickListener3(
                            dialog, fragment, model, 28
                        )
                    )

                    // window!! throws if the dialog has no window.
                    val window: Window = dialog.window!!
                    AppUtils.showColoredDialog(0, window, dialog)
                    // Returning here skips the scroll below, so the form stays where it is while
                    // the sheet is open.
                    return
                } else {
                    (fragment.activity as PostRfqActivity).showSnackbar("Please Accept Buying request posting Rules", (fragment.binding.dropdown as FrameLayout))
                }
                // This is reached only after a failed check or when the rules box is not ticked,
                // and it scrolls the form back to the top.
                fragment.binding.scroll.scrollTo(0, 0)
            }
        }
    }
}
