package enquiry.adapter

import android.view.View
import app.enquiry.send2.SendEnquiryFragment
import app.filters.MultiTypeAdapter
import app.model.ProductReference

/**
 * The remove icon of a company (kind 0) or product (kind 1) row of the enquiry form: the fragment
 * drops the row and rebuilds the ids it sends.
 */
class CompanyItemClickListener(
    private val adapter: MultiTypeAdapter,
    private val position: Int,
    private val item: ProductReference,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Mode 9 keeps the enquiry fragment in secondary.
        val fragment = adapter.secondary as SendEnquiryFragment
        fragment.removeItem(position, item, if (kind == 0) "company" else "product")
    }
}
