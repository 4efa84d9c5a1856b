package home

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A page with a selectable list; MultiKindCallback (q.SelectionChangeListener.onSelectionChanged) passes the picked position to the view model's
 * selection, which the page observes.
 */
class SelectionFragment : Fragment() {
    val viewModel: SelectionViewModel by lazy { ViewModelProvider(this)[SelectionViewModel::class.java] }

    class SelectionViewModel : ViewModel() {
        val selection = Selection()
    }

    /** The selected position, -1 until something is picked. */
    class Selection {
        val selected = MutableLiveData(-1)

        fun select(position: Int) {
            selected.value = position
        }
    }
}
