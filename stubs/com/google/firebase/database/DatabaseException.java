// Stand-in for the Firebase Realtime Database SDK (not served by any registry): thrown for a
// value the database cannot store or convert.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
