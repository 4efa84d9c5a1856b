/*
 * NullPointerException subtype for failed null checks, with or without a message.
 */
package app.value;

public final class NullCheckException extends NullPointerException {
    public NullCheckException() {
    }

    public NullCheckException(String s) {
        super(s);
    }
}
