/*
 * Callback told of a change to a boolean state.
 */
package app.callback;

public interface StateListener {

    void onStateChanged(boolean state);
}
