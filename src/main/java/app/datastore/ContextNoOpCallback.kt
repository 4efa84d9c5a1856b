package app.datastore

import android.content.Context
import kotlin.jvm.internal.Lambda

class ContextNoOpCallback(arity: Int) : Lambda<Any>(arity), (Context) -> Any {

    /**
     * Ignores the context and always returns the same empty list (no migrations).
     */
    override fun invoke(context: Context): Any {
        return emptyList<Any>()
    }

    companion object {
        @JvmField
        val instance = ContextNoOpCallback(1)
    }
}
