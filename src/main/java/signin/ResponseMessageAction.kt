package signin

import android.util.Log

/** Traces each server message of the sign-in view model; one shared instance. */
class ResponseMessageAction private constructor() : (Any?) -> Unit {

    override fun invoke(message: Any?) {
        Log.d("SinInNewDAct_Mvk\$123", "responseMessage:$message")
    }

    companion object {
        @JvmField
        val INSTANCE = ResponseMessageAction()
    }
}
