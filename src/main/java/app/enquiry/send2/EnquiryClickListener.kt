/*
 * Handles every click on the send-enquiry form, with caseId choosing the behaviour for the view
 * the listener is attached to. The toggle cases flip a boolean on SendEnquiryFragment and swap the
 * matching check icon. Case 1 later reads those flags and the bound input fields to build an
 * EnquiryFormRequest, checks it field by field and passes it to the activity's post call. Case 2
 * fills fragment.unitNames and shows a popup whose item ids are indexes into that list, and
 * FilterMenuListener case 0 relies on that.
 */
package app.enquiry.send2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import app.inquiry.model.EnquiryFormRequest
import app.logging.ErrorLogger
import app.network.DelayedViewAction
import app.network.NetworkUtils
import app.regex.StringHelper
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.inquiry.SelectProductsListActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.google.gson.Gson

/**
 * There is one instance per view and caseId is fixed at construction, so the same fragment can
 * hand out several listeners that all share its state.
 */
class EnquiryClickListener(private val fragment:SendEnquiryFragment,private val caseId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(caseId){
            0->{//termsClickListener
                // This flag is read at submit time but is only enforced while sectionBottom is
                // visible.
                fragment.termsAgreed = !fragment.termsAgreed
                val b = fragment.binding
                b.menuIcon.setImageResource(if (fragment.termsAgreed) R.drawable.enq_check else R.drawable.enq_uncheck)
            }
            1->{//actionButtonClickListener
                val fb = fragment.binding
                // disables the button for a short time against repeated submits
                val actionButton = fb.actionButton
                try {
                    // The button is disabled before any check runs, so it stays disabled even when
                    // a check below returns early. The action posted after 3000 ms receives the
                    // button, and EnquiryObserver also re-enables it when a 200, 400 or 500
                    // response arrives.
                    actionButton.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed(DelayedViewAction(actionButton, 0), 3000L)
                } catch (ex: Exception) {
                    ErrorLogger.logException(ex, "DisplayUtils_Mvk$123", "disableForSomeTime")
                }
                val e = EnquiryFormRequest()
                e.buyerCompanyId = fragment.inquiryType
                e.companyId = fragment.sellerId
                e.sellerId = fragment.productId
                e.buyerId = fragment.buyerId
                e.categoryId = fragment.productEnquiryModel.categoryId
                e.productId = fragment.bottomSheetHolder as String
                e.description = fb.nameInput.text.toString()
                // A null response body or unit list falls back to an empty list, which leaves id
                // empty and ends in the "Units Required" message below.
                val units = fragment.getEnquiryResponse().data?.unitsList?:emptyList()
                val selectedUnit = fb.actvUnits.text.toString()
                var id = ""
                // The id is matched by the displayed text and the loop has no break, so if several
                // units share that text the last one's id wins. Text that matches no unit leaves
                // id as "".
                for (unit in units)
                    if (unit.value==selectedUnit)
                        id = unit.id!!
                // The product name comes from the editable field only while titleLayout is shown;
                // otherwise the hintView text is sent.
                if (fb.titleLayout.visibility==View.VISIBLE){
                    e.productName = fb.priceInput.text.toString()
                }else{
                    e.productName = fb.hintView.text.toString()
                }
                e.inquiryType = fragment.productAdapter as String
                e.quantity = fb.noteInput.text.toString()
                e.units = id
                e.unitName = fb.actvUnits.text.toString()
                // The checks run in a fixed order: product name, description, quantity, units,
                // agree, terms, then connectivity. Each failure sets one message and returns, so
                // only the first problem is shown.
                if (fb.titleLayout.visibility==View.VISIBLE) {
                    val productName = e.productName
                    // The literal text "null" is rejected as well, so a name built from a null
                    // value does not count as filled in.
                    if (productName == null||StringHelper.isBlankTrimmed(productName)||StringHelper.equalsTrimmed(productName,"null")){
                        fb.titleLayout.helperText = "Product Name Required"
                        fb.priceInput.requestFocus()
                        return
                    }else{
                        fb.titleLayout.helperText = ""
                    }
                }
                if (com.bumptech.glide.TextChecks.isEmpty(e.description)){
                    fb.priceLayout.helperText = "Description cannot be empty"
                    fb.nameInput.requestFocus()
                    return
                }else{
                    fb.priceLayout.helperText = ""
                }
                if (com.bumptech.glide.TextChecks.isEmpty(e.quantity)){
                    fb.summaryView.text = "Quantity Required"
                    fb.noteInput.requestFocus()
                    return
                }else if (e.quantity=="0"){
                    fb.summaryView.text = "Quantity Should not be Zero"
                    fb.noteInput.requestFocus()
                    return
                }else if (e.quantity!!.startsWith("0")){
                    fb.summaryView.text = "Quantity Should be a valid number"
                    fb.noteInput.requestFocus()
                    return
                }else{
                    fb.summaryView.text = ""
                }
                // This log line runs before follow, agree and quoteFromOther are set, so the
                // logged request does not have them yet.
                Log.d("SendEnqFD_Mvk$123","postEnquiryRequestModel: ${Gson().toJson(e)}")
                if (com.bumptech.glide.TextChecks.isEmpty(id)){
                    fb.footerView.text = "Units Required"
                    return
                }
                fb.footerView.text = ""
                e.follow = fragment.followChecked
                e.agree = fragment.agreeChecked
                // quoteFromOther is sent as the string "1" or "0", while follow and agree take the
                // fragment flags directly.
                e.quoteFromOther = if (fragment.quoteFromOther) "1" else "0"
                // Agreeing to share contact details is always required, while the terms check
                // below applies only while sectionBottom is visible.
                if (!fragment.agreeChecked){
                    Toast.makeText(fragment.activity,"Please check agree to share contact information in my buyer profile with this supplier",Toast.LENGTH_SHORT).show()
                    return
                }
                if (fb.sectionBottom.visibility==View.VISIBLE&&!fragment.termsAgreed){
                    Toast.makeText(fragment.activity,"Please check I have agree with the Terms and Conditions Privacy & Cookies Policies",Toast.LENGTH_SHORT).show()
                    return
                }
                if (NetworkUtils.isConnected(fragment.activity)) {
                    fragment.activity.callPostEnquiryRequestApi(e, fragment.productEnquiryModel)
                }else {
                    Toast.makeText(fragment.activity,"Please check your internet connection",Toast.LENGTH_SHORT).show()
                }
            }
            2->{//unitsClickListener
                val fb = fragment.binding
                val units = fb.actvUnits
                // Both !! throw if the dropdown response has not loaded yet. unitNames is rebuilt
                // each time the menu opens, so it matches the current unit list.
                val unitsList = fragment.getEnquiryResponse().data!!.unitsList!!
                fragment.unitNames.clear()
                for (unit in unitsList) fragment.unitNames.add(unit.value)
                val menu = PopupMenu(fragment.activity,units)
                var i = 0
                // Item ids 0..n-1 follow unitNames order, and FilterMenuListener case 0 turns the
                // chosen id back into a name with unitNames[itemId].
                for (s1 in fragment.unitNames) menu.menu.add(0,i++,0,s1)
                menu.setOnMenuItemClickListener( FilterMenuListener(fragment,0))
                menu.show()
            }
            3->{//addProductsClickListener
                Log.d("SendEnqFD_Mvk$123","add products clicked")
                // Product selection opens only from CompanyDetailsActivityOld; other host
                // activities show a toast instead. A null sellerId is passed as "".
                if (fragment.activity is CompanyDetailsActivityOld) {
                    val i1 = Intent(fragment.activity, SelectProductsListActivity::class.java)
                    i1.putExtra("company_id", fragment.sellerId ?: "")
                    fragment.activity.startActivity(i1)
                }else{
                    Toast.makeText(fragment.activity,"Not implemented",Toast.LENGTH_SHORT).show()
                }
            }
            4->{//followClickListener
                fragment.followChecked = !fragment.followChecked
                val b = fragment.binding
                b.rightIcon.setImageResource(if (fragment.followChecked) R.drawable.enq_check else R.drawable.enq_uncheck)
            }
            5->{
                // Forwards the tap, so this view acts as if captionView had been tapped; cases 7
                // and else do the same for labelView and detailView.
                fragment.binding.captionView.performClick()
            }
            6->{//agreeClickListener
                fragment.agreeChecked = !fragment.agreeChecked
                val b = fragment.binding
                b.leftIcon.setImageResource(if (fragment.agreeChecked) R.drawable.enq_check else R.drawable.enq_uncheck)
            }
            7->{
                fragment.binding.labelView.performClick()
            }
            8->{//quoteFromOtherClickListener
                fragment.quoteFromOther = !fragment.quoteFromOther
                val b = fragment.binding
                b.closeIcon.setImageResource(if (fragment.quoteFromOther) R.drawable.enq_check else R.drawable.enq_uncheck)
            }
            else->{
                fragment.binding.detailView.performClick()
            }
        }

    }

}
