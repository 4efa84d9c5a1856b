/*
 * Wraps a single int code, fixed once at construction.
 */
package app.callback;

public final class RequestCode {


    public final int code;

    public RequestCode(int code) {
        this.code = code;
    }

}
