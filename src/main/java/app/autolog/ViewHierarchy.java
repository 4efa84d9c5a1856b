package app.autolog;

import android.view.View;
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;
import java.util.List;

/**
 * The Facebook SDK's view-hierarchy reading for suggested events (TaskRunnable kind 15). The SDK
 * keeps SuggestedEventViewHierarchy internal to Kotlin; from Java it is a public class.
 */
public final class ViewHierarchy {
  private ViewHierarchy() {}

  /** The clickable views under view, view included. */
  public static List<View> collectViews(View view) {
    return SuggestedEventViewHierarchy.getAllClickableViews(view);
  }

  /** The text of view and of all views under it. */
  public static String textOf(View view) {
    return SuggestedEventViewHierarchy.getTextOfViewRecursively(view);
  }
}
