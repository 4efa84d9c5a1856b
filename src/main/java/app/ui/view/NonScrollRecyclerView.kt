package app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose own scrolling can be turned off, for a grid that a surrounding
 * NestedScrollView scrolls (the all-categories products grid).
 */
class NonScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var scrollingEnabled = true

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    override fun canScrollVertically(direction: Int): Boolean = scrollingEnabled && super.canScrollVertically(direction)

    override fun canScrollHorizontally(direction: Int): Boolean = scrollingEnabled && super.canScrollHorizontally(direction)
}
