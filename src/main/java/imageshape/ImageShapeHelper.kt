package imageshape

import android.content.Context
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily

/** Gives a ShapeableImageView its corner shape and inner padding. */
object ImageShapeHelper {
    /**
     * family 1 cuts the corners, any other value rounds them, by radiusDp density-independent
     * pixels; roundTop and roundBottom pick which corners change. strokePx is the outline width
     * and paddingPx the content padding on every side.
     */
    @JvmStatic
    fun applyShape(
        context: Context,
        view: ShapeableImageView,
        family: Int,
        radiusDp: Int,
        strokePx: Int,
        roundTop: Boolean,
        roundBottom: Boolean,
        paddingPx: Int
    ) {
        val radius = radiusDp * context.resources.displayMetrics.density
        val corner = if (family == 1) CornerFamily.CUT else CornerFamily.ROUNDED
        val builder = view.shapeAppearanceModel.toBuilder()
        if (roundTop) {
            builder.setTopLeftCorner(corner, radius).setTopRightCorner(corner, radius)
        }
        if (roundBottom) {
            builder.setBottomLeftCorner(corner, radius).setBottomRightCorner(corner, radius)
        }
        view.shapeAppearanceModel = builder.build()
        view.strokeWidth = strokePx.toFloat()
        view.setContentPadding(paddingPx, paddingPx, paddingPx, paddingPx)
    }
}
