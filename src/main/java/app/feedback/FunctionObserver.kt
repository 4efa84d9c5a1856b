/*
 * Wraps function objects of several handler types as LiveData observers. onChanged casts the
 * stored target to the handler type that kind selects and calls it with each emitted value, and
 * getFunctionDelegate returns that same target. Equality and hashing depend on the wrapped
 * function alone, so wrappers around one function are interchangeable whatever their kind. Because
 * every branch casts before use, kind must name a type that target really implements.
 */
package app.feedback

import androidx.lifecycle.Observer
import app.callbacks.ApiResponseHandler as CallbacksApiResponseHandler
import app.feedback.ApiResponseHandler as FeedbackApiResponseHandler
import kotlin.jvm.internal.FunctionAdapter
import app.listeners.ApiResponseHandler as ListenersApiResponseHandler
import app.network.callbacks.ApiResponseHandler as NetworkApiResponseHandler
import app.signin.ResponseHandler as SigninResponseHandler
import app.signup.ResponseHandler as SignupResponseHandler

// Adapts a Kotlin function to a LiveData observer; kind selects the wrapped function's type.
class FunctionObserver(@JvmField val target: Function1<*, *>, @JvmField val kind: Int) : Observer<Any?>, FunctionAdapter {

    /**
     * Returns the target itself after a cast, so a kind that does not fit the target's type fails
     * here with ClassCastException instead of yielding a delegate.
     */
    override fun getFunctionDelegate(): Function1<*, *> =
        when (kind) {
            // Several kinds share one handler type; for example, 0, 1, 5 and 7 all cast to the
            // feedback package's ApiResponseHandler. The number only has to pick a type the target
            // implements.
            0 -> target as FeedbackApiResponseHandler
            1 -> target as FeedbackApiResponseHandler
            // Kinds 2, 3, 4 and 18 use the network callbacks handler; 9, 12, 13, 14, 20, 22 and 23
            // use the listeners handler; 24, 26 and 28 use the callbacks handler; and 6 alone uses
            // the sign-in handler.
            2 -> target as NetworkApiResponseHandler
            3 -> target as NetworkApiResponseHandler
            4 -> target as NetworkApiResponseHandler
            5 -> target as FeedbackApiResponseHandler
            6 -> target as SigninResponseHandler
            7 -> target as FeedbackApiResponseHandler
            8 -> target as FeedbackApiResponseHandler
            9 -> target as ListenersApiResponseHandler
            10 -> target as FeedbackApiResponseHandler
            11 -> target as FeedbackApiResponseHandler
            12 -> target as ListenersApiResponseHandler
            13 -> target as ListenersApiResponseHandler
            14 -> target as ListenersApiResponseHandler
            15 -> target as FeedbackApiResponseHandler
            16 -> target as FeedbackApiResponseHandler
            17 -> target as FeedbackApiResponseHandler
            18 -> target as NetworkApiResponseHandler
            19 -> target as FeedbackApiResponseHandler
            20 -> target as ListenersApiResponseHandler
            21 -> target as FeedbackApiResponseHandler
            22 -> target as ListenersApiResponseHandler
            23 -> target as ListenersApiResponseHandler
            24 -> target as CallbacksApiResponseHandler
            25 -> target as FeedbackApiResponseHandler
            26 -> target as CallbacksApiResponseHandler
            27 -> target as FeedbackApiResponseHandler
            // Kind 28 is the last named case. Any kind above 28 or below 0 falls to else and is
            // treated as the sign-up handler.
            28 -> target as CallbacksApiResponseHandler
            else -> target as SignupResponseHandler
        }

