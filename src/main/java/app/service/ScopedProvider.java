/*
 * Caches the first value its Provider produces and returns that value on every later get, using
 * double-checked locking over volatile fields. After the first computation the delegate is
 * dropped.
 */
package app.service;

public final class ScopedProvider implements Supplier {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider delegate;
    public volatile Object value;

    public static ScopedProvider of(Provider provider) {
        if ((Object) provider instanceof ScopedProvider) {
            return (ScopedProvider) (Object) provider;
        } else {
            ScopedProvider scopedProvider = new ScopedProvider();
            scopedProvider.value = UNINITIALIZED;
            scopedProvider.delegate = provider;
            return scopedProvider;
        }
    }

    @Override
    public final Object get() {
        Object v = this.value;
        // The fast path reads the volatile value without locking, and the sentinel check is
        // repeated inside the lock so that only one thread runs the delegate.
        if (v == UNINITIALIZED) {
            synchronized (this) {
                v = this.value;
                if (v == UNINITIALIZED) {
                    v = this.delegate.get();
                    // Re-reads value after delegate.get(), because a recursive get on this
                    // provider during that call may already have stored a result; a different
                    // result means a circular dependency.
                    Object currentValue = this.value;
                    if (currentValue != UNINITIALIZED && currentValue != v) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentValue + " & " + v + ". This is likely due to a circular dependency."
                        );
                    }
                    this.value = v;
                    // Cleared once the value is published, so the delegate and whatever it
                    // references can be garbage collected.
                    this.delegate = null;
                }
            }
        }
        return v;
    }
}
