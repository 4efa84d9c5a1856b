/*
 * Holds the state of an enquiry bottom sheet: ids, toggle flags, the dropdown response, the view
 * binding and the host activity. The click listener, text watchers and observer classes all read
 * and write this state. After an observer stores a response, setupDropDowns fills the question
 * list and wires the questions RecyclerView, the three text fields and the units trigger. It
 * attaches one set of handler classes when mode is non-zero and another when it is zero.
 * removeItem and updateIds keep productId or sellerId as a comma-joined id list that follows the
 * sheet's multi-enquiry entries.
 */
package app.enquiry.send2

import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.BuyerBaseActivity
import app.inquiry.model.BaseResponse
import app.inquiry.model.QuestionItem
import app.inquiry.model.UnitItem
import app.model.EnquiryDetail
import app.model.ProductReference
import app.supplier.list.CallbackAdapter
import app.supplier.list.ListenerAdapter
import app.ui.adapter.MultiTypeAdapter
import app.ui.binding.ListingFormBinding
import app.filters.MultiTypeAdapter as ProductAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

/**
 * Only zero versus non-zero mode matters in setupDropDowns, where it picks which callback, watcher
 * and click classes are attached.
 */
class SendEnquiryFragment(val mode: Int) {
    /**
     * Holds a single id or a comma-joined list such as "7,9" after updateIds. The click listener
     * copies it into the submitted request.
     */
    var sellerId: String? = null
    var buyerId: String? = null
    var inquiryType: String? = null
    var productId: String? = null
    /**
     * Null until set. productEnquiryModel reads it with !! and throws while it is still null,
     * whereas removeItem and updateIds skip their work when it is null.
     */
    var enquiryRequest: EnquiryDetail? = null

    /** The product or company asked about, as the enquiry sheet's handlers name it. */
    var productEnquiryModel: EnquiryDetail
        get() = enquiryRequest!!
        set(value) {
            enquiryRequest = value
        }
    /**
     * This property and the two lateinit properties below must be set before setupDropDowns,
     * getBinding or getEnquiryResponse run. Reading them earlier throws.
     */
    lateinit var activity: BuyerBaseActivity
    var questionItems: ArrayList<QuestionItem>? = ArrayList()
    var enquiryAdapter: MultiTypeAdapter? = null
    lateinit var productEnquiryDropDownsResponse: BaseResponse
    /**
     * Cleared and refilled each time the units popup opens. Popup item ids are indexes into this
     * list.
     */
    var unitNames: ArrayList<String?> = ArrayList()
    var selectionList: ArrayList<Any>? = null
    /**
     * These four flags are flipped by SendEnquiryClickListener codes 0, 7, 5 and 9, and all start
     * false.
     */
    var termsAgreed = false
    var followChecked = false
    var agreeChecked = false
    var quoteFromOther = false

    /**
     * The binding property and getBinding() both return this same object.
     */
    lateinit var v4Binding: ListingFormBinding

    /** The sheet's views, as the enquiry sheet's handlers name them. */
    var binding: ListingFormBinding
        @JvmName("sheetBinding") get() = v4Binding
        @JvmName("setSheetBinding") set(value) {
            v4Binding = value
        }

    // Stored untyped; cast to ProductAdapter and BottomSheetDialog where they are used
    var productAdapter: Any? = null
    /**
     * When the sheet is closed, and when a 200 result arrives, this value is cast to
     * BottomSheetDialog and dismissed with !!. It must hold a dialog by then.
     */
    var bottomSheetHolder: Any? = null

    companion object {
        @JvmField
        var bottomSheet: BottomSheetDialog? = null

        /** The sheet on screen, as the product page names it; the same dialog as bottomSheet. */
        var currentDialog: BottomSheetDialog?
            get() = bottomSheet
            set(value) {
                bottomSheet = value
            }
    }

