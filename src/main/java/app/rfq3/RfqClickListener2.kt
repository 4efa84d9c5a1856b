/*
 * Routes each click on the post RFQ form to one of six actions, chosen by the integer fixed at
 * construction: picking an image, leaving the screen, uploading attached files, validating and
 * confirming the RFQ, requesting a generated description, or opening the unit picker. All branches
 * read and write state through the given PostRfqFragment, mainly its view binding, view model and
 * unit list. The host activity is cast to PostRfqActivity throughout, so this listener must only
 * be attached inside that activity. Confirmed posts and description replies are handed on to other
 * listeners and handlers, not finished here.
 */
package app.rfq3

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import app.auth.BuyerBaseActivity
import app.enquiry.send2.FilterMenuListener
import app.imagepicker.CompoundButtonHelper
import provider.ImagePickerMode
import app.listeners.ActionClickListener3
import app.logging.ErrorLogger
import app.myprofile.edit.CallbackWrapper
import app.repo.mapStateCoroutine
import app.network.AppPreferences
import app.network.NetworkUtils
import app.signin.DismissClickListener
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.PostRfqModel
import com.bumptech.glide.TextChecks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import data.AppData
import data.DataHolder
import java.util.HashMap

/**
 * Click handler shared by the post RFQ form; [kind] selects which action runs.
 */
