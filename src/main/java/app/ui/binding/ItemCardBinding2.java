/*
 * Inflates one of two card layouts and wraps the views it needs in an immutable holder, failing
 * fast when the layout lacks one. Both factories inflate without attaching to the parent, check
 * each required child in a fixed order and build the holder only after every check passes; the
 * getters then expose the same fields under the names the list adapter reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import views.ViewFinder;

public final class ItemCardBinding2 {
  public final LinearLayout rootView;

  public final ShapeableImageView btnPlay;

  public final LinearLayout rootLayout;

  public final TextView rvImage;

  public final TextView rvLayout;

  public final TextView layoutText;

  public ItemCardBinding2(LinearLayout rootView, ShapeableImageView btnPlay,
      LinearLayout rootLayout, TextView rvImage, TextView rvLayout, TextView layoutText) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.rootLayout = rootLayout;
    this.rvImage = rvImage;
    this.rvLayout = rvLayout;
    this.layoutText = layoutText;
  }

  /**
   * Passing false keeps the new view detached: the caller adds it, while parent still supplies the
   * layout parameters for the root.
   */
  public static ItemCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131558587, parent, false);
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = 2131362435;
      ShapeableImageView btnPlay =
          (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException instead of
      // the missing-view error; it is passed twice to the constructor, as rootView and as
      // rootLayout.
      LinearLayout rootLayout_ = (LinearLayout) rootView;

      id = 2131363700;
      TextView rvImage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = 2131363771;
      TextView rvLayout = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rvLayout == null) {
        break missingId;
      }

      id = 2131364093;
      TextView layoutText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      return new ItemCardBinding2(rootLayout_, btnPlay, rootLayout_, rvImage, rvLayout,
          layoutText);
    }
    // Reached only through a break, when id holds the missing view's id; getResourceName turns it
    // into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the second card layout; it requires two more TextViews than inflate but keeps
   * neither, so their absence still fails the inflation.
   */
  public static ItemCardBinding2 inflateSimple(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131558772, parent, false);
    int id;
    missingId: {
      id = 2131362582;
      ShapeableImageView btnPlay =
          (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      LinearLayout rootLayout_ = (LinearLayout) rootView;

      id = 2131363853;
      TextView rvImage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = 2131363917;
      // Checked for presence only; the view is not stored.
      if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363944;
      TextView rvLayout = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (rvLayout == null) {
        break missingId;
      }

      id = 2131363945;
      if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363948;
      TextView layoutText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      // Builds the same holder shape as inflate, so the getters return this layout's views under
      // the same names.
      return new ItemCardBinding2(rootLayout_, btnPlay, rootLayout_, rvImage, rvLayout,
          layoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // A blog card (inflate) read by the names MixedListAdapter's blog mode uses: the picture, the
  // date line, the subtitle and the title (its ids sort as date, sub-title, title).
  public ShapeableImageView getThumbnailImage() { return btnPlay; }
  public TextView getTitleView() { return rvImage; }
  public TextView getPriceView() { return rvLayout; }
  public TextView getSubtitleView() { return layoutText; }
}
