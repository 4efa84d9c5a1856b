package compat;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

/**
 * Direct boot: before the user unlocks the device after a reboot, credential-protected storage
 * (shared preferences among it) can't be used.
 */
public final class DirectBootUtils {
    private DirectBootUtils() {
    }

    public static boolean isUserUnlocked(Context context) {
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager == null || userManager.isUserUnlocked();
    }
}
