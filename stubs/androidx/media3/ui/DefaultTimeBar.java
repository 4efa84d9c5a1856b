// Stand-in for androidx.media3.ui.DefaultTimeBar (media3-ui): no served version of media3-ui has
// resources that Debian's aapt 1 compiles (they need aapt2), so the library can't be in this build.
// Only the members the app calls are here: the position/buffered-position setters and d(), the
// library's delayed stop of a scrub (its stopScrubbingRunnable runs stopScrubbing(false)).
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {

  private long position;
  private long bufferedPosition;
  private boolean scrubbing;

  public DefaultTimeBar(Context context) {
    this(context, null);
  }

  public DefaultTimeBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setPosition(long position) {
    if (this.position == position) {
      return;
    }
    this.position = position;
    setContentDescription(String.valueOf(position));
    invalidate();
  }

  public void setBufferedPosition(long bufferedPosition) {
    if (this.bufferedPosition == bufferedPosition) {
      return;
    }
    this.bufferedPosition = bufferedPosition;
    invalidate();
  }

  /** Ends a scrub that is still in progress, without cancelling it (stopScrubbing(false)). */
  public void d() {
    if (!scrubbing) {
      return;
    }
    scrubbing = false;
    setPressed(false);
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(false);
    }
    invalidate();
  }
}
