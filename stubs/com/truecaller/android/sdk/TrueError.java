// Stand-in for the Truecaller SDK's error (Truecaller SDK not served here). Types as the app reads
// them: 1 network, 2 user denied, 5 internal, 10 not verified, 14 app not installed.
package com.truecaller.android.sdk;

public class TrueError {
    public static final int ERROR_TYPE_NETWORK = 1;
    public static final int ERROR_TYPE_USER_DENIED = 2;
    public static final int ERROR_TYPE_INTERNAL = 5;
    public static final int ERROR_TYPE_TRUESDK_TOO_OLD = 10;
    public static final int ERROR_TYPE_TRUECALLER_NOT_INSTALLED = 14;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
