package app.datastore

import android.content.Context
import kotlin.jvm.internal.Lambda

class ContextNoOpCallback(arity: Int) : Lambda<Any>(arity), (Context) -> Any {

    /**
     * Ignores the context and always returns the same f8.p_2.a value.
     */
    override fun invoke(context: Context): Any {
        return f8.p_2.a
    }

    companion object {
        @JvmField
        val instance = ContextNoOpCallback(1)
    }
}
