/*
 * Pool whose acquire and release run under one shared lock; push is not overridden and stays
 * unguarded.
 */
package pool

class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {
    val lock = Any()

    override fun acquire(): Any? = synchronized(lock) {
        super.acquire()
    }

    override fun release(instance: Any): Boolean = synchronized(lock) {
        super.release(instance)
    }
}
