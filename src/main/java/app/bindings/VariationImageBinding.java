package app.bindings;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A variation chip with a picture: the row (root and rootLayout are the same LinearLayout), the
 * picture, the frame that shows the selection and the name. kind tells which layout built it.
 */
public final class VariationImageBinding {
   public final LinearLayout root;
   public final View rootLayout;
   public final View imageView;
   public final View imageContainer;
   public final View nameText;
   public final int kind;

   public VariationImageBinding(LinearLayout root, LinearLayout rootLayout, View imageView, View imageContainer, View nameText, int kind) {
      this.root = root;
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.imageContainer = imageContainer;
      this.nameText = nameText;
      this.kind = kind;
   }

   public LinearLayout getRoot() {
      return root;
   }
}
