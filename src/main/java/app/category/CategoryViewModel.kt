package app.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raldarel.melsalia.data.model.newdesign.CategoryItem

/** The categories chosen in the all-categories dialog: the primary one and the secondary one. */
class CategoryViewModel : ViewModel() {
    val primarySelection = MutableLiveData<CategoryItem?>()
    val secondarySelection = MutableLiveData<CategoryItem?>()
}
