package app.component

import A8.a0_2
import com.google.firebase.storage.e_2
import m6.d_2
import m6.p_2
import java.util.concurrent.Executor

// Each kind looks up a differently qualified executor and wraps it.
class ExecutorComponentFactory(@JvmField val kind: Int) : d_2 {

    /**
     * Any kind other than 0, 1 or 2 falls through to the last branch, so an unexpected kind still
     * resolves an executor instead of failing.
     */
    override fun a(container: e_2): Any {
        return when (kind) {
            0 -> {
                val executor = container.e(p_2(f6.a_2::class.java, Executor::class.java)) as Executor
                a0_2(executor)
            }
            1 -> {
                val executor = container.e(p_2(f6.c_2::class.java, Executor::class.java)) as Executor
                a0_2(executor)
            }
            2 -> {
                val executor = container.e(p_2(f6.b::class.java, Executor::class.java)) as Executor
                a0_2(executor)
            }
            else -> {
                val executor = container.e(p_2(f6.d_2::class.java, Executor::class.java)) as Executor
                a0_2(executor)
            }
        }
    }

    /**
     * Shared instances, one for each kind 0 to 3, matching the branches in a.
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
