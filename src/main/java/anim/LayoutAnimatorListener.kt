package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * End of a fade-out: the faded layout is taken out of the screen and, for kind 3 (the special-event
 * pop-up), the dialog that shows it is closed.
 */
class LayoutAnimatorListener(
    private val kind: Int,
    private val view: View,
    private val owner: Any?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        if (kind == 3) {
            (owner as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
