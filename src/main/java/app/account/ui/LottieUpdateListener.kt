package app.account.ui

import android.animation.ValueAnimator
import android.util.Log

/**
 * Progress listener of the screens' Lottie animations (kind 0 the OTP screen, 1 the base screens'
 * setLottieFile): it traces each pass through the start of the loop.
 */
class LottieUpdateListener(private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction == 0f) Log.v("Lottie_Mvk\$123", "animation start:$kind")
    }
}
