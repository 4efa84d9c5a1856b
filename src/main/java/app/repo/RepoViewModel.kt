package app.repo

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class RepoViewModel : ViewModel() {
    lateinit var repository: ApiRepository
}