    /**
     * Requires a response whose data, questionsList and unitsList are all non-null, and the !!
     * calls throw otherwise. It also requires an activity that is a BuyerBaseActivity.
     */
    fun setupDropDowns() {
        // Both branches run the same steps in the same order. They differ only in log tags and in
        // the handler classes they attach.
        if (mode != 0) {
            Log.d("SendEnqFDM_Mvk$123", "setDropDowns")
            // Questions are rebuilt each time and all start unselected, so a second response
            // replaces the list instead of adding to it.
            questionItems?.clear()
            for (text in this.productEnquiryDropDownsResponse.data!!.questionsList!!) {
                val item = QuestionItem()
                item.question = text
                item.selected = false
                questionItems!!.add(item)
            }
            Log.d(
                "SendEnqFDM_Mvk$123",
                "ProductEnquiryResponse:" + Gson().toJson(this.productEnquiryDropDownsResponse)
            )
            val units = ArrayList<String?>()
            val it: Iterator<UnitItem> = productEnquiryDropDownsResponse.data!!.unitsList!!.iterator()
            while (it.hasNext()) {
                units.add(it.next().value)
            }
            val baseActivity = activity
            // The units adapter is created but not attached to any view
            ArrayAdapter(
                baseActivity,
                2131558711,
                units
            )
            Log.d("SendEnqFDM_Mvk$123", "setQuestionsAdapter")
            // The layout manager and adapter are set on each call. notifyDataSetChanged redraws
            // the rows after questionItems has been refilled.
            v4Binding.gridView.setHasFixedSize(true)
            v4Binding.gridView.layoutManager = LinearLayoutManager(baseActivity)
            enquiryAdapter = MultiTypeAdapter(
                baseActivity, questionItems,
                CallbackAdapter(
                    (this),
                    (19)
                )
            )
            v4Binding.gridView.adapter = enquiryAdapter
            enquiryAdapter!!.notifyDataSetChanged()
            // Watcher codes 0, 1 and 2 go to noteInput, nameInput and priceInput. The submit
            // branch reads these fields as quantity, description and product name.
            v4Binding.noteInput.addTextChangedListener(
                EnquiryTextWatcherLegacy(
                    (this),
                    (0)
                )
            )
            v4Binding.nameInput.addTextChangedListener(
                EnquiryTextWatcherLegacy(
                    (this),
                    (1)
                )
            )
            v4Binding.priceInput.addTextChangedListener(
                EnquiryTextWatcherLegacy(
                    (this),
                    (2)
                )
            )
            // A tap on titleView opens the units popup through action 2 of the click listener.
            v4Binding.titleView.setOnClickListener(
                SendEnquiryClickListener(
                    (this),
                    (2)
                )
            )

            Log.d("SendEnqFDM_Mvk$123", "setDropDowns End")
            // Returning here keeps the mode-zero setup below from also running.
            return
        }
        Log.d("SendEnqFD_Mvk$123", "setDropDowns")
        questionItems?.clear()
        for (text2 in this.productEnquiryDropDownsResponse.data!!.questionsList!!) {
            val item2 = QuestionItem()
            item2.question = text2
            item2.selected = false
            questionItems!!.add(item2)
        }
        Log.d("SendEnqFD_Mvk$123", "ProductEnquiryResponse:" + Gson().toJson(this.productEnquiryDropDownsResponse))
        val units2 = ArrayList<String?>()
        val it2: Iterator<UnitItem> = productEnquiryDropDownsResponse.data!!.unitsList!!.iterator()
        while (it2.hasNext()) {
            units2.add(it2.next().value)
        }
        val baseActivity2 = activity
        // The units adapter is created but not attached to any view
        ArrayAdapter(
            baseActivity2,
            2131558711,
            units2
        )
        Log.d("SendEnqFD_Mvk$123", "setQuestionsAdapter")
        v4Binding.gridView.setHasFixedSize(true)
        v4Binding.gridView.layoutManager = LinearLayoutManager(baseActivity2)
        enquiryAdapter = MultiTypeAdapter(
            baseActivity2, questionItems,
            ListenerAdapter(
                (this),
                (22)
            )
        )
        v4Binding.gridView.adapter = enquiryAdapter
        enquiryAdapter!!.notifyDataSetChanged()
        v4Binding.noteInput.addTextChangedListener(
            EnquiryTextWatcher(
                (this),
                (0)
            )
        )
        v4Binding.nameInput.addTextChangedListener(
            EnquiryTextWatcher(
                (this),
                (1)
            )
        )
        v4Binding.priceInput.addTextChangedListener(
            EnquiryTextWatcher(
                (this),
                (2)
            )
        )
        // In mode zero, titleView uses EnquiryClickListenerNew instead of
        // SendEnquiryClickListener.
        v4Binding.titleView.setOnClickListener(
            EnquiryClickListenerNew(
                (this),
                (2)
            )
        )

        Log.d("SendEnqFD_Mvk$123", "setDropDowns End")
    }

