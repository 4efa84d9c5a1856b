/*
 * Exposes a coroutine context as a scope; closing it cancels the context and so its jobs.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class ScopeCloser(coroutineContext: CoroutineContext): AutoCloseable, CoroutineScope {
    override val coroutineContext = coroutineContext
    override fun close() = coroutineContext.cancel()
}
