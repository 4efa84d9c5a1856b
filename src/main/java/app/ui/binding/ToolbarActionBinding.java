/*
 * Keeps the button, icon and label of a small action layout; the two constructors take these views
 * in different orders, and neither stores the root.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ToolbarActionBinding {
    public final Button button;
    public final ImageView icon;
    public final TextView label;

   public ToolbarActionBinding(LinearLayout rootView, ImageView iconView, LinearLayout layout, TextView labelView, Button button) {
      this.icon = iconView;
      this.label = labelView;
      this.button = button;
   }

    public ToolbarActionBinding(LinearLayout rootView, Button button, ImageView iconView, TextView labelView, TextView labelView2) {
      this.button = button;
      this.icon = iconView;
      // The second constructor stores its last TextView as label, while the first stores its only
      // TextView.
      this.label = labelView2;
   }
}
