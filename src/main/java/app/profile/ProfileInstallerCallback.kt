package app.profile

import android.content.Context
import android.os.Looper
import android.util.Log
import app.auth.parcel.MessageFactory
import app.bytes.ByteStringHolder
import app.cache.CacheFormat
import app.cacheevents.CacheEventHandler
import app.components.ComponentProvider
import app.core.ModuleLoadResult
import app.filter.ObjectFilter
import app.install.InstallDiagnostics
import app.ipc.ModuleLoaderFactory
import app.ipc.ModuleVersionSource
import app.regex.CharsetConstants
import app.sdk.LogCategory
import app.sdk.SdkState
import app.state.StateChangeListener
import app.tokens.TokenRedactor
import app.util.buffer.HexUtils
import com.google.android.gms.common.api.internal.s_2
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zzns
import com.google.android.gms.internal.measurement.zzpn
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.storage.e_2
import java.io.Serializable

/**
 * The constructor's sdkLevel is read only by newMessage; the other overrides ignore it.
 */
class ProfileInstallerCallback(@JvmField val sdkLevel: Int) :
    ProfileCallback,
    ObjectFilter,
    StateChangeListener,
    InstallDiagnostics,
    ModuleLoaderFactory,
    s_2,
    CacheEventHandler,
    ComponentProvider,
    MessageFactory {

    /**
     * Only 26, 27 and 28 pick their own factory call; any other value, higher or lower, falls
     * through to zzpn.zzj().
     */
    override fun newMessage(): Any = when (sdkLevel) {
        26 -> zzng.zza()
        27 -> zzns.zza()
        28 -> zzpn.zze()
        else -> zzpn.zzj()
    }

    override fun createComponent(componentContainer: e_2?): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(componentContainer)

    override fun logResult(resultCode: Int, data: Serializable?) {
        val tag = "ProfileInstaller"
        // A result code not listed here logs an empty description rather than throwing.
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
            // For codes 6, 7 and 8, data must be a Throwable or null, or the cast throws
            // ClassCastException before anything is logged.
            6, 7, 8 -> Log.e(tag, desc, data as Throwable?)
            else -> Log.d(tag, desc)
        }
    }

    override fun logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun loadModule(ctx: Context, s: String, versions: ModuleVersionSource): ModuleLoadResult {
        val r = ModuleLoadResult()
        r.localVersion = versions.localVersion(ctx, s)
        val remoteVersion = versions.remoteVersion(ctx, s, true)
        r.remoteVersion = remoteVersion
        val localVersion = r.localVersion
        // Ties go to the local version: local 5 and remote 5 gives -1, local 3 and remote 5 gives
        // 1, and only both being 0 gives 0.
        r.selection = if (localVersion == 0 && remoteVersion == 0) 0 else if (localVersion >= remoteVersion) -1 else 1
        return r
    }

    @Synchronized
    fun registerAccessToken(accessToken: String) {
        synchronized(SdkState.lock) { }
        synchronized(this) {
            TokenRedactor.replacements.put(accessToken, "ACCESS_TOKEN_REMOVED")
        }
    }

    private fun discard(obj: Any?) {}

    companion object {
        @JvmField
        var instance: ProfileInstallerCallback? = null

        @JvmStatic
        fun hexToBytes(hex: String): ByteStringHolder {
            // Each byte takes two hex digits, so an odd length cannot be split and is rejected.
            if (hex.length % 2 != 0) {
                val s = "Unexpected hex string: $hex"
                throw IllegalArgumentException(s.toString())
            }
            // An empty string gives a zero-length array; last is then -1 and the loop never runs.
            val bytes = ByteArray(hex.length / 2)
            val last = bytes.size - 1
            if (last >= 0) {
                var i = 0
                while (true) {
                    val next = i + 1
                    val hi = i * 2
                    // The high digit is shifted by 4 and added to the low digit, so "a5" gives
                    // 10*16+5 = 165, stored as the signed byte -91.
                    bytes[i] = ((
                        HexUtils.hexDigitValue(hex[hi]) shl 4) +
                        HexUtils.hexDigitValue(hex[hi + 1])
                    ).toByte()
                    if (next > last) break
                    i = next
                }
            }
            return ByteStringHolder(bytes)
        }

        @JvmStatic
        fun encodeUtf8(string: String): ByteStringHolder {
            val data = string.toByteArray(CharsetConstants.charset)
            val result = ByteStringHolder(data)
            // The holder keeps the source string, so it does not have to be decoded again from the
            // bytes.
            result.utf8 = string
            return result
        }

        @JvmStatic
        fun logMessage(behavior: LogCategory?, tag: String, string: String) =
            logLocked(behavior, tag, string)

        @JvmStatic
        fun logFormatted(
            behavior: LogCategory?,
            tag: String,
            format: String?,
            vararg args: Any?
        ) {
            synchronized(SdkState.lock) { }
        }

        @JvmStatic
        fun logLocked(behavior: LogCategory?, tag: String, string: String) {
            synchronized(SdkState.lock) { }
        }

        /**
         * This is false on any thread whose looper is not the main looper, including threads with
         * no looper at all.
         */
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }

    override fun isEnabled(obj: Any?): Boolean = true
    override fun handleEvent(event: CacheFormat?) {}
    override fun onStateChanged(state: Int, updated: Boolean) {}
}
