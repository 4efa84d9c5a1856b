/*
 * Holds the views of the activity_top_rankings_products layout so a screen can reach them as typed
 * fields instead of repeating lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind finds every view by id once and stores it in a final field. A screen can also call
 * bind directly on a view it inflated itself. getRoot gives the top LinearLayout to set as content
 * or to add to a parent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.raldarel.melsalia.R;

/**
 * Binding of the top-ranked products screen (TopRankingsProductsActivity): the banner of the ranking (picture,
 * title, description), the filter chips and the container (relatedProductContainer) that holds the ranked
 * products of the chosen filter.
 */
public final class WishListGroupBinding {
   /**
    * The layout's top view, the same object bind was given, cast to LinearLayout.
    */
   public final LinearLayout root;
   public final Toolbar toolbar;
   public final TextView mainFilterNameText;
   public final ImageView bannerImage;
   public final TextView categoryNameText;
   public final TextView filterTypeText;
   public final RecyclerView filterRecyclerView;
   public final TextView titleText;
   public final TextView descText;

   /**
    * Takes views that were already found and checks none of them, so bind is the way to build one
    * from a layout.
    */
   public WishListGroupBinding(LinearLayout root, Toolbar toolbar, TextView mainFilterNameText, ImageView bannerImage, TextView categoryNameText, TextView filterTypeText, RecyclerView filterRecyclerView, TextView titleText, TextView descText) {
      this.root = root;
      this.toolbar = toolbar;
      this.mainFilterNameText = mainFilterNameText;
      this.bannerImage = bannerImage;
      this.categoryNameText = categoryNameText;
      this.filterTypeText = filterTypeText;
      this.filterRecyclerView = filterRecyclerView;
      this.titleText = titleText;
      this.descText = descText;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static WishListGroupBinding inflate(LayoutInflater inflater) {
      // With no parent, the root gets no layout params from one and stays detached.
      return inflate(inflater, null, false);
   }

   public static WishListGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation always passes attach false, so the parent only supplies layout params. The
      // addView below does the attaching, so parent must be non-null whenever attachToParent is
      // true.
      View view = inflater.inflate(R.layout.activity_top_rankings_products, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static WishListGroupBinding bind(View view) {
      // The checks run in field order and stop at the first missing id, so one call reports only
      // one missing view. For example, a layout lacking both toolbar and titleText fails naming
      // toolbar.
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
      }
      TextView mainFilterNameText = view.findViewById(R.id.mainFilterNameText);
      if (mainFilterNameText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.mainFilterNameText));
      }
      ImageView bannerImage = view.findViewById(R.id.bannerImage);
      if (bannerImage == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bannerImage));
      }
      TextView categoryNameText = view.findViewById(R.id.categoryNameText);
      if (categoryNameText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categoryNameText));
      }
      TextView filterTypeText = view.findViewById(R.id.filterTypeText);
      if (filterTypeText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.filterTypeText));
      }
      RecyclerView filterRecyclerView = view.findViewById(R.id.filterRecyclerView);
      if (filterRecyclerView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.filterRecyclerView));
      }
      TextView titleText = view.findViewById(R.id.titleText);
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
      }
      TextView descText = view.findViewById(R.id.descText);
      if (descText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.descText));
      }
      // The given view itself must be a LinearLayout. Any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new WishListGroupBinding((LinearLayout) view, toolbar, mainFilterNameText, bannerImage, categoryNameText, filterTypeText, filterRecyclerView, titleText, descText);
   }
}
