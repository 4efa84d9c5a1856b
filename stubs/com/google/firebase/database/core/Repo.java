// Stand-in for the Firebase Realtime Database SDK (not served by any registry): the database
// itself, kept in memory in this process. Writes change the tree at once; the registered
// listeners then get their events on the Android main looper, as with the real SDK. Data written
// by "the other side" (a supplier, the support desk) is written into the same tree through a
// reference and reaches the app's listeners the same way. onDisconnect writes are kept until
// goOffline() stands for the connection going away.
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import app.chat.event.DataEvent;
import app.chat.event.EventSpec;
import app.chat.event.QuerySpec;
import app.chat.node.IndexedNode;
import app.chat.sync.EventRegistration;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One in-memory tree takes the place of the server. Each write replaces the tree and compares the
 * old and new node at each related listener's path to make that listener's events. The SDK can
 * also reject a write through its security rules, which have no counterpart here.
 */
public final class Repo {
    private Object root;
    private final List<EventRegistration> registrations = new ArrayList<>();
    private final List<EventRegistration> singleEvent = new ArrayList<>();
    private final List<Object[]> onDisconnect = new ArrayList<>();
    private Handler mainHandler;

    private synchronized Handler main() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    public synchronized Object getNode(Path path) {
        return Nodes.nodeAt(root, path);
    }

    public Task<Void> setValue(Path path, Object plainValue) {
        write(path, Collections.singletonMap("", plainValue));
        return done();
    }

    /** Each key of update may be a child name or a relative path ("a/b"). */
    public Task<Void> updateChildren(Path path, Map<String, Object> update) {
        write(path, update);
        return done();
    }

    /**
     * This Task has already succeeded when it is returned, even before any listener is told. In
     * the SDK, a write's Task completes only once the server accepts the write, and fails if the
     * server rejects it.
     */
    private static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    private void write(Path path, Map<String, Object> values) {
        List<Object[]> events = new ArrayList<>();
        synchronized (this) {
            Object oldRoot = root;
            Object newRoot = root;
            long now = System.currentTimeMillis();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Path target = e.getKey().isEmpty() ? path : path.child(e.getKey());
                Object node = Nodes.toNode(e.getValue(), Nodes.nodeAt(newRoot, target), now);
                newRoot = Nodes.withNode(newRoot, target.getSegments(), 0, node);
            }
            root = newRoot;
            for (EventRegistration registration : new ArrayList<>(registrations)) {
                Path at = registration.getSpec().getPath();
                boolean related = false;
                for (String key : values.keySet()) {
                    Path target = key.isEmpty() ? path : path.child(key);
                    if (at.contains(target) || target.contains(at)) related = true;
                }
                if (related) collectEvents(registration, Nodes.nodeAt(oldRoot, at), Nodes.nodeAt(newRoot, at), events);
            }
        }
        post(events);
    }

    public void addEventRegistration(EventRegistration registration, boolean single) {
        List<Object[]> events = new ArrayList<>();
        synchronized (this) {
            Object current = Nodes.nodeAt(root, registration.getSpec().getPath());
            if (single) {
                singleEvent.add(registration);
            } else {
                registrations.add(registration);
            }
            // The first events describe what is already stored: the value, or one child_added per child.
            collectEvents(registration, null, current, events);
            if (registration.isEventTypeAccepted(DataEvent.VALUE) && current == null) {
                events.add(new Object[]{registration, new EventSpec(DataEvent.VALUE, null, new IndexedNode(null), null)});
            }
        }
        post(events);
    }

    public synchronized void removeEventRegistration(EventRegistration registration) {
        for (EventRegistration r : new ArrayList<>(registrations)) {
            if (r == registration || r.matchesEvent(registration)) {
                registrations.remove(r);
                r.cancelled.set(true);
            }
        }
    }

    private void collectEvents(EventRegistration registration, Object oldNode, Object newNode, List<Object[]> events) {
        if (Objects.equals(oldNode, newNode)) return;
        if (registration.isEventTypeAccepted(DataEvent.VALUE)) {
            events.add(new Object[]{registration, new EventSpec(DataEvent.VALUE, null, new IndexedNode(newNode), null)});
            return;
        }
        Map<?, ?> oldChildren = oldNode instanceof Map ? (Map<?, ?>) oldNode : Collections.emptyMap();
        Map<?, ?> newChildren = newNode instanceof Map ? (Map<?, ?>) newNode : Collections.emptyMap();
        for (Map.Entry<?, ?> e : oldChildren.entrySet()) {
            if (!newChildren.containsKey(e.getKey()) && registration.isEventTypeAccepted(DataEvent.CHILD_REMOVED)) {
                events.add(new Object[]{registration,
                        new EventSpec(DataEvent.CHILD_REMOVED, (String) e.getKey(), new IndexedNode(e.getValue()), null)});
            }
        }
        String previous = null;
        for (Map.Entry<?, ?> e : newChildren.entrySet()) {
            String key = (String) e.getKey();
            if (!oldChildren.containsKey(key)) {
                if (registration.isEventTypeAccepted(DataEvent.CHILD_ADDED)) {
                    events.add(new Object[]{registration,
                            new EventSpec(DataEvent.CHILD_ADDED, key, new IndexedNode(e.getValue()), previous)});
                }
            } else if (!Objects.equals(oldChildren.get(key), e.getValue()) && registration.isEventTypeAccepted(DataEvent.CHILD_CHANGED)) {
                events.add(new Object[]{registration,
                        new EventSpec(DataEvent.CHILD_CHANGED, key, new IndexedNode(e.getValue()), previous)});
            }
            previous = key;
        }
    }

    private void post(List<Object[]> events) {
        for (Object[] event : events) {
            EventRegistration registration = (EventRegistration) event[0];
            synchronized (this) {
                // A single-value listener hears one value event and is then removed.
                if (!singleEvent.remove(registration) && !registrations.contains(registration)) continue;
            }
            QuerySpec spec = registration.getSpec();
            DataEvent dataEvent = registration.createEvent((EventSpec) event[1], spec);
            main().post(() -> {
                if (!registration.cancelled.get()) registration.fireEvent(dataEvent);
            });
        }
    }

    public synchronized void onDisconnectSetValue(Path path, Object plainValue) {
        onDisconnect.add(new Object[]{path, Collections.singletonMap("", plainValue)});
    }

    /** The connection is gone: the writes queued with onDisconnect() are applied, in order. */
    @SuppressWarnings("unchecked")
    public void goOffline() {
        // In the SDK, goOffline drops the connection and the server then runs the queued
        // onDisconnect writes. Here they are applied to the local tree at once, in the order they
        // were queued, and no connection state changes.
        List<Object[]> writes;
        synchronized (this) {
            writes = new ArrayList<>(onDisconnect);
            onDisconnect.clear();
        }
        for (Object[] w : writes) write((Path) w[0], (Map<String, Object>) w[1]);
    }
}
