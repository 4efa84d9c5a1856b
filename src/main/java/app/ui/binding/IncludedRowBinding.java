package app.ui.binding;

import android.view.View;

/**
 * An included row of DetailBinding's first layout. Nothing in the source builds that layout's
 * binding, so only its root is kept.
 */
public final class IncludedRowBinding {
   public final View root;

   public IncludedRowBinding(View root) {
      this.root = root;
   }

   public View getRoot() {
      return root;
   }
}
