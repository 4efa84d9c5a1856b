package app.autolog;

import android.view.View;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

/**
 * Puts the Facebook SDK's suggested-events click listener on a view (TaskRunnable kind 15). The
 * SDK keeps that method internal to Kotlin; from Java it is public under its module name.
 */
public final class ClickListenerInstaller {
  private ClickListenerInstaller() {}

  public static void attach(View hostView, View rootView, String activityName) {
    ViewOnClickListener.attachListener$facebook_core_release(hostView, rootView, activityName);
  }
}
