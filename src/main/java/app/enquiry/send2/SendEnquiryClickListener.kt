/*
 * Dispatches clicks from the enquiry bottom sheet by the action code given at construction, so one
 * listener class serves many controls while the fragment owns all the state it reads and writes.
 * Toggle codes flip a Boolean on the fragment and swap the matching icon, and codes 6 and 8 and
 * the else branch pass the click on to another view with performClick. Code 2 builds a units popup
 * from the fragment's dropdown response, and code 4 opens product selection. Code 1 disables the
 * button, checks the form fields in a fixed order, copies them into an EnquiryFormRequest and
 * hands it to the activity's post call.
 */
package app.enquiry.send2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import app.inquiry.model.EnquiryFormRequest
import app.inquiry.model.UnitItem
import app.logging.ErrorLogger
import app.network.DelayedViewAction
import app.network.NetworkUtils
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.inquiry.SelectProductsListActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

/**
 * The action code is fixed for each instance. Every branch except 4 reads getBinding(), which
 * returns a lateinit property, so a click before the fragment's binding is set throws.
 */
class SendEnquiryClickListener(
    private val fragment: SendEnquiryFragment,
    private val action: Int
    ) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Toggle the terms and conditions checkbox
            0 -> {
                // The submit branch (code 1) reads this flag, but only while sectionBottom is
                // visible.
                fragment.termsAgreed = !fragment.termsAgreed
                fragment.getBinding().menuIcon.setImageResource(if (fragment.termsAgreed) R.drawable.toggle_on2 else R.drawable.toggle_off2)
            }
            6 -> {
                // performClick runs whatever listener is attached to menuIcon, so a tap here
                // behaves like a tap on that icon.
                fragment.getBinding().menuIcon.performClick()

            }
            // Same forwarding as code 6, but to labelView's listener.
            8 -> fragment.getBinding().labelView.performClick()
            // Show the units popup
            2 -> {
                val titleView = fragment.getBinding().titleView
                // The !! calls throw if the response has no data or no unitsList, and nothing in
                // this branch catches that.
                val it: Iterator<UnitItem> =
                    fragment.getEnquiryResponse().data!!.unitsList!!.iterator()
                // unitNames is refilled with the unit values, and unitNames must
                // be non-null. Menu item ids are positions in that list.
                fragment.unitNames!!.clear()
                while (it.hasNext()) {
                    fragment.unitNames!!.add(it.next().value)
                }
                val units = fragment.unitNames!!
                // The popup is anchored to titleView, which is the view that setupDropDowns wires
                // to this code.
                val popup = PopupMenu(fragment.activity, titleView)
                units.forEachIndexed { index, item ->
                    popup.menu.add(Menu.NONE, index, Menu.NONE, item)
                }

                // The item listener gets the chosen item's id, which is the index assigned in the
                // loop above. For example, id 2 is the third entry of unitNames.
                popup.setOnMenuItemClickListener(EnquiryMenuItemClickListener(fragment, 1))

                popup.show()
            }

            // Close the bottom sheet
            3 -> {
                (fragment.bottomSheetHolder as BottomSheetDialog?)!!.dismiss()
            }

                // Only a CompanyDetailsActivityOld host can open product selection. Any other host
                // gets a short toast.
                4 -> {
                    Log.d("SendEnqFDM_Mvk$123", "add products clicked")
                    val context = fragment.activity
                    if (context is CompanyDetailsActivityOld) {
                        val intent = Intent(
                            context,
                            SelectProductsListActivity::class.java
                        )
                        // A null sellerId is sent as "". After updateIds it can be a comma-joined
                        // list such as "12,15".
                        intent.putExtra("company_id", fragment.sellerId?:"")
                        context.startActivity(intent)
                    } else {
                        Toast.makeText(context, "Not implemented", Toast.LENGTH_SHORT).show()

                    }

                }

            // Toggle the follow checkbox
            5 -> {
                // Copied into the request as follow when the form is submitted.
                fragment.followChecked = !fragment.followChecked
                fragment.getBinding().rightIcon.setImageResource(if (fragment.followChecked) R.drawable.toggle_on2 else R.drawable.toggle_off2)
            }

            // Toggle the agree-to-share-contact checkbox
            7 -> {
                // Copied into the request as agree. The submit branch also refuses to send while
                // this flag is false.
                fragment.agreeChecked = !fragment.agreeChecked
                fragment.getBinding().leftIcon.setImageResource(if (fragment.agreeChecked) R.drawable.toggle_on2 else R.drawable.toggle_off2)
            }

            // Validate the form and submit the enquiry
            1 -> {
                val button = fragment.getBinding().actionButton
                try {
                    // The button is disabled at once, and DelayedViewAction is posted for it on
                    // the main thread to run after 3000 ms. A failure here is only logged, and
                    // validation still runs.
                    button.setEnabled(false)
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(button, 0), 3000)
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "DisplayUtils_Mvk$123", "disableForSomeTime")
                }
                var isbuyernameSelected = false
                val enquiryRequest = EnquiryFormRequest()
                try {
                    enquiryRequest.productId = fragment.productId
                    enquiryRequest.sellerId = fragment.sellerId
                    enquiryRequest.buyerId = fragment.buyerId
                    enquiryRequest.categoryId = fragment.enquiryRequest?.categoryId
                    enquiryRequest.productId = fragment.productId
                    val description = fragment.getBinding().nameInput.text.toString()
                    enquiryRequest.description = description
                    // If the list is missing, the loop does nothing and selectedUnitId stays "".
                    // The Units check below then stops the send.
                    val unitsList = fragment.getEnquiryResponse().data?.unitsList ?: emptyList()
                    val selectedUnitName = fragment.getBinding().actvUnits.text.toString()
                    var selectedUnitId = ""
                    // Units are matched by their display text. If values repeat, the last match
                    // wins. A matching unit with a null id throws in !!, and the catch below logs
                    // the error and ends the click.
                    for (unit in unitsList) {
                        if (unit.value == selectedUnitName) {
                            selectedUnitId = unit.id!!
                        }
                    }

                    // When titleLayout is visible, the product name is typed into priceInput.
                    // Otherwise it is taken from hintView's text.
                    if (fragment.getBinding().titleLayout.visibility == View.VISIBLE) {
                        enquiryRequest.productName = fragment.getBinding().priceInput.text.toString()
                    } else {
                        enquiryRequest.productName = fragment.getBinding().hintView.text.toString()
                    }
                    enquiryRequest.inquiryType = fragment.inquiryType
                    // The quantity is kept as raw text. The checks below look only at zeros, not
                    // at whether the text is a number.
                    enquiryRequest.quantity = fragment.getBinding().noteInput.text.toString()
                    enquiryRequest.units = selectedUnitId
                    enquiryRequest.unitName = fragment.getBinding().actvUnits.text.toString()
                    if (fragment.getBinding().titleLayout.visibility == View.VISIBLE) {
                        val productName = enquiryRequest.productName
                        // A blank name, or a name that trims to the literal "null", is rejected.
                        // For example, "  null " trims to "null" and fails.
                        if (productName == null || TextUtils.isEmpty(
                                productName.trim()
                            ) || TextUtils.equals(
                                productName.trim(), "null"
                            )
                        ) {
                            fragment.getBinding().titleLayout.setHelperText("Product Name Required")
                            fragment.getBinding().priceInput.requestFocus()
                            return
                        } else {
                            fragment.getBinding().titleLayout.helperText = ""
                        }
                    }
                    // Each failed check sets its message, focuses the field and returns before
                    // anything is sent. A passing check clears its message, so earlier errors go
                    // away on a later tap.
                    if (TextChecks.isEmpty(description)) {
                        fragment.getBinding().priceLayout.setHelperText("Description cannot be empty")
                        fragment.getBinding().nameInput.requestFocus()
                        return
                    } else {
                        fragment.getBinding().priceLayout.helperText = ""
                    }
                    val quantity = enquiryRequest.quantity
                    if (TextChecks.isEmpty(quantity)) {
                        fragment.getBinding().summaryView.text = "Quantity Required"
                        fragment.getBinding().noteInput.requestFocus()
                        return
                    }
                    // Only the exact text "0" gets this message. "00" or "05" pass this check and
                    // are caught by the leading-zero check next.
                    if (quantity == "0") {
                        fragment.getBinding().summaryView.text = "Quantity Should not be Zero"
                        fragment.getBinding().noteInput.requestFocus()
                        return
                    }
                    // Any leading zero fails. "012" is rejected while "120" passes. The !! does
                    // not throw here because the empty check above has already returned on empty
                    // input.
                    if (quantity!!.startsWith("0", false)) {
                        fragment.getBinding().summaryView.text = "Quantity Should be a valid number"
                        fragment.getBinding().noteInput.requestFocus()
                        return
                    }
                    fragment.getBinding().summaryView.text = ""
                    Log.d(
                        "SendEnqFDM_Mvk$123",
                        "postEnquiryRequestModel: " + Gson().toJson(enquiryRequest)
                    )
                    // The units check comes after the log line, so a request with no unit is still
                    // logged but is not sent.
                    if (TextChecks.isEmpty(selectedUnitId)) {
                        fragment.getBinding().captionView.text = "Units Required"
                        return
                    } else {
                        fragment.getBinding().captionView.text = ""
                    }
                    enquiryRequest.follow = fragment.followChecked
                    enquiryRequest.agree = fragment.agreeChecked
                    // quoteFromOther is sent as the string "1" or "0", while follow and agree are
                    // sent as Booleans.
                    enquiryRequest.quoteFromOther = if (fragment.quoteFromOther) "1" else "0"
                    isbuyernameSelected = fragment.agreeChecked
                } catch (e2: Exception) {
                    ErrorLogger.logError(e2, "SendEnqFDM_Mvk$123", "Exception validateData")
                    return
                }
                try {
                    val activity = fragment.activity

                    // Sending requires the share-contact toggle. The terms toggle is required only
                    // while the terms section is shown. Connectivity is checked before the API call.
                    if (!isbuyernameSelected) {
                        Toast.makeText(
                            activity,
                            "Please check agree to share contact information in my buyer profile with this supplier",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (fragment.getBinding().sectionBottom.visibility != View.VISIBLE || fragment.termsAgreed) {
                        // Reached only when agree is set and either the terms section is hidden or
                        // termsAgreed is true.
                        if (NetworkUtils.isInternetConnected(activity)) {
                            // The fragment's activity is a lateinit BuyerBaseActivity, so the !!
                            // only narrows the type. This branch shows no result itself; the
                            // button stays disabled until something else re-enables it.
                            val supplier = activity!!
                            supplier.callPostEnquiryRequestV4Api(enquiryRequest)
                        } else {
                            Toast.makeText(
                                activity,
                                "Please check your internet connection",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            "Please check I have agree with the Terms and Conditions Privacy & Cookies Policies",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e2: java.lang.Exception) {
                    ErrorLogger.logError(e2, "SendEnqFDM_Mvk$123", "Exception validateData")
                }
            }

            // Toggle the quote-from-other-suppliers checkbox
            9 -> {
                // Read at submit and sent as "1" or "0".
                fragment.quoteFromOther = !fragment.quoteFromOther
                fragment.getBinding().closeIcon.setImageResource(if (fragment.quoteFromOther) R.drawable.toggle_on2 else R.drawable.toggle_off2)
            }

            else -> fragment.getBinding().quoteLabel.performClick()
        }
    }
}
