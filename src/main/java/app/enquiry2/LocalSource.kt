package app.enquiry2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.coroutines.IoDispatchers
import app.inquiry.model.QuoteIdModel
import app.inquiry.model.QuoteStatusModel
import app.inquiry.model.RfqQuotesResponse
import app.inquiry.model.StatusResponse
import app.network.Resource

/**
 * Created by ViewModelFactory with its repository and holders. The quotation screen
 * (QuotationDetailsActivity and its fragment) keeps the quote shown here and loads its details and
 * read/respond updates through it.
 */
class LocalSource : ViewModel() {
    lateinit var repository: ApiRepository

    @JvmField
    var firstLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var secondLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirdLiveData: MutableLiveData<Any?>? = null

    /** Set by the activity from its intent before the details fragment asks for the quote. */
    var quoteId: String = ""

    fun getRfqQuoteDetails(key: String, request: QuoteIdModel): LiveData<Resource<RfqQuotesResponse?>> =
        liveData(IoDispatchers.io) { LocalLoadContinuation(this@LocalSource, key, request)(this) }

    fun updateRfqQuote(key: String, request: QuoteStatusModel): LiveData<Resource<StatusResponse?>> =
        liveData(IoDispatchers.io) { RemoteLoadContinuation(this@LocalSource, key, request)(this) }
}
