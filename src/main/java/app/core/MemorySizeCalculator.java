/*
 * Reads the ActivityManager, the context and the display metrics, then sets a memory multiplier
 * based on SDK level and low-RAM status.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeCalculator {
    /**
     * Evaluates to 4 below API 26 and to 1 from API 26 onward.
     */
    public static final int DEFAULT_MULTIPLIER = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final ActivityManager activityManager;
    public final Context context;
    public float memoryMultiplier = DEFAULT_MULTIPLIER;
    public final n1.DisplayMetricsScreenDimensions screenMetrics;

    public MemorySizeCalculator(Context context) {
        this.context = context;
        // "activity" is the ActivityManager service name, which is why the cast holds.
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.screenMetrics = new n1.DisplayMetricsScreenDimensions(context.getResources().getDisplayMetrics(), 1);
        // Low-RAM devices on API 26+ get no multiplier.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.memoryMultiplier = 0.0f;
        }
    }
}
