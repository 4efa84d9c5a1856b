package app.repo

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class RepoItemViewModel : ViewModel() {
    lateinit var repository: ApiRepository
}
