package app.repository.flow

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class ReportViewModel : ViewModel() {
    lateinit var repository: ApiRepository
}
