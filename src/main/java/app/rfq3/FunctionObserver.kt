/*
 * Wraps a function as a LiveData Observer that passes each value to it. Equality and hash come
 * from the wrapped function, so two wrappers of the same function compare equal.
 */
package app.rfq3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver (private val kind: Int, private val function: (Any?) -> Unit)  : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter){
            function==other.getFunctionDelegate()
        }else{
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
