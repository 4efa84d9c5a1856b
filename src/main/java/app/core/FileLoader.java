package app.core;

import java.io.File;

import app.listeners4.r_2;

/**
 * One key type serves both the cache-file lookup and the load call.
 */
public interface FileLoader {
    File getCacheFile(w1.g_2 key);

    void load(w1.g_2 key, r_2 listener);
}
