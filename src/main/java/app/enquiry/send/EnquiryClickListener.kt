/*
 * Handles clicks in the contact-supplier dialog. Action 0 validates and submits an enquiry, and
 * any other value opens the product picker. The submit path takes ids and the inquiry type from
 * fields of the shared PasswordFormBinding and the typed text from its
 * ContactSupplierDialogBinding. It checks the product name (only when its label is shown), then
 * the description. It calls the host activity's API only when the network check passes.
 */
package app.enquiry.send

import app.supplier.ContactSupplierDialogBinding
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import app.auth.BuyerBaseActivity
import app.inquiry.model.EnquiryFormRequest
import app.listeners3.PasswordFormBinding
import app.logging.ErrorLogger
import app.network.DelayedViewAction
import app.network.NetworkUtils
import com.raldarel.melsalia.ui.main.activities.inquiry.SelectProductsListActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.google.gson.Gson

class EnquiryClickListener(private val form: PasswordFormBinding, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0 submits; every other value, negative ones included, goes to addProduct.
        when (action) {
            0 -> sendEnquiry(v)
            else -> addProduct(v)
        }
    }

    private fun sendEnquiry(v: View) {
        // Disables the button and hands it to DelayedViewAction after three seconds
        val sendButton = (form.binding as ContactSupplierDialogBinding).sendButton
        // A failure while disabling or scheduling is only logged, so the enquiry is still built
        // and validated below.
        try {
            sendButton.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(sendButton, 0), 3000L)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "DisplayUtils_Acme\$123", "disableForSomeTime")
        }
        val request = EnquiryFormRequest()
        // Each cast assumes the form field holds a String or null; any other type throws
        // ClassCastException.
        request.buyerCompanyId = form.password as String?
        request.companyId = form.mobile as String?
        request.sellerId = form.newPassword as String?
        request.buyerId = form.otp as String?
        // Description is mandatory
        request.description = (form.binding as ContactSupplierDialogBinding).descriptionInput.text.toString()
        request.productName = (form.binding as ContactSupplierDialogBinding).productNameInput.text.toString()
        request.inquiryType = form.mActivity as String?
        var enabled = true
        // When the label is hidden, enabled stays true and only the description is checked.
        if ((form.binding as ContactSupplierDialogBinding).productNameLabel.visibility == View.VISIBLE) {
            val productName = request.productName
            // Blank text and the literal "null" in any case count as missing, so " " and "NULL"
            // both fail.
            enabled = !productName.isNullOrBlank() && !productName.equals("null", ignoreCase = true)
            if (enabled) {
                (form.binding as ContactSupplierDialogBinding).productNameError.text = ""
            } else {
                (form.binding as ContactSupplierDialogBinding).productNameError.text = "Product Name Required"
            }
        }
        // The description is checked only after the product name passes, so at most one error
        // message is set per click.
        if (enabled) {
            val description = request.description
            enabled = !description.isNullOrBlank() && !description.equals("null", ignoreCase = true)
            if (enabled) {
                (form.binding as ContactSupplierDialogBinding).descriptionError.text = ""
            } else {
                (form.binding as ContactSupplierDialogBinding).descriptionError.text = "Description is Required"
            }
        }
        // If either check failed, nothing is logged or sent.
        if (enabled) {
            val strReq = "Req:" + Gson().toJson(request)
            Log.d("SendEnqFD_Acme\$123", strReq)
            val baseActivity: BuyerBaseActivity = form.bindingGlobal as BuyerBaseActivity
            // Offline, the button is re-enabled so the user can retry; online, it stays disabled
            // while the request runs.
            if (NetworkUtils.isNetworkConnected(baseActivity)) {
                (form.binding as ContactSupplierDialogBinding).sendButton.isEnabled = false
                baseActivity.callContactSupplierRequestApi(request, form.productEnquiryModel)
            } else {
                (form.binding as ContactSupplierDialogBinding).sendButton.isEnabled = true
                Toast.makeText(baseActivity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun addProduct(v: View) {
        Log.d("SendEnqFD_Acme\$123", "add products clicked")
        // The cast throws if bindingGlobal is not a BuyerBaseActivity; only a
        // CompanyDetailsActivityOld host opens the product list, and other hosts get a toast.
        when (form.bindingGlobal as BuyerBaseActivity) {
            is CompanyDetailsActivityOld -> {
                val options = form.bindingGlobal as CompanyDetailsActivityOld
                val intent = Intent(options, SelectProductsListActivity::class.java)
                // A null company id is passed as an empty string.
                intent.putExtra("company_id", form.mobile as String? ?: "")
                options.startActivity(intent)
            }
            else -> {
                Toast.makeText(form.bindingGlobal as BuyerBaseActivity, "Not implemented", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
