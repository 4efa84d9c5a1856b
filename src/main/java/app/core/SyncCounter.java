/*
 * Holds a mutable int count next to a ReentrantLock.
 */
package app.core;

import java.util.concurrent.locks.ReentrantLock;

public final class SyncCounter {
    public int count;
    public final ReentrantLock lock = new ReentrantLock();
}
