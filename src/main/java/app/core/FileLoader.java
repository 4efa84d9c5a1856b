/*
 * Maps a Key to a cache File and loads through a DiskCache.Writer.
 */
package app.core;

import java.io.File;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

public interface FileLoader {
    File getCacheFile(Key key);

    void load(Key key, DiskCache.Writer listener);
}
