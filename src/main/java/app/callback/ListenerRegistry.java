/*
 * One static ConcurrentHashMap, created at class load and shared across the process.
 */
package app.callback;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ListenerRegistry {

    public static final ConcurrentHashMap listeners;

    static {
        listeners = new ConcurrentHashMap();
    }
}
