/*
 * Supplies coroutine dispatchers to a Firebase component container. create reads the kind fixed at
 * construction, fetches the Executor registered under the matching concurrency qualifier
 * (Background, Lightweight, Blocking or UiThread) and wraps it with asCoroutineDispatcher.
 */
package app.component

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// Each kind looks up a differently qualified executor and wraps it.
class ExecutorComponentFactory(@JvmField val kind: Int) : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // Any kind other than 0, 1 or 2 falls through to the UiThread executor, negative values
        // included; for example kind 3 and kind 7 both yield a UI-thread dispatcher.
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException if the container holds something other than
                // an Executor under this qualifier, and every create call wraps the executor in a
                // new dispatcher object.
                val executor = container.get(Qualified(Background::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
            1 -> {
                val executor = container.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
        }
    }

    /**
     * Shared instances, one for each kind 0 to 3, matching the branches in create.
     */
    companion object {
        @JvmField
        val defaultInstance = ExecutorComponentFactory(0)

        @JvmField
        val secondInstance = ExecutorComponentFactory(1)

        @JvmField
        val thirdInstance = ExecutorComponentFactory(2)

        @JvmField
        val fourthInstance = ExecutorComponentFactory(3)
    }
}
