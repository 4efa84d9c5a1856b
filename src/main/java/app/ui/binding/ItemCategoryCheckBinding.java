package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A category row with a check icon (the company page's category filter). */
public final class ItemCategoryCheckBinding {
   public final LinearLayout root;
   public final ImageView checkIcon;
   public final TextView categoryName;

   public ItemCategoryCheckBinding(LinearLayout root, ImageView checkIcon, TextView categoryName) {
      this.root = root;
      this.checkIcon = checkIcon;
      this.categoryName = categoryName;
   }

   public LinearLayout getRoot() {
      return root;
   }
}
