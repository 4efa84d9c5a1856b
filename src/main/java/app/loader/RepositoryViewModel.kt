package app.loader

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class RepositoryViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository
}
