package app.ui.view

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.ActionBarContainer

/*
 * ActionBarContainer's backgrounds and flags, which ContainerDrawable's copy of the library's own
 * background drawable paints. The library keeps them package-private, so they are reached here by
 * their real names through reflection, under the short names ContainerDrawable uses.
 */

private fun ActionBarContainer.libraryField(name: String) =
    ActionBarContainer::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** mBackground: the bar's own background. */
val ActionBarContainer.d: Drawable?
    get() = libraryField("mBackground") as Drawable?

/** mStackedBackground: the background of the stacked tab bar. */
val ActionBarContainer.e: Drawable?
    get() = libraryField("mStackedBackground") as Drawable?

/** mSplitBackground: the background of the split action bar. */
val ActionBarContainer.f: Drawable?
    get() = libraryField("mSplitBackground") as Drawable?

/** mIsSplit: whether this container is the split bar. */
val ActionBarContainer.o: Boolean
    get() = libraryField("mIsSplit") as Boolean

/** mIsStacked: whether the stacked tab bar is shown. */
val ActionBarContainer.p: Boolean
    get() = libraryField("mIsStacked") as Boolean
