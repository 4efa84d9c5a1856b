/*
 * Checked application exception that carries only a message, passed to Exception.
 */
package app.error;

public final class AppException extends Exception{

    public AppException(String s) {
        super(s);
    }

}
