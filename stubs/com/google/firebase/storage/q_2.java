// Stand-in for the Firebase Storage SDK's StorageTask (not served by any registry), under the
// minified name the app calls it by: k() runs the task's work (run), b() then moves a task that
// did not reach a final state to failure (ensureFinalState).
package com.google.firebase.storage;

public abstract class q_2 {
  public static final int STATE_IN_PROGRESS = 4;
  public static final int STATE_SUCCESS = 128;
  public static final int STATE_FAILURE = 64;
  public static final int STATE_CANCELED = 256;

  protected volatile int state = STATE_IN_PROGRESS;

  /** The task's work; sets state to success or failure when it ends. */
  public abstract void k();

  public void b() {
    if (state != STATE_SUCCESS && state != STATE_FAILURE && state != STATE_CANCELED) {
      state = STATE_FAILURE;
    }
  }
}
