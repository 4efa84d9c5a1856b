// Stand-in for the Firebase Realtime Database SDK (not served by any registry): a value listener
// registered at a location. It serves both the SDK's ValueEventListener and the minified D6.m
// (n = onDataChange, h = onCancelled) that several of the app's callbacks implement.
package com.google.firebase.database.core;

import app.chat.event.DataEvent;
import app.chat.event.EventSpec;
import app.chat.event.QuerySpec;
import app.chat.sync.EventRegistration;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class ValueEventRegistration extends EventRegistration {
    private final Repo repo;
    private final Object listener;
    private final QuerySpec spec;

    public ValueEventRegistration(Repo repo, ValueEventListener listener, QuerySpec spec) {
        this(repo, (Object) listener, spec);
    }

    public ValueEventRegistration(Repo repo, D6.m listener, QuerySpec spec) {
        this(repo, (Object) listener, spec);
    }

    private ValueEventRegistration(Repo repo, Object listener, QuerySpec spec) {
        this.repo = repo;
        this.listener = listener;
        this.spec = spec;
    }

    @Override
    public EventRegistration withQuerySpec(QuerySpec spec) {
        return new ValueEventRegistration(repo, listener, spec);
    }

    @Override
    public DataEvent createEvent(EventSpec eventSpec, QuerySpec spec) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(repo, spec.getPath()), eventSpec.getIndexedNode());
        return new DataEvent(DataEvent.VALUE, this, snapshot, null);
    }

    @Override
    public boolean matchesEvent(EventRegistration other) {
        return other instanceof ValueEventRegistration && ((ValueEventRegistration) other).listener.equals(listener);
    }

    @Override
    public void fireEvent(DataEvent eventData) {
        if (cancelled.get()) return;
        if (listener instanceof ValueEventListener) {
            ((ValueEventListener) listener).onDataChange(eventData.getSnapshot());
        } else {
            ((D6.m) listener).n(eventData.getSnapshot());
        }
    }

    @Override
    public boolean isEventTypeAccepted(int eventType) {
        return eventType == DataEvent.VALUE;
    }

    @Override
    public QuerySpec getSpec() {
        return spec;
    }

    /**
     * Nothing in Repo calls this, since no listen can be refused here. In the SDK, it is reached
     * when the server refuses or revokes a listener, for example for lack of permission.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (listener instanceof ValueEventListener) {
            ((ValueEventListener) listener).onCancelled(databaseError);
        } else {
            ((D6.m) listener).h(databaseError);
        }
    }
}
