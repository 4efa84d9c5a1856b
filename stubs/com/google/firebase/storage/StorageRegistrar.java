// Stand-in for the Firebase Storage SDK (not served by any registry): the component registrar's
// factory, minified a(registrar, container), which the app's component code calls. It gives the
// one local file store.
package com.google.firebase.storage;

import com.google.firebase.components.ComponentContainer;

public class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, ComponentContainer container) {
        return FirebaseStorage.getInstance();
    }
}
