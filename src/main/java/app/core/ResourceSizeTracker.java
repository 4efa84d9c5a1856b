package app.core;

import S1.k_2;

import y1.m;
import y1.y_2;

public final class ResourceSizeTracker extends k_2 {
    public m cache;

    public ResourceSizeTracker(long j) {
        super(j);
    }

    @Override
    public final int d(Object item) {
        // A null item is sized 1 and does not ask a resource for its size.
        y_2 resource = (y_2) item;
        return resource == null ? 1 : resource.b();
    }

    /**
     * Nothing is released until cache is set. Null items are skipped.
     */
    @Override
    public final void e(Object key, Object item) {
        y_2 oldImage = (y_2) item;
        m owner = this.cache;
        if (owner == null || oldImage == null) {
            return;
        }
        owner.e.l(oldImage, true);
    }
}
