package app.callback3

import com.google.gson.Gson
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.opengl.GLES20
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import com.android.installreferrer.api.ReferrerDetails
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import app.logging.ErrorLogger
import measure.Dimensions
import measure.Measurements
import paging.PagingListener
import scroll.BottomReachedListener
import status.StatusListener
import token.TokenListener
import app.util2.AppUtils
import java.io.Serializable
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.EnumMap

class MultiCallbackAdapter(@JvmField var target: Any? = null) :
    v4.b, C1.x_2, C1.I_2, ITrueCallback, D8.b, L6.f_2, w1.h_2, BottomReachedListener, U2.E_2,
    StatusListener, I6.w_2, B7.d_2, N0.d_2, T.c_2, V8.e_2, V8.f_2, TokenListener {

    constructor(measurements: Measurements) : this(Dimensions(0, 0))

    // The wrapped object depends on the mode.
    constructor(mode: Int) : this(
        when (mode) {
            3 -> C1.t_2(500L)
            9 -> ByteBuffer.allocate(8)
            15 -> I7.f_2(0)
            else -> kotlin.collections.HashSet<Any?>()
        }
    )

    constructor(clip: ClipData, source: Int) : this(H0.C_2.h(clip, source))

    override fun onBottomReached(position: Int) {
        AppUtils.logWithPosition(position, "onBottomReached: First", "message", "ProListActivity_Acme\$123")
        val activity = target as ProductListActivity
        // The flag is set before loading starts, so more bottom-reached events during that load do
        // nothing.
        if (!activity.isLoadingMore) {
            AppUtils.logWithPosition(position, "onBottomReached: First", "message", "ProListActivity_Acme\$123")
            activity.isLoadingMore = true
            activity.loadNextPage()
        }
    }

    override fun b(): T.f_2 {
        val obj = (target as ContentInfo.Builder).build()

        return T.f_2(n1.b(obj))
    }

    override fun c(
        resultCode: Int,
        cause: Serializable?
    ) {
        // Code 9 and any code outside 1 to 11 log an empty message.
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Only these three codes log at error level with the cause, so for them the cause must be
        // a Throwable or null, or the cast throws.
        when (resultCode) {
            7, 8, 6 ->
                Log.e("ProfileInstaller", message, cause as Throwable?)
            else -> Log.d("ProfileInstaller", message)
        }

        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    // Mixes the long value into the cache key digest.
    override fun d(
        key: ByteArray,
        data: Any?,
        digest: MessageDigest
    ) {
        val value = data as Long
        digest.update(key)

        // Mode 9 gives this buffer exactly 8 bytes, one long. The lock stops two threads from
        // interleaving the reset and the write on the shared buffer. Rewinding to 0 lets putLong
        // fill bytes 0 to 7 again; without it a second call overflows.
        val buffer = target as ByteBuffer
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(value).array())
        }
    }

    override fun e(call: V8.y_2): Any {
        val adapted = V8.h_2(call)
        call.r(V8.g_2(adapted, 0))

        return adapted
    }

    override fun f(extras: Bundle?) {
        H0.C_2.o(target as ContentInfo.Builder, extras)
    }

    override fun g(registry: C1.D_2): C1.w_2 {
        return C1.J_2(this)
    }

    override fun get(): Any {
        val context = (target as d3.l_2).b as Context
        val schemaVersion = A4.o_2.d
        return A4.o_2(schemaVersion, context, "com.google.android.datatransport.events")
    }

    override fun getType(): Type {
        return target as Type
    }

    override fun i(
        request: N6.i_2,
        options: I6.y_2,
        first: I6.F_2,
        second: I6.F_2
    ) {
        val syncTask = I6.j_2(this, request, second)
        (target as I6.k_2).l(syncTask)
    }

    override fun j(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 0)
    }

    override fun k(call: V8.c_2, e: Throwable) {
        (target as A8.m<Any?>).resumeWith(Result.failure(e))
    }

    override fun l() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun m(contents: String?, format: Int, hints: EnumMap<*, *>?): E7.b {
        // Any format other than 15 is rejected before the wrapped encoder runs.
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + A7.b.r(format))
        }

        // Prefixing "0" turns a 12-digit UPC-A code into 13 digits, e.g. "036000291452" becomes
        // "0036000291452". Null contents becomes "0null".
        val input = "0$contents"

        return (target as I7.f_2).m(input, 8, hints)
    }

    override fun n(uri: Uri?) {
        H0.C_2.n(target as ContentInfo.Builder, uri)
    }

    override suspend fun o(collector: D8.c_2): Nothing {
        (target as D8.s_2).o(collector)
    }

    override fun onFailureProfileShared(trueError: TrueError) {
        Log.d("SignupHome_Acme\$123", "sdkCallback2")
        (target as SignupNewDesignActivity).showTruecallerError(trueError.errorType)
    }

    override fun onSuccessProfileShared(trueProfile: TrueProfile) {
        // Any exception here, including a failed cast of the target, is logged instead of thrown.
        try {
            Log.d("SignupHome_Acme\$123", "sdkCallback1")
            val responseObj = "" + Gson().toJson(trueProfile)
            Log.d("SignupHome_Acme\$123", responseObj)

            val profileNumber = trueProfile.phoneNumber
            // Null, blank and the literal text "null" are all treated as no number.
            if (profileNumber != null &&
                !TextUtils.isEmpty(profileNumber.trim()) &&
                !TextUtils.equals(profileNumber.trim(), "null")
            ) {
                var phoneNumber = trueProfile.phoneNumber
                // Every "+91" is removed, not only a leading one, e.g. "+919876543210" becomes
                // "9876543210".
                if (phoneNumber.contains("+91")) {
                    phoneNumber = trueProfile.phoneNumber.replace("+91", "")
                }
                (target as SignupNewDesignActivity).viewModel.phoneNumber?.setValue(phoneNumber)
            }
        } catch (exception: Exception) {
            ErrorLogger.logError(
                exception,
                "SignupHome_Acme\$123",
                "onSuccessProfileShared"
            )
        }
    }

    override fun onVerificationRequired(trueError: TrueError) {
        Log.d("SignupHome_Acme\$123", "sdkCallback3")
        (target as SignupNewDesignActivity).showTruecallerError(trueError.errorType)
    }

    override fun p() {
    }

    override fun q(request: N6.i_2) {
    }

    override fun r(flags: Int) {
        H0.C_2.m(target as ContentInfo.Builder, flags)
    }

    // Counts the paths that have no stored value.
    override fun s(
        path: I6.g_2,
        value: Any?,
        acc: Any?
    ): Any {
        // The accumulator must be an Int.
        val count = acc as Int
        // The count grows only when h returns null for the path.
        val disconnected = (target as L6.g_2).h(path) == null
        return if (disconnected) count + 1 else count
    }

    fun initShaderProgram() {
        try {
            // Load shaders to render frames. This shader requires use of an external texture.
            target = D0.a_2(
                "uniform mat4 uMvpMatrix;\nuniform mat3 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec2 aTexCoords;\nvarying vec2 vTexCoords;\n// Standard transformation.\nvoid main() {\n  gl_Position = uMvpMatrix * aPosition;\n  vTexCoords = (uTexMatrix * vec3(aTexCoords, 1)).xy;\n}\n",
                "// This is required since the texture data is GL_TEXTURE_EXTERNAL_OES.\n#extension GL_OES_EGL_image_external : require\nprecision mediump float;\n// Standard texture rendering shader.\nuniform samplerExternalOES uTexture;\nvarying vec2 vTexCoords;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoords);\n}\n"
            )
            // Retrieve locations of attributes/uniforms.
            GLES20.glGetUniformLocation((target as D0.a_2).b_2, "uMvpMatrix")
            GLES20.glGetUniformLocation((target as D0.a_2).b_2, "uTexMatrix")
            (target as D0.a_2).g("aPosition")
            (target as D0.a_2).g("aTexCoords")
            GLES20.glGetUniformLocation((target as D0.a_2).b_2, "uTexture")
        } catch (e: D0.b) {
            Log.e("ProjectionRenderer", "Failed to initialize the program", e)
        }
    }

    fun hideView(view: View) {
        // Detached views are left as they are, but the page reset always runs.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as PagingListener).onPageReset(0)
    }

    override fun onItemClick(position: Int, item: Any?) {
        val activity = target as SchoolsMainActivity
        val selected = activity.selectedPosition
        // Tapping the already selected position does nothing. A new selection restarts paging at
        // page 0 before loading.
        if (selected == null || selected != position) {
            activity.selectedSchoolId = activity.schoolList?.get(position)?.pkSchoolId
            activity.selectedPosition = position
            activity.pageNumber = 0
            activity.loadSchoolData(position, false)
        }
    }

    // Stores a Facebook install referrer and marks the referrer as fetched.
    fun onReferrerSetupFinished(responseCode: Int) {
        // Returns without touching preferences whenever e4.a_2.b(this) is true.
        if (e4.a_2.b(this)) {
            return
        }
        val installReferrer = target as s1.a_2

        try {
            // Code 0 reads the referrer, code 2 only marks it as updated, and any other nonzero
            // code writes nothing.
            if (responseCode != 0) {
                if (responseCode == 2) {
                    H3.r_2.a()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
            } else {
                val response: ReferrerDetails
                try {
                    response = installReferrer.b()
                } catch (e: RemoteException) {
                    // On RemoteException neither the updated flag is written nor a() is called.
                    return
                }

                val referrerURL: String? = response.a.getString("install_referrer")
                // Only referrers containing "fb" or "facebook" are stored. A missing key gives
                // null and stores nothing.
                if (referrerURL != null &&
                    (referrerURL.contains("fb") || referrerURL.contains("facebook"))
                ) {
                    I3.l_2.c
                    H3.r_2.a()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        .edit()
                        .putString("install_referrer", referrerURL)
                        .apply()
                }

                // The flag is set whether or not a referrer was stored.
                H3.r_2.a()
                    .getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            }

            // A failure in a() is ignored, so the preferences already written stay.
            try {
                installReferrer.a()
            } catch (e: Exception) {
            }
        } catch (th: Throwable) {
            e4.a_2.a(th, this)
        }
    }

    /**
     * Resumes the waiting continuation with the response; k resumes it with the failure instead.
     */
    override fun z(call: V8.c_2, response: V8.T_2) {
        (target as A8.m<Any?>).resumeWith(Result.success(response))
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on other threads.
         */
        @Volatile
        @JvmField
        var sharedInstance: MultiCallbackAdapter? = null
    }
}
