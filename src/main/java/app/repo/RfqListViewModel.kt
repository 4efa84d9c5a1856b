package app.repo

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * The view model of the RFQ list and details screens. ViewModelFactory assigns its repository.
 */
class RfqListViewModel : ViewModel() {
    @JvmField
    var repository: ApiRepository? = null

    // The RFQ loaders read the repository as apiRepository.
    val apiRepository: ApiRepository? get() = repository
}
