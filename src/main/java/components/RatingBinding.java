package components;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldarel.melsalia.R;

/**
 * The variations block that the product overview and the variations sheet include: a list of the
 * variation groups. The overview names the list ratingRecycler, the sheet recyclerView; both are the
 * same view.
 */
public final class RatingBinding {
   public final View root;
   public final RecyclerView recyclerView;
   public final RecyclerView ratingRecycler;

   public RatingBinding(View root, RecyclerView recyclerView) {
      this.root = root;
      this.recyclerView = recyclerView;
      this.ratingRecycler = recyclerView;
   }

   public View getRoot() {
      return root;
   }

   /** view is the included block, or the list itself. */
   public static RatingBinding bind(View view) {
      RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : (RecyclerView) view.findViewById(R.id.ratingRecycler);
      if (list == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.ratingRecycler));
      }
      return new RatingBinding(view, list);
   }
}
