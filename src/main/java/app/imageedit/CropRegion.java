/*
 * Mutable holder for a crop rectangle, its original rectangle and two scale factors.
 */
package app.imageedit;

import android.graphics.RectF;

public final class CropRegion {
    public RectF cropRect;
    public RectF originalRect;
    public float scaleX;
    public float scaleY;

    public CropRegion() {
    }
}
