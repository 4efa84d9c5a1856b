/*
 * Inflates or binds the product list screen and gives its views typed final fields. Both inflate
 * overloads end in bind, which looks up the seven required views in a fixed order and stops at the
 * first missing one. The exception names that view's resource id. The screen then drives loading,
 * content and error states through the shimmer, the list and the error layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the saved / seller / group product list screen (ProductListActivity).
 */
public final class WishListGroupBinding {
   public final LinearLayout root;
   public final Toolbar toolbar;
   public final TextView titleText;
   public final NestedScrollView nestedScrollView;
   public final LinearLayout listLayout;
   public final RecyclerView recyclerView;
   /**
    * Held as a plain View, so the error layout may be any view type without breaking the binding.
    */
   public final View errorLayout;
   public final ShimmerFrameLayout shimmerLayout;

   public WishListGroupBinding(LinearLayout root, Toolbar toolbar, TextView titleText, NestedScrollView nestedScrollView, LinearLayout listLayout, RecyclerView recyclerView, View errorLayout, ShimmerFrameLayout shimmerLayout) {
      this.root = root;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.nestedScrollView = nestedScrollView;
      this.listLayout = listLayout;
      this.recyclerView = recyclerView;
      this.errorLayout = errorLayout;
      this.shimmerLayout = shimmerLayout;
   }

   public LinearLayout getRoot() {
      return root;
   }

   /**
    * With no parent the root is not attached, and its layout_* attributes are not resolved against
    * a container.
    */
   public static WishListGroupBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * The view is always inflated unattached and then added by hand, so passing attachToParent true
    * with a null parent throws NullPointerException at addView.
    */
   public static WishListGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_product_list, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static WishListGroupBinding bind(View view) {
      // Each lookup throws before the next one runs, so only the first missing view is ever
      // reported, in the order toolbar, titleText, nestedScrollView, listLayout, recyclerView,
      // errorLayout, shimmer.
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
      }
      TextView titleText = view.findViewById(R.id.titleText);
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
      }
      NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nestedScrollView));
      }
      LinearLayout listLayout = view.findViewById(R.id.listLayout);
      if (listLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.listLayout));
      }
      RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recyclerView));
      }
      View errorLayout = view.findViewById(R.id.errorLayout);
      if (errorLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.errorLayout));
      }
      // The resource id uses an underscore (shimmer_layout), unlike the field and the other ids,
      // so a renamed id must be matched here.
      ShimmerFrameLayout shimmerLayout = view.findViewById(R.id.shimmer_layout);
      if (shimmerLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmer_layout));
      }
      // The root is cast to LinearLayout, so a layout with another root type fails with
      // ClassCastException.
      return new WishListGroupBinding((LinearLayout) view, toolbar, titleText, nestedScrollView, listLayout, recyclerView, errorLayout, shimmerLayout);
   }
}