    /**
     * position must be a valid index into multiEnquiry, or removeAt throws. An entry is removed
     * only while more than one remains, so the list never drops below one. For example, with 3
     * entries, removing position 1 leaves 2 and rebuilds the ids from those two.
     */
    fun removeItem(position: Int, item: ProductReference, type: String) {
        Log.d("SendEnqFDM_Mvk$123", "Item at position $position with name ${item.cName?:item.pName} was removed")
        val multiEnquiry = enquiryRequest?.multiEnquiry
        multiEnquiry?.let { products ->
            if (multiEnquiry.size > 1) {
                multiEnquiry.removeAt(position)
                val adapter = productAdapter as ProductAdapter?
                if (adapter != null) {
                    // The adapter gets the same list that was just shortened, then redraws.
                    adapter.primary = products  // Update adapter
                    adapter.notifyDataSetChanged()
                }
                updateIds(type,multiEnquiry)
            } else {
                Log.d("SendEnqFDM_Mvk$123", "at least One item should be there")
            }

        }
    }

    /**
     * Type "product" rebuilds productId from pId, and any other type rebuilds sellerId from cId.
     * Null ids are skipped. For example, pIds "3", null and "8" give "3,8".
     */
    fun updateIds(type: String, products: ArrayList<ProductReference>) {
        if (type == "product") {
            productId = ""
            for (p in products) {
                // The emptiness check decides whether a comma goes before the next id, so the
                // first non-null id is written without one.
                if (productId!!.isEmpty()) {
                    val s = p.pId
                    if (s != null) {
                        productId = s
                    }
                } else {
                    val s2 = p.pId
                    if (s2 != null) {
                        productId = "$productId,$s2"
                    }
                }
            }
            Log.d("SendEnqFDM_Mvk$123", "updateProductCompanyIds:productIds:$productId")
            val enquiryRequest = this.enquiryRequest
            if (enquiryRequest != null) {
                // The new id list is also stored on enquiryRequest, if there is one, so later
                // readers of it see the change.
                enquiryRequest.productId = productId
            }
        } else {
            sellerId = ""
            for (p in products) {
                if (sellerId!!.isEmpty()) {
                    val s = p.cId
                    if (s != null) {
                        sellerId = s
                    }
                } else {
                    val s2 = p.cId
                    if (s2 != null) {
                        sellerId = "$sellerId,$s2"
                    }
                }
            }
            Log.d("SendEnqFDM_Mvk$123", "updateProductCompanyIds:companyIds:$sellerId")
            val enquiryRequest2 = this.enquiryRequest
            if (enquiryRequest2 != null) {
                enquiryRequest2.sellerId = sellerId
            }
        }
    }

    fun getBinding(): ListingFormBinding {
        return v4Binding
    }

    fun getEnquiryResponse(): BaseResponse {
        return productEnquiryDropDownsResponse
    }

    /**
     * Reverses the loading state that SendEnquiryObserver action 1 sets: the footer is hidden, the
     * content is shown again and the shimmer stops.
     */
    fun hideProgress() {
        getBinding().footerLayout.visibility = View.GONE
        getBinding().contentScroll.visibility = View.VISIBLE
        getBinding().panelBinding.loadingView.stopShimmer()
    }

}
