/*
 * Turns profile-installer result codes into log lines and compares a module's local and remote
 * versions to choose between them. logResult maps a code to its name, then logs codes 6, 7 and 8
 * as errors with the payload cast to a Throwable, and all other codes at debug level. loadModule
 * asks the given ModuleVersionSource for both versions and packs them, with a selection flag, into
 * a fresh ModuleLoadResult. The companion holds a shared mutable instance slot and a main-thread
 * check.
 */
package app.profile

import android.content.Context
import android.os.Looper
import android.util.Log
import java.io.Serializable
import app.core.ModuleLoadResult
import app.ipc.ModuleLoaderFactory
import app.ipc.ModuleVersionSource

// The app builds this only as a lock (CacheHolder, 12) and for firebase-installations' limiter
// (RetryBackoff, 22); the Play Services measurement/analytics-connector, Facebook SDK logger, okio
// ByteString and listener parts merged into it are library code nothing in the app reaches, left out.
class ProfileInstallerCallback(@JvmField val sdkLevel: Int) :
    ModuleLoaderFactory {

    fun logResult(resultCode: Int, data: Serializable?) {
        val tag = "ProfileInstaller"
        // Codes 0 and 9, codes above 11 and negative codes get an empty description, which is
        // still logged at debug level.
        val desc = when (resultCode) {
            4 -> "RESULT_NOT_WRITABLE"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            7 -> "RESULT_IO_EXCEPTION"
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            // For these three codes data must be null or a Throwable, or the cast throws
            // ClassCastException.
            6, 7, 8 -> Log.e(tag, desc, data as Throwable?)
            else -> Log.d(tag, desc)
        }
    }

    fun logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun loadModule(ctx: Context, s: String, versions: ModuleVersionSource): ModuleLoadResult {
        val r = ModuleLoadResult()
        r.localVersion = versions.getLocalVersion(ctx, s)
        val remoteVersion = versions.getRemoteVersion(ctx, s, true)
        r.remoteVersion = remoteVersion
        val localVersion = r.localVersion
        // When both versions are 0 the selection is 0. Otherwise it is -1 when local is at least
        // remote (local 3, remote 3 gives -1), and 1 otherwise (local 2, remote 5 gives 1).
        r.selection = if (localVersion == 0 && remoteVersion == 0) 0 else if (localVersion >= remoteVersion) -1 else 1
        return r
    }

    private fun discard(obj: Any?) {}

    companion object {
        @JvmField
        var instance: ProfileInstallerCallback? = null

        /**
         * A thread without a Looper gets null from myLooper, so it compares unequal and yields
         * false.
         */
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }
}
