// Stand-in for the Firebase Realtime Database SDK (not served by any registry): why a listener
// was cancelled. a, b and c are the minified code, message and details the app reads.
package com.google.firebase.database;

public class DatabaseError {
    public static final int PERMISSION_DENIED = -3;
    public static final int DISCONNECTED = -4;

    public final int a;
    public final String b;
    public final String c;

    public DatabaseError(int code, String message, String details) {
        a = code;
        b = message;
        c = details == null ? "" : details;
    }

    public int getCode() {
        return a;
    }

    public String getMessage() {
        return b;
    }

    public String getDetails() {
        return c;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + b);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + b;
    }
}
