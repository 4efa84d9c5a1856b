package pooled

/**
 * An object that ObjectPool.push may store for reuse.
 */
interface PooledItem
