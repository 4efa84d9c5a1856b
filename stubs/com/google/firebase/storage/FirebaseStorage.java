// Stand-in for the Firebase Storage SDK (not served by any registry): a file store on this
// machine. Objects are kept as files under the app's files directory (firebase-storage/<path>);
// their download URLs are file: URLs of those files.
package com.google.firebase.storage;

import android.app.Application;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            Application app = currentApplication();
            File base = app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
            instance = new FirebaseStorage(new File(base, "firebase-storage"));
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File fileFor(String path) {
        return new File(root, path);
    }

    /** The running app, for its files directory and content resolver (the real SDK gets it from FirebaseApp). */
    static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
