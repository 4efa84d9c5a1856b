/*
 * Wraps androidx CompoundButtonCompat so callers read a compound button's button drawable through
 * one static call.
 */
package buttons;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

/** The button drawable of a compound button. */
public final class ButtonCompat {
    private ButtonCompat() {
    }

    public static Drawable getButtonDrawable(CompoundButton button) {
        return CompoundButtonCompat.getButtonDrawable(button);
    }
}
