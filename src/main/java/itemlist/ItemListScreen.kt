/*
 * Each onCreateView builds a plain vertical RecyclerView in code and attaches the screen's
 * adapter, keeping one set or created earlier so its rows outlive a rebuilt view.
 */
package itemlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A screen of one item list; LiveDataObserver kind 5 removes rows from its adapter by position. */
class ItemListScreen : Fragment() {
    @JvmField
    var itemAdapter: ItemListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        // An adapter assigned before the view exists is used as is; a new one is made only when
        // none is set.
        if (itemAdapter == null) {
            itemAdapter = ItemListAdapter()
        }
        list.adapter = itemAdapter
        return list
    }
}
