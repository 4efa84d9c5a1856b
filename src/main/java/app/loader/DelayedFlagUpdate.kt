/*
 * Suspends for five seconds without blocking a thread, then sets the owner's flag to true.
 */
package app.loader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagUpdate(private val owner: SplashViewModel2) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(5000)
        owner.flag.setValue(true)
    }
}
