/*
 * A Drawable with two modes fixed by its constructor. In kind 0 it forwards alpha, color filter,
 * opacity, size and drawing to whatever Drawable is currently in content, which may be null or
 * replaced later. In kind 1 it draws from an ActionBarContainer's drawables, choosing among f, d
 * and e by the flags o and p.
 */
package app.ui.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.ActionBarContainer

class ContainerDrawable : Drawable {
    // 0: wraps a drawable, 1: draws the backgrounds of an action bar container
    val kind: Int
    /**
     * Its type follows kind: a Drawable or null for kind 0, an ActionBarContainer for kind 1.
     */
    var content: Any? = null

    constructor() : super() {
        this.kind = 0
    }

    constructor(wrapped: ActionBarContainer) : super() {
        this.kind = 1
        this.content = wrapped
    }

    override fun setAlpha(alpha: Int) {
        if (kind == 0) {
            val wrapped = this.content as Drawable?
            wrapped?.alpha = alpha
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        if (kind == 0) {
            val wrapped = this.content as Drawable?
            wrapped?.colorFilter = colorFilter
        }
    }

    /**
     * Kind 0 with no content reports TRANSPARENT; kind 1 always reports 0.
     */
    override fun getOpacity(): Int {
        if (kind == 0) {
            val wrapped = this.content as Drawable?
            return wrapped?.opacity ?: PixelFormat.TRANSPARENT
        }
        return 0
    }

    override fun draw(canvas: Canvas) {
        when (kind) {
            0 -> (this.content as Drawable?)?.draw(canvas)
            else -> {
                (this.content as ActionBarContainer).let {
                    // When o is true only f is drawn. Otherwise d is drawn first and e is painted
                    // over it only when p is true.
                    if (it.o) {
                        it.f?.draw(canvas)
                    } else {
                        it.d?.draw(canvas)
                        if (it.p)
                            it.e?.draw(canvas)
                    }
                }
            }
        }
    }
    /**
     * Kind 0 with null content gives 0, while kind 1 keeps Drawable's default of -1, meaning no
     * intrinsic size.
     */
    override fun getIntrinsicWidth(): Int {
        return if (kind == 0) (this.content as Drawable?)?.intrinsicWidth ?: 0 else super.getIntrinsicWidth()
    }

    override fun getIntrinsicHeight(): Int {
        return if (kind == 0) (this.content as Drawable?)?.intrinsicHeight ?: 0 else super.getIntrinsicHeight()
    }

    override fun getOutline(outline: Outline) {
        if (kind == 1) {
            val scrollViewContainer = this.content as ActionBarContainer
            // When o is set, the outline comes from f, and only when f is non-null.
            if (scrollViewContainer.o) {
                if (scrollViewContainer.f != null) {
                    scrollViewContainer.f?.getOutline(outline)
                }
            } else {
                // Without o, the outline comes from d, if present.
                scrollViewContainer.d?.getOutline(outline)
            }
        } else super.getOutline(outline)
    }
}
