package app.inquiry.model

import com.google.gson.annotations.SerializedName

/**
 * The data of enquery-post-as-rfq: the RFQ the enquiry was posted as.
 */
class FragmentProvider {
    @SerializedName("rfq_id")
    var rfqId: String? = null
}
