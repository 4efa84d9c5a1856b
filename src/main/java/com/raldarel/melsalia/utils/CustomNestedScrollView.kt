package com.raldarel.melsalia.utils

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The blog page's scroll container: a NestedScrollView that the page scrolls to a heading's
 * offset (scrollToY).
 */
class CustomNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NestedScrollView(context, attrs) {

    fun scrollToY(y: Int) {
        smoothScrollTo(0, y)
    }
}
