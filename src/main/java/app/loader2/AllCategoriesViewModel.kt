package app.loader2

import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class AllCategoriesViewModel(@JvmField val repository: ApiRepository) : ViewModel() {
}
