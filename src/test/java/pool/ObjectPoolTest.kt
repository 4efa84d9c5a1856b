/*
 * Checks the pool's last-in-first-out order, its capacity limit, its duplicate check and its size
 * check. The first test uses SynchronizedObjectPool; the others use ObjectPool.
 */
package pool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The pool hands back the last released instance first and refuses duplicates and overflow. */
class ObjectPoolTest {

    @Test
    fun acquireReturnsTheLastReleasedInstanceFirst() {
        // Capacity 2: releasing a and then b succeeds, a third release returns false, and
        // acquiring then gives b, then a, then null once the pool is empty.
        val pool = SynchronizedObjectPool(2)
        val a = Any()
        val b = Any()
        assertTrue(pool.release(a))
        assertTrue(pool.release(b))
        // Full: a third instance is not kept.
        assertFalse(pool.release(Any()))
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }

    @Test
    fun releasingTheSameInstanceTwiceThrows() {
        val pool = ObjectPool(4)
        val item = Any()
        pool.release(item)
        // runCatching keeps the throw from failing the test; if nothing is thrown, error is null
        // and the message check fails.
        val error = runCatching { pool.release(item) }.exceptionOrNull()
        assertEquals("Already in the pool!", error?.message)
    }

    @Test(expected = IllegalArgumentException::class)
    fun sizeMustBePositive() {
        // Size 0 is rejected, and the test passes only if IllegalArgumentException is thrown.
        ObjectPool(0)
    }
}