    /**
     * LiveData calls this with every new value, which is passed on unchanged. The target must
     * therefore cope with null and check the value's type itself.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            // A kind that does not match the target throws ClassCastException on the first emitted
            // value, not when the observer is built.
            0 -> (target as FeedbackApiResponseHandler).invoke(o)
            1 -> (target as FeedbackApiResponseHandler).invoke(o)
            2 -> (target as NetworkApiResponseHandler).invoke(o)
            3 -> (target as NetworkApiResponseHandler).invoke(o)
            4 -> (target as NetworkApiResponseHandler).invoke(o)
            5 -> (target as FeedbackApiResponseHandler).invoke(o)
            6 -> (target as SigninResponseHandler).invoke(o)
            7 -> (target as FeedbackApiResponseHandler).invoke(o)
            8 -> (target as FeedbackApiResponseHandler).invoke(o)
            9 -> (target as ListenersApiResponseHandler).invoke(o)
            10 -> (target as FeedbackApiResponseHandler).invoke(o)
            11 -> (target as FeedbackApiResponseHandler).invoke(o)
            12 -> (target as ListenersApiResponseHandler).invoke(o)
            13 -> (target as ListenersApiResponseHandler).invoke(o)
            14 -> (target as ListenersApiResponseHandler).invoke(o)
            15 -> (target as FeedbackApiResponseHandler).invoke(o)
            16 -> (target as FeedbackApiResponseHandler).invoke(o)
            17 -> (target as FeedbackApiResponseHandler).invoke(o)
            18 -> (target as NetworkApiResponseHandler).invoke(o)
            19 -> (target as FeedbackApiResponseHandler).invoke(o)
            20 -> (target as ListenersApiResponseHandler).invoke(o)
            21 -> (target as FeedbackApiResponseHandler).invoke(o)
            22 -> (target as ListenersApiResponseHandler).invoke(o)
            23 -> (target as ListenersApiResponseHandler).invoke(o)
            24 -> (target as CallbacksApiResponseHandler).invoke(o)
            25 -> (target as FeedbackApiResponseHandler).invoke(o)
            26 -> (target as CallbacksApiResponseHandler).invoke(o)
            27 -> (target as FeedbackApiResponseHandler).invoke(o)
            28 -> (target as CallbacksApiResponseHandler).invoke(o)
            else -> (target as SignupResponseHandler).invoke(o)
        }
    }

    /**
     * Kind is never compared. Another object is equal only if it is both an Observer and a
     * FunctionAdapter whose delegate equals target. For example, wrappers of kinds 2 and 5 around
     * the same function t are equal, while an Observer that is not a FunctionAdapter never is.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            val p1 = other.functionDelegate
            return when (kind) {
                // All thirty branches make the same comparison, so the result never depends on
                // kind.
                0 -> target == p1
                1 -> target == p1
                2 -> target == p1
                3 -> target == p1
                4 -> target == p1
                5 -> target == p1
                6 -> target == p1
                7 -> target == p1
                8 -> target == p1
                9 -> target == p1
                10 -> target == p1
                11 -> target == p1
                12 -> target == p1
                13 -> target == p1
                14 -> target == p1
                15 -> target == p1
                16 -> target == p1
                17 -> target == p1
                18 -> target == p1
                19 -> target == p1
                20 -> target == p1
                21 -> target == p1
                22 -> target == p1
                23 -> target == p1
                24 -> target == p1
                25 -> target == p1
                26 -> target == p1
                27 -> target == p1
                28 -> target == p1
                else -> target == p1
            }
        } else {
            // Anything that is not both an Observer and a FunctionAdapter, including null, is
            // unequal.
            false
        }
    }

    /**
     * Every branch hashes the same target object, which keeps hashCode consistent with equals for
     * wrappers of any kind.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> target.hashCode()
        1 -> target.hashCode()
        2 -> target.hashCode()
        3 -> target.hashCode()
        4 -> target.hashCode()
        5 -> target.hashCode()
        // Kind 6 hashes through functionDelegate, which returns target itself after the sign-in
        // cast. The value therefore equals target.hashCode(), but a mismatched target throws here.
        6 -> functionDelegate.hashCode()
        7 -> target.hashCode()
        8 -> target.hashCode()
        9 -> target.hashCode()
        10 -> target.hashCode()
        11 -> target.hashCode()
        12 -> target.hashCode()
        13 -> target.hashCode()
        14 -> target.hashCode()
        15 -> target.hashCode()
        16 -> target.hashCode()
        17 -> target.hashCode()
        18 -> target.hashCode()
        19 -> target.hashCode()
        20 -> target.hashCode()
        21 -> target.hashCode()
        22 -> target.hashCode()
        23 -> target.hashCode()
        24 -> target.hashCode()
        25 -> target.hashCode()
        26 -> target.hashCode()
        27 -> target.hashCode()
        28 -> target.hashCode()
        else -> target.hashCode()
    }
}
