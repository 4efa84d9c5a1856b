/*
 * Error thrown with a fixed message for an unimplemented operation; takes no arguments.
 */
package app.value;

public final class NotImplementedError extends Error {
    public NotImplementedError() {
        super("An operation is not implemented: Not yet implemented");
    }
}
