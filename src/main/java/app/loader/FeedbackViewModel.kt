package app.loader

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class FeedbackViewModel : ViewModel() {
    lateinit var repository: ApiRepository
}
