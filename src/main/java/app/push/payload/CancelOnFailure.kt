/*
 * Cancels the wrapped Retrofit call whenever invoked with a failure cause, whatever its kind
 * value.
 */
package app.push.payload

import retrofit2.Call

public class CancelOnFailure(@JvmField val call: Call<*>, @JvmField val kind: Int) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> call.cancel();
            else -> call.cancel();
        }
    }
}
