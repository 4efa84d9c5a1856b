package listeners

import android.util.Log
import android.view.View

/**
 * A click listener that carries only its kind and no target. The full-size row of a quote
 * attachment (kind 1) takes the image's clicks with it, so a tap on the picture opens nothing;
 * the row's main view is what opens the attachment.
 */
class ActionClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.d("ActionClick_Mvk\$123", "onClick kind:$kind")
    }
}
