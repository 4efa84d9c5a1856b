// Stand-in for the Firebase Realtime Database SDK (not served by any registry): the ordering and
// limits of a query. The app reads whole locations only, so every reference carries DEFAULT_PARAMS.
package com.google.firebase.database.core;

public final class QueryParams {
    public static final QueryParams DEFAULT_PARAMS = new QueryParams();

    private QueryParams() {
    }

    @Override
    public String toString() {
        return "{}";
    }
}
