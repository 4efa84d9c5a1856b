// Stand-in for the Firebase Realtime Database SDK (not served by any registry). The database is
// kept in memory in this process (see core.Repo); there is no server. Members are those the app
// calls, including the minified names a() (getInstance) and b() (getReference) that it calls.
package com.google.firebase.database;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Repo repo = new Repo();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, new Path(""));
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(repo, new Path(path));
    }

    /** The connection closes: the writes registered through onDisconnect() now happen. */
    public void goOffline() {
        repo.goOffline();
    }

    public static FirebaseDatabase a() {
        return getInstance();
    }

    public DatabaseReference b() {
        return getReference();
    }
}
