/*
 * Forwards a tap to the adapter's callback, cast as a FragmentClickListener, and passes the bound
 * position as both arguments. Both viewType branches make this same call, and a null callback does
 * nothing.
 */
package app.adapters2

import android.view.View
import app.adapters.MultiModeAdapter

class IndexClickListener(
    private val adapter: MultiModeAdapter,
    private val position: Int,
    private val viewType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(viewType){
            0->{
                (adapter.callback as FragmentClickListener?)?.onItemClick(position, position)
            }
            else->{
                (adapter.callback as FragmentClickListener?)?.onItemClick(position, position)
            }
        }
    }
}
