package app.core;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * Wraps a digest supplied by the caller. getVerifier returns the same state object on every call.
 */
public final class MessageDigester implements FactoryPools.Poolable {
    public final StateVerifier digestState = StateVerifier.newInstance();
    public final MessageDigest digest;

    public MessageDigester(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.digestState;
    }
}
