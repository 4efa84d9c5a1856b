package app.customtabs;

/**
 * Read when a transaction is not handled by the remote side; no local fallback implementation is
 * set, so the call goes on to read the reply.
 */
public final class TransactFallback {
    public static int value;

    private TransactFallback() {
    }
}
