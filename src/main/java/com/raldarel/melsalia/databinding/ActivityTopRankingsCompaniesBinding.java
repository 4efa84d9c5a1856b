/*
 * Gives the top-ranked companies screen typed references to its toolbar, title, shimmer, the llTop
 * block and the container that holds the ranking list. Both inflate overloads inflate
 * activity_top_rankings_companies and hand the root to bind. bind checks five required ids in
 * order and throws on the first one missing. The views are stored once in final fields, so each
 * instance belongs to a single tree.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the top-ranked companies screen with no category (TopRankingsCompaniesActivity).
 */
public final class ActivityTopRankingsCompaniesBinding {
   /**
    * Root of the inflated layout, returned by getRoot and searched by bind.
    */
   public final LinearLayout root;
   public final Toolbar toolbar;
   public final TextView titleText;
   public final ShimmerFrameLayout shimmerTop;
   public final LinearLayout llTop;
   /**
    * An empty FrameLayout for the caller to fill; this binding only locates it and adds no
    * children.
    */
   public final FrameLayout rankingContainer;

   /**
    * Two LinearLayout parameters, root and llTop, share a type, so their order here and at the
    * call in bind must stay in step.
    */
   public ActivityTopRankingsCompaniesBinding(LinearLayout root, Toolbar toolbar, TextView titleText, ShimmerFrameLayout shimmerTop, LinearLayout llTop, FrameLayout rankingContainer) {
      this.root = root;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.shimmerTop = shimmerTop;
      this.llTop = llTop;
      this.rankingContainer = rankingContainer;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static ActivityTopRankingsCompaniesBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * With attachToParent true, parent must be non-null, because addView is called on it directly.
    */
   public static ActivityTopRankingsCompaniesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating unattached returns the new root, not the parent, so bind searches the right
      // tree.
      View view = inflater.inflate(R.layout.activity_top_rankings_companies, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static ActivityTopRankingsCompaniesBinding bind(View view) {
      // findViewById also matches the root itself and returns the first view with the id in a
      // depth-first search.
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
      }
      TextView titleText = view.findViewById(R.id.titleText);
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
      }
      ShimmerFrameLayout shimmerTop = view.findViewById(R.id.shimmerTop);
      if (shimmerTop == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmerTop));
      }
      LinearLayout llTop = view.findViewById(R.id.llTop);
      if (llTop == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.llTop));
      }
      // Last lookup. Only if all five succeed is the instance built below.
      FrameLayout rankingContainer = view.findViewById(R.id.rankingContainer);
      if (rankingContainer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rankingContainer));
      }
      // The layout's root element must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityTopRankingsCompaniesBinding((LinearLayout) view, toolbar, titleText, shimmerTop, llTop, rankingContainer);
   }
}
