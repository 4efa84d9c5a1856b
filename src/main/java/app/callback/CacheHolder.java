package app.callback;

import app.profile.ProfileInstallerCallback;
import java.util.HashMap;

public final class CacheHolder {

    /**
     * pending belongs to each instance. registry and lock are static and shared by every instance,
     * and HashMap is not synchronized.
     */
    public final HashMap pending;
    public static final HashMap registry;
    public static final ProfileInstallerCallback lock;

    public CacheHolder() {
        this.pending = new HashMap();
    }

    static {
        lock = new ProfileInstallerCallback(12);
        registry = new HashMap();
    }
}
