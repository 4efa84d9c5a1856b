package n1;

import android.util.DisplayMetrics;

/**
 * Screen size for the memory-cache sizing in MemorySizeCalculator, read from the display metrics
 * it is given.
 */
public final class DisplayMetricsScreenDimensions {
    public final DisplayMetrics a;

    public final int b;

    public DisplayMetricsScreenDimensions(DisplayMetrics displayMetrics, int kind) {
        this.a = displayMetrics;
        this.b = kind;
    }

    public int getWidthPixels() {
        return a.widthPixels;
    }

    public int getHeightPixels() {
        return a.heightPixels;
    }
}
