package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A titled block around one list: the key attributes of a product (the overview names the list
 * mediaRecycler and the block placeholder) and a snapping category row (recyclerView). The list is
 * one view under both names, the block is root.
 */
public final class MediaBinding {
   public final LinearLayout root;
   public final LinearLayout placeholder;
   public final RecyclerView recyclerView;
   public final RecyclerView mediaRecycler;

   public MediaBinding(LinearLayout root, RecyclerView recyclerView) {
      this.root = root;
      this.placeholder = root;
      this.recyclerView = recyclerView;
      this.mediaRecycler = recyclerView;
   }

   public LinearLayout getRoot() {
      return root;
   }
}
