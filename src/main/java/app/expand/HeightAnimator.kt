/*
 * Applies each animation frame to an ExpandableTextView by writing the animator's current value
 * into its content view's height. Both modes behave alike, and the animator must emit Int values
 * for the cast to hold.
 */
package app.expand

import android.animation.ValueAnimator
import com.raldarel.melsalia.widgets.ExpandableTextView

class HeightAnimator(private val view: ExpandableTextView, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) = when (mode) {
        0 -> {
            val layoutParams = view.content!!.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.content!!.layoutParams = layoutParams
        }

        else -> {
            val layoutParams = view.content!!.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.content!!.layoutParams = layoutParams
        }
    }
}
