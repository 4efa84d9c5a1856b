/*
 * Looks up Throwable's single-argument addSuppressed method once, when the class is first used,
 * and keeps it in a static field for reflective calls; it stays null if no such method is found.
 */
package app.suppress

import java.lang.reflect.Method

abstract class SuppressedMethods {

    companion object {
        @JvmField val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var addSuppressed: Method? = null
            for (m in methods) {
                if (m.name == "addSuppressed") {
                    val parameterTypes = m.parameterTypes
                    // Only an overload taking exactly one Throwable qualifies, and the first match
                    // ends the search.
                    if (parameterTypes.size == 1 && parameterTypes.get(0) == Throwable::class.java) {
                        addSuppressed = m
                        break
                    }
                }
            }
            addSuppressedMethod = addSuppressed
            // getSuppressed is looked up as well, but the result is not kept
            for (m in methods) {
                if (m.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
