// Stand-in for the Firebase Realtime Database SDK (not served by any registry): the component
// registrar's factory, minified a(), which the app's component code calls with the container.
// It gives the one in-memory database.
package com.google.firebase.database;

import com.google.firebase.components.ComponentContainer;

public class DatabaseRegistrar {
    public static Object a(ComponentContainer container) {
        return FirebaseDatabase.getInstance();
    }
}
