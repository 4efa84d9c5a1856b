package app.result

import java.io.Serializable

/**
 * Told how writing the app's install profile went (the asset role of OtpVerificationDialog): a
 * result code with its data, delivered on the writer's executor by ResultDispatchTask 0, and that
 * an asset could not be opened because it is stored compressed.
 */
interface ResultCallback {
    fun dispatch(code: Int, data: Serializable?)

    fun onCompressedAsset()
}
