/*
 * Base for two-argument suspend lambdas. It reports arity 2, and when it has no completion
 * continuation, toString renders it through Reflection as a lambda.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class BinaryLambdaImpl(completion: Continuation<Any?>?) :
    CoroutineBase(completion), FunctionBase<Any?> {
    final override val arity: Int = 2

    final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
