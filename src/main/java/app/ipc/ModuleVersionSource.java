/*
 * Reports a module's local version and, with a flag, its remote version.
 */
package app.ipc;

import android.content.Context;

public interface ModuleVersionSource {
    int getLocalVersion(Context context2, String str);

    int getRemoteVersion(Context context2, String str, boolean z);
}
