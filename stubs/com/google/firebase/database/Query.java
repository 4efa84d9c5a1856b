// Stand-in for the Firebase Realtime Database SDK (not served by any registry): a location that
// can be listened to. The app reaches the SDK's internals here (repo, path, params,
// addEventRegistration) and calls the listener methods under the names it gives them
// (addValueListener, addSingleValueListener, and the minified b()).
package com.google.firebase.database;

import app.chat.event.QuerySpec;
import app.chat.sync.EventRegistration;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.QueryParams;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;

public class Query {
    public final Repo repo;
    public final Path path;
    public final QueryParams params = QueryParams.DEFAULT_PARAMS;

    Query(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    public QuerySpec getSpec() {
        return new QuerySpec(path, params);
    }

    public void addEventRegistration(EventRegistration registration) {
        repo.addEventRegistration(registration, false);
    }

    public void addRegistration(EventRegistration registration) {
        addEventRegistration(registration);
    }

    /** addValueEventListener: the listener hears the value now and after every change. */
    public ValueEventListener addValueListener(ValueEventListener listener) {
        repo.addEventRegistration(new ValueEventRegistration(repo, listener, getSpec()), false);
        return listener;
    }

    /** addListenerForSingleValueEvent: the listener hears the current value once. */
    public void addSingleValueListener(ValueEventListener listener) {
        repo.addEventRegistration(new ValueEventRegistration(repo, listener, getSpec()), true);
    }

    public void addSingleValueListener(D6.m listener) {
        repo.addEventRegistration(new ValueEventRegistration(repo, listener, getSpec()), true);
    }

    public void b(D6.m listener) {
        addSingleValueListener(listener);
    }
}
