package app.enquiry2

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class EnquiryFormViewModel : ViewModel() {
    lateinit var repository: ApiRepository
}
