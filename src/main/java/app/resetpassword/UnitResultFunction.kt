/*
 * A one-argument function that casts its argument to Boolean and always returns Unit, through one
 * shared instance.
 */
package app.resetpassword

import kotlin.jvm.internal.Lambda

class UnitResultFunction(arity: Int) : Lambda<Any>(arity), Function1<Any?, Any> {

    companion object {
        @JvmField
        val instance = UnitResultFunction(1)
    }

    override fun invoke(arg: Any?): Any {
        val value = arg as Boolean?
        return Unit
    }
}
