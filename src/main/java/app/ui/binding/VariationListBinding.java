package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A variation group: its title ("Size(3)") and the list of its chips. */
public final class VariationListBinding {
   public final LinearLayout root;
   public final RecyclerView recyclerView;
   public final TextView titleText;

   public VariationListBinding(LinearLayout root, RecyclerView recyclerView, TextView titleText) {
      this.root = root;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
   }

   public LinearLayout getRoot() {
      return root;
   }
}
