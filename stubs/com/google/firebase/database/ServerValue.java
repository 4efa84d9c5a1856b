// Stand-in for the Firebase Realtime Database SDK (not served by any registry): placeholders the
// database replaces when it stores them (core.Nodes): TIMESTAMP by the time of the write,
// increment(n) by the stored number plus n. a and a() are the minified TIMESTAMP and
// increment(1) the app calls.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
    public static final Map<String, String> a = TIMESTAMP;

    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }

    public static Object a() {
        return increment(1);
    }
}
