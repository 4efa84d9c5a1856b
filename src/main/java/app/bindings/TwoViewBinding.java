package app.bindings;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of two views: a leading one (logo, name, picture) and a trailing one (key, value, play
 * icon). The callers cast them to what their layout holds.
 */
public final class TwoViewBinding {
   public final ViewGroup root;
   public final View leadingView;
   public final View trailingView;

   public TwoViewBinding(ViewGroup root, View leadingView, View trailingView) {
      this.root = root;
      this.leadingView = leadingView;
      this.trailingView = trailingView;
   }

   public ViewGroup getRoot() {
      return root;
   }
}
