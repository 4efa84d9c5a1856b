package app.core;

import java.security.MessageDigest;

/**
 * Wraps a digest supplied by the caller. c returns the same state object on every call.
 */
public final class MessageDigester implements T1.b {
    public final T1.d_2 digestState = new T1.d_2();
    public final MessageDigest digest;

    public MessageDigester(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override
    public final T1.d_2 c() {
        return this.digestState;
    }
}
