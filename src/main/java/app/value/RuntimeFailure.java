/*
 * Unchecked exception carrying only a message, passed straight to RuntimeException.
 */
package app.value;

public final class RuntimeFailure extends RuntimeException {
    public RuntimeFailure(String s) {
        super(s);
    }
}
