package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the API calls run on (the context of the screens' liveData builders): the shared
 * IO pool, so blocking network reads stay off the main thread.
 */
object IoDispatchers {
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
    @JvmField val IO: CoroutineDispatcher = io
    @JvmField val dispatcher: CoroutineDispatcher = io
    @JvmField val background: CoroutineDispatcher = io
}
