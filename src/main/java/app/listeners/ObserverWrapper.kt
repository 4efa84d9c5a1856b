package app.listeners

import androidx.lifecycle.Observer

/**
 * Observer that hands each value to a function. The screens build one per LiveData they watch,
 * with the id of the call site (kind, kept for the logs) and the handler function that reacts to
 * the value.
 */
class ObserverWrapper<T> : Observer<T> {
    @JvmField val kind: Int
    @JvmField val function: (T) -> Any?

    constructor(kind: Int, function: (T) -> Any?) {
        this.kind = kind
        this.function = function
    }

    constructor(function: (T) -> Unit) : this(-1, function)

    override fun onChanged(value: T) {
        function(value)
    }
}
