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

    /**
     * A result handler registered under a request code (the Facebook login's, see
     * SignInNewDesignActivity.initFacebookCallback); true when it consumed the result.
     */
    public interface Callback {
        boolean onActivityResult(android.content.Intent data, int resultCode);
    }

    /** The per-instance handlers by request code: the pending map. */
    @SuppressWarnings("unchecked")
    public HashMap<Integer, Callback> getCallbacks() {
        return (HashMap<Integer, Callback>) pending;
    }

    /** The handlers shared by every instance (guarded by lock): the registry map. */
    @SuppressWarnings("unchecked")
    public static final HashMap<Integer, Callback> staticCallbacks = (HashMap<Integer, Callback>) registry;
}
