/*
 * Finishes an ExpandableTextView height animation by returning its content view to wrap-content
 * height, so later text changes resize it normally.
 */
package app.expand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.raldarel.melsalia.widgets.ExpandableTextView

class ExpandEndListener(private val view: ExpandableTextView, private val mode: Int) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) = when (mode) {
        0 -> view.run {
            // Mode 0 reapplies the collapsed line limit first, so the wrapped height settles at
            // maxLine lines.
            content!!.maxLines = maxLine
            val layoutParams = content!!.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            content!!.layoutParams = layoutParams
        }

        else -> view.run {
            val layoutParams = content!!.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            content!!.layoutParams = layoutParams
        }
    }
}
