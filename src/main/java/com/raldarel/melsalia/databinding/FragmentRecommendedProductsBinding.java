/*
 * Gives the recommended products view references to its shimmer, content block, category chips,
 * empty-state layout and product list. inflate builds fragment_ranked_products and hands its root
 * to bind, which maps ids with other names onto these fields and throws on the first one missing.
 * getLayoutContent returns the same mainLayout object, so both names act on one view.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the recommended products of a room or school page (app.ranking.RecommendedProductsFragment):
 * the category chips, the products, the empty state and the shimmer. layoutContent is the content block
 * (mainLayout) under the name the response handler uses.
 */
public final class FragmentRecommendedProductsBinding {
   /**
    * Layout root; every field below is found inside its tree.
    */
   public final LinearLayout root;
   public final ShimmerFrameLayout shimmer;
   /**
    * Found under the id rankedContent. getLayoutContent returns this same instance, so a change
    * made through one name shows through the other.
    */
   public final LinearLayout mainLayout;
   /**
    * Two RecyclerView fields share a type, so the id each one is looked up by is all that keeps
    * the chips and the products apart.
    */
   public final RecyclerView rvRoomCategories;
   public final RelativeLayout layoutNoData;
   public final RecyclerView rvProducts;

   /**
    * rvRoomCategories and rvProducts are both RecyclerView parameters, so swapping them here or at
    * the call in bind would compile but bind each list to the other's view.
    */
   public FragmentRecommendedProductsBinding(LinearLayout root, ShimmerFrameLayout shimmer, LinearLayout mainLayout, RecyclerView rvRoomCategories, RelativeLayout layoutNoData, RecyclerView rvProducts) {
      this.root = root;
      this.shimmer = shimmer;
      this.mainLayout = mainLayout;
      this.rvRoomCategories = rvRoomCategories;
      this.layoutNoData = layoutNoData;
      this.rvProducts = rvProducts;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static FragmentRecommendedProductsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentRecommendedProductsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout inflated is fragment_ranked_products; its ids (rankedShimmer, rankedContent,
      // chipsRecycler, noDataLayout, productsRecycler) are mapped onto the field names in bind.
      View view = inflater.inflate(R.layout.fragment_ranked_products, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static FragmentRecommendedProductsBinding bind(View view) {
      // The message uses the layout's id name, for example rankedShimmer, not the field name
      // shimmer.
      ShimmerFrameLayout shimmer = view.findViewById(R.id.rankedShimmer);
      if (shimmer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rankedShimmer));
      }
      LinearLayout mainLayout = view.findViewById(R.id.rankedContent);
      if (mainLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rankedContent));
      }
      RecyclerView rvRoomCategories = view.findViewById(R.id.chipsRecycler);
      if (rvRoomCategories == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.chipsRecycler));
      }
      RelativeLayout layoutNoData = view.findViewById(R.id.noDataLayout);
      if (layoutNoData == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.noDataLayout));
      }
      RecyclerView rvProducts = view.findViewById(R.id.productsRecycler);
      if (rvProducts == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.productsRecycler));
      }
      // Reached only when all five lookups succeed. The root element must be a LinearLayout for
      // the cast.
      return new FragmentRecommendedProductsBinding((LinearLayout) view, shimmer, mainLayout, rvRoomCategories, layoutNoData, rvProducts);
   }

   /** The content block, as RoomProductsResponseHandler names it. */
   public LinearLayout getLayoutContent() {
      // Returns the field itself, not a new lookup, so it is non-null whenever bind built the
      // instance.
      return mainLayout;
   }
}
