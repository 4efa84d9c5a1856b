/*
 * An LRU cache that measures entries by Resource.getSize and reports each evicted non-null
 * resource to an optional listener.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public final class ResourceSizeTracker extends LruCache {
    /**
     * While this is null, evictions are not reported to anyone.
     */
    public MemoryCache.ResourceRemovedListener cache;

    public ResourceSizeTracker(long j) {
        super(j);
    }

    @Override
    public final int getSize(Object item) {
        Resource<?> resource = (Resource<?>) item;
        // A null entry is counted as size 1 rather than 0.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object item) {
        Resource<?> oldImage = (Resource<?>) item;
        MemoryCache.ResourceRemovedListener owner = this.cache;
        if (owner == null || oldImage == null) {
            return;
        }
        owner.onResourceRemoved(oldImage);
    }
}
