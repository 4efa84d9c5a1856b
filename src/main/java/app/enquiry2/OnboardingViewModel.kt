package app.enquiry2

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class OnboardingViewModel(@JvmField val repository: ApiRepository) : ViewModel() {
}
