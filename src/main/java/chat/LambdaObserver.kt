/*
 * Wraps a function object as a LiveData Observer that invokes it as a ResponseHandler with each
 * changed value; every type value leads to the same cast and call. Equality and hashing follow the
 * wrapped function.
 */
package chat

import androidx.lifecycle.Observer
import app.signup.ResponseHandler
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver(val function: Function<*>, val type: Int) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Compares with the other's delegate, so this equals any Observer that is also a
            // FunctionAdapter over the same function.
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    /**
     * Each branch throws ClassCastException if function is not a ResponseHandler.
     */
    override fun onChanged(value: Any?) {
        when(type){
            0->{
                (function as ResponseHandler).invoke(value)
            }
            1->{
                (function as ResponseHandler).invoke(value)
            }
            else->{
                (function as ResponseHandler).invoke(value)
            }
        }

    }

    override fun getFunctionDelegate(): Function<*> =
        when(type){
            0->{
                function as ResponseHandler
            }
            1->{
                function as ResponseHandler
            }
            else->{
                function as ResponseHandler
            }
        }


}
