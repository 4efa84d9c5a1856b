/*
 * Responds to global layout passes of an activity's view tree by running a TaskRunnable on the
 * main thread. onGlobalLayout delegates to scheduleLayout, which builds a new task on each call
 * and either runs it inline or posts it through a main-looper Handler. Both methods are guarded by
 * CrashShieldHandler: once this object is flagged as crashing they return at once, and any
 * throwable goes to the handler instead of propagating.
 */
package app.ui.layout;

import app.tasks.TaskRunnable;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLayoutListener implements
    ViewTreeObserver.OnGlobalLayoutListener {

  /**
   * A weak reference lets the activity be garbage-collected while this listener is still attached.
   */
  public final WeakReference<Activity> activityRef;

  public final Handler handler;

  public final AtomicBoolean posted;

  public static final HashMap registry =
      new HashMap<>();

  //************************************************************************************************
  public ActivityLayoutListener(Activity activity) {
    this.activityRef=new WeakReference<Activity>(activity);
    this.handler=new Handler(Looper.getMainLooper());
    this.posted=new AtomicBoolean(false);
  }

  //************************************************************************************************
  /** Runs the task directly on the main thread, otherwise posts it there. */
  public final void scheduleLayout() {
    if(CrashShieldHandler.isObjectCrashing(this)) {return;}
    try {
      TaskRunnable task=new TaskRunnable(this,15);
      // Comparing against the main looper's thread decides whether the task can run at once; from
      // any other thread it waits for a later main-thread message.
      if(Thread.currentThread()==Looper.getMainLooper().getThread()) {
        task.run();
      } else {
        handler.post(task);
      }
    } catch(Throwable t) {
      CrashShieldHandler.handleThrowable(t,this);
    }
  }

  //************************************************************************************************
  @Override
  public final void onGlobalLayout() {
    if(CrashShieldHandler.isObjectCrashing(this)) {return;}
    try {
      scheduleLayout();
    } catch(Throwable t) {
      CrashShieldHandler.handleThrowable(t,this);
    }
  }
}
