/*
 * Both static methods forward to DrawableCompat, which applies the tint list or blend mode in a
 * way that works across Android API levels.
 */
package drawables;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/** Tints a drawable with a colour list and a blend mode. */
public final class DrawableTintHelper {
    /**
     * Private because the class holds no state and is used only through its static methods.
     */
    private DrawableTintHelper() {
    }

    public static void setTint(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(drawable, mode);
    }
}
