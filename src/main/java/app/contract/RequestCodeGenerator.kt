package app.contract

import kotlin.random.Random

object RequestCodeGenerator : Function0<Any> {
    // Random code in the range 65536 until 2^31
    override fun invoke(): Any {
        // Bound plus offset is exactly 2^31, so the largest code is Int.MAX_VALUE and cannot
        // overflow.
        return Random.Default.nextInt(2147418112) + 65536
    }
}
