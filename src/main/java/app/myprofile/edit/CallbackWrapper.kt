package app.myprofile.edit

import android.view.View
import androidx.lifecycle.Observer
import app.network.Resource
import app.network.ResourceStatus

/**
 * Observer of an API call's LiveData. Built either with a handler function (and the id of the call
 * site, kind), which gets every value, or with a CallbackListener, which gets the Resource split by
 * status: onLoading(View.VISIBLE) while the call runs, success(data) or onError(message).
 */
class CallbackWrapper<T> : Observer<T> {

    interface CallbackListener<D> {
        fun success(data: D)
        fun onLoading(loadingDialog: Int)
        fun onError(result: Any)
    }

    @JvmField val kind: Int
    private val function: ((T) -> Any?)?
    private val listener: CallbackListener<Any?>?

    constructor(kind: Int, function: (T) -> Any?) {
        this.kind = kind
        this.function = function
        this.listener = null
    }

    constructor(listener: CallbackListener<Any?>) {
        this.kind = -1
        this.function = null
        this.listener = listener
    }

    override fun onChanged(value: T) {
        function?.let { it(value); return }
        val callback = listener ?: return
        val resource = value as? Resource<*>
        when (resource?.status) {
            ResourceStatus.LOADING -> callback.onLoading(View.VISIBLE)
            ResourceStatus.SUCCESS -> callback.success(resource.data)
            ResourceStatus.ERROR -> callback.onError(resource.message ?: "")
            null -> callback.success(value)
        }
    }
}
