/*
 * Immutable pair of a StateListener and an EventClickListener; the constructor does not reject
 * nulls.
 */
package app.callback;

import app.filters.EventClickListener;

public final class ListenerPair {

    public final StateListener listener;
    public final EventClickListener callback;

    public ListenerPair(StateListener listener, EventClickListener callback) {
        this.listener = listener;
        this.callback = callback;
    }
}
