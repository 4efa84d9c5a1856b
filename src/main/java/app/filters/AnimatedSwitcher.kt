package app.filters

import android.animation.Animator

/**
 * Two buttons (R.id.btn_animate_in / btn_animate_out) playing an in or out animation
 * (ActionClickListener kind 15); reset puts the view back before either starts.
 */
interface AnimatedSwitcher {
    val animationIn: Animator
    val animationOut: Animator

    fun reset()
}