class RfqClickListener2(val fragment: PostRfqFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val f = fragment
        when (kind) {
            0 -> {
                // Configures the picker to crop without a fixed ratio and offer both sources, then
                // passes the result to a PostRfqResultHandler bound to this fragment.
                val bh = CompoundButtonHelper(f.activity as PostRfqActivity)
                bh.crop = true
                bh.cropFreeStyle = true
                bh.imageProvider = ImagePickerMode.BOTH
                bh.showSourceDialog(PostRfqResultHandler(f, 7))
            }
            1 -> {
                (f.activity as PostRfqActivity).hideKeyBoard()

                // The marker string is written to the shared holder before the back stack is
                // popped.
                DataHolder.productSearchText = "PostRfqActivity"

                (f.activity as PostRfqActivity).supportFragmentManager.popBackStack()
            }
            2 -> {
                // Upload is only started when at least one file is attached; otherwise the user
                // only gets a toast.
                if (f.baseActivity.attachedInquiryFiles.size > 0) {
                    f.baseActivity.callSubmitEnquiryFiles()
                } else {
                    Toast.makeText(f.baseActivity, "file is empty", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val quantityType = f.binding.titleText.text.toString()
                var unitId = ""

                // The `!!` operators make this branch require the view model's options and units
                // list to be loaded before it runs.
                val model = f.postRfqViewModel.optionsResponse?.data!!.unitsList
                for (unit in model!!) {
                    // Maps the displayed unit label back to its id; with duplicate labels the last
                    // match wins, and with no match unitId stays empty, which the units check
                    // below rejects.
                    if (unit.value == quantityType) unitId = unit.id!!
                }

                val request = PostRfqModel()
                request.productName = f.binding.helperText.text.toString()
                request.category = f.categoryId
                request.quantity = f.binding.errorText.text.toString()
                request.units = unitId
                request.description = f.binding.searchText.text.toString()

                // Attributes are sent only when the attribute array has entries and the fragment's
                // enabled flag is set; an empty JSON object is sent as an empty string.
                if (f.requestArray.length() > 0 && f.enabled) {
                    request.productAttributes = f.requestJson.toString()
                    if (request.productAttributes == "{}") request.productAttributes = ""
                }

                when {
                    // Checks run in order and only the first failure is reported, focusing the
                    // offending field where one exists.
                    TextChecks.isEmpty(request.productName) -> {
                        f.binding.helperText.requestFocus()
                        (f.activity as PostRfqActivity).showSnackbar("Enter Product Name", f.binding.root)
                    }
                    TextChecks.isEmpty(request.quantity) -> {
                        f.binding.errorText.requestFocus()
                        (f.activity as PostRfqActivity).showSnackbar("Quantity is required", f.binding.root)
                    }
                    // Only the exact text "0" is caught here; for example "007" fails the next
                    // check, while "05" passes both.
                    request.quantity == "0" -> {
                        f.binding.errorText.setText("")
                        f.binding.errorText.requestFocus()
                        (f.activity as PostRfqActivity).showSnackbar("Quantity Should not be Zero", f.binding.root)
                    }
                    request.quantity!!.startsWith("00") -> {
                        f.binding.errorText.setText("")
                        f.binding.errorText.requestFocus()
                        (f.activity as PostRfqActivity).showSnackbar("Quantity should not start with 00", f.binding.root)
                    }
                    TextChecks.isEmpty(request.units) -> {
                        (f.activity as PostRfqActivity).showSnackbar("Select a Unit Type", f.binding.root)
                    }
                    TextChecks.isEmpty(request.description) -> {
                        f.binding.searchText.requestFocus()
                        (f.activity as PostRfqActivity).showSnackbar("Enter Description", f.binding.root)
                    }

                    else -> {

                        // The posting-rules box must always be checked; the terms box is only
                        // required while buttonRow is visible.
                        if (f.binding.note.isChecked) {

                            if (f.binding.buttonRow.visibility == View.VISIBLE && !f.binding.footnote.isChecked) {
                                (f.activity as PostRfqActivity).showSnackbar("Please accept Privacy of Use & Terms and Policies", f.binding.root)
                            } else {

                                request.agreeToTerms = "true"
                                Log.d("PostRfqFrag_Mvk$123", "PostRfqModel:" + Gson().toJson(request))

                                // The request is not sent here: the confirmation sheet's submit
                                // button receives the built request through ActionClickListener3,
                                // and its cancel button only dismisses the sheet.
                                val dialog =
                                    BottomSheetDialog(f.activity as PostRfqActivity, R.style.BottomSheetDialog)
                                dialog.setContentView(R.layout.dialog_confirmation)
                                dialog.setCanceledOnTouchOutside(false)

                                val top_label = dialog.findViewById<View>(R.id.top_label) as TextView
                                val sub_text = dialog.findViewById<View>(R.id.sub_text) as TextView
                                val ok = dialog.findViewById<View>(R.id.ok) as Button
                                val cancel = dialog.findViewById<View>(R.id.cancel) as Button

                                ok.text = f.getString(R.string.submit)
                                top_label.text = "Post RFQ!"
                                sub_text.text =
                                    "Are you sure, You have entered required valid data and you want to post this RFQ?"
                                cancel.text = "No"

                                cancel.setOnClickListener(DismissClickListener(dialog, 21))
                                ok.setOnClickListener(ActionClickListener3(dialog, f, request, 24))

                                val window = dialog.window
                                // `window` is asserted non-null before the sheet is styled and
                                // shown.
                                AppUtils.showColoredDialog(0, window!!, dialog)
                                // The form keeps its scroll position while the confirmation is shown
                                return
                            }
                        } else {
                            (f.activity as PostRfqActivity).showSnackbar("Please accept Buying request posting Rules", f.binding.root)
                        }

                    }
                }
                // Reached after any validation failure or missing rules acceptance, so the user is
                // brought back to the top of the form.
                f.binding.scroll.scrollTo(0, 0)
            }
            4 -> {
                // Inputs are trimmed before validation, so whitespace alone counts as empty.
                val searchText = f.binding.helperText.text.toString().trim()
                val quantityText = f.binding.errorText.text.toString().trim()
                val quantityType = f.binding.titleText.text.toString().trim()

                when {
                    // The literal text "null" is rejected as well as blank input.
                    AppUtils.isBlankTrimmed(searchText) || AppUtils.equalsTrimmed(
                        searchText,
                        "null"
                    ) -> {
                        (f.activity as PostRfqActivity).showSnackbar("Product name cannot be empty", f.binding.root)
                    }
                    // A name of one character, such as "a", is refused; the blank check runs
                    // first, so empty input never reaches this one.
                    searchText.length < 2 -> {
                        (f.activity as PostRfqActivity).showSnackbar("Enter valid product name", f.binding.root)
                    }
                    AppUtils.isBlankTrimmed(quantityText) || AppUtils.equalsTrimmed(
                        quantityText,
                        "null"
                    ) -> {
                        (f.activity as PostRfqActivity).showSnackbar("Quantity cannot be empty", f.binding.root)
                    }
                    // Unlike the post branch, a quantity of exactly "0" is not rejected here;
                    // "001" is.
                    quantityText.startsWith("00") -> {
                        (f.activity as PostRfqActivity).showSnackbar("Quantity should not start with 00", f.binding.root)
                    }


                    else -> {

                        // Only the product name and quantity go into this request, under the keys
                        // searchkey and quantity.
                        val request = HashMap<String, String>()
                        request["searchkey"] = searchText
                        request["quantity"] = quantityText

                        // The token is asserted non-null when the call is made, so a missing token
                        // throws inside the try block and is logged.
                        val token = AppPreferences.getAccessToken(f.activity as BuyerBaseActivity)

                        try {
                            Log.d(
                                "PostRfqFrag_Mvk$123",
                                "callGenerateDescApi:Request:" + Gson().toJson(request)
                            )
                            // Without a connection no request is made and the no-network dialog is
                            // shown instead.
                            if (NetworkUtils.isNetworkAvailable(f.activity as PostRfqActivity)) {
                                // The returned LiveData is observed with the activity as lifecycle
                                // owner, and the reply goes to a PostRfqResultHandler through
                                // CallbackWrapper.
                                f.postRfqViewModel.mapStateCoroutine(token!!, request)
                                    .observe(f.activity as PostRfqActivity, CallbackWrapper(29, PostRfqResultHandler(f, 0)))
                            } else {
                                (f.activity as PostRfqActivity).showNoNetworkDialog(false)
                            }

                        } catch (e: Exception) {
                            // Any exception from building or starting the request is logged rather
                            // than crashing the click.
                            ErrorLogger.logException(e, "PostRfqFrag_Mvk$123", "callPostNewRfqApi:Exception:")
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 4 lands here; it reads the global AppData options, not
                // the view model's copy used by the post branch, and falls back to loading the
                // dropdowns when no unit list is present.
                AppData.optionsResponse?.data?.unitsList?.let { response_list ->

                    val view = f.binding.titleText

                    val listAdapter = f.unitValues

                    listAdapter.clear()
                    response_list.forEach {
                        // f.unitValues is cleared above, then filled again with the values.
                        listAdapter.add(it.value)
                    }

                    // The menu is anchored to the unit field.
                    PopupMenu(f.activity, view).run {

                        // Each menu item's id is its index in unitValues, so the selection
                        // listener can look the label up by position.
                        listAdapter.forEachIndexed { index, item ->
                            this.menu.add(0, index, 0, item)
                        }

                        this.setOnMenuItemClickListener(FilterMenuListener(f, 4))

                        show()
                    }
                } ?: (f.activity as PostRfqActivity).loadDropDowns(true)
            }

        }
    }

}
