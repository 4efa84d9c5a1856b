/*
 * Forwards a compound button's tint list and tint mode to androidx CompoundButtonCompat through
 * two static calls.
 */
package buttons;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

/** Sets the tint of a compound button's button drawable. */
public final class ButtonTintHelper {
    /**
     * The private constructor blocks instances from outside, so the class is used only through its
     * static methods.
     */
    private ButtonTintHelper() {
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }

    public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode mode) {
        CompoundButtonCompat.setButtonTintMode(button, mode);
    }
}
