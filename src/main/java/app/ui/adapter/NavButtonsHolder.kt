/*
 * Casts the binding holder's key to the FrameLayout item root and gives its certificates and
 * separator views a HostClickListener holding this holder, with index 0 and 1 respectively. The
 * other two constructor values are only stored.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import app.binding2.ViewBindingHolder
import callback.ItemActionListener

class NavButtonsHolder(
  val navBinding: ViewBindingHolder,
  val contentBinding: ItemActionListener?,
  val pagerAdapter: MultiTypeListAdapter
) : ViewHolder(navBinding.key as FrameLayout) {

    init {
        navBinding.apply {
            (certificates as ImageButton).setOnClickListener(HostClickListener(this@NavButtonsHolder, 0))
            (separator as LinearLayout).setOnClickListener(HostClickListener(this@NavButtonsHolder, 1))
        }
    }
}
