/*
 * A static helper with no instances, whose parseTintMode maps the stored number of a tintMode
 * attribute to a blend mode, for example 5 to SRC_IN.
 */
package widgets;

import android.graphics.PorterDuff;

/** Reads a tintMode attribute value as a PorterDuff mode. */
public final class SubRoomRequest {
    private SubRoomRequest() {
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            // Any other number, such as 0 or 7, gives defaultMode as passed.
            default: return defaultMode;
        }
    }
}
