package app.dialogs

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import app.auth.BuyerBaseActivity
import app.bindings.DialogLayoutBinding

/**
 * The success sheet after an enquiry is sent or an RFQ is updated, with products similar to the
 * one asked about. The screen that shows it builds the sheet, fills [binding] and sets
 * [rcvSimilarProducts]; the similar products arrive through LiveDataObserver kind 14.
 */
class InquirySuccessDialog {
    var activity: BuyerBaseActivity? = null

    /** The host, under the name the similar-products observer reads. */
    val mActivity: BuyerBaseActivity?
        get() = activity

    lateinit var binding: DialogLayoutBinding
    lateinit var rcvSimilarProducts: RecyclerView

    companion object {
        /** The sheet on screen, kept so a second success does not open another one over it. */
        @JvmField
        var dialog: Dialog? = null
    }
}
