/*
 * Gives the category ranking screen typed references to fourteen views: a banner header with
 * image, icon and four texts, a shimmer and the block it covers, category tabs, a category list
 * and the ranking pager. Both inflate overloads inflate activity_top_ranking_cat and pass the root
 * to bind. bind looks up the thirteen required views one by one and throws NullPointerException
 * naming the first one that is missing. Only after every lookup succeeds does it build the
 * instance, whose final fields keep it tied to that one tree for its whole life.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the ranking of one category (TopRankingCatActivity): banner header, the ranking filters,
 * category tabs over a pager of the ranked products or companies.
 */
public final class ActivityTopRankingCatBinding {
   /**
    * The layout root, and the view every lookup in bind searched under.
    */
   public final LinearLayout root;
   public final Toolbar toolbar;
   /**
    * Header container. The header image, icon and texts below are separate lookups, so none of
    * them is reached through this field.
    */
   public final RelativeLayout headerLayout;
   public final ImageView headerImage;
   public final ImageView iconView;
   public final TextView titleText;
   /**
    * The four TextViews share one type, so bind and the constructor keep them apart only by id and
    * by argument position.
    */
   public final TextView descriptionText;
   public final TextView subtitleText;
   public final TextView priceText;
   /**
    * Loading placeholder, held next to clTopRankings, the block it stands in for. The binding sets
    * no visibility on either and leaves that to the screen.
    */
   public final ShimmerFrameLayout shimmerTop;
   public final LinearLayout clTopRankings;
   public final TabLayout tabLayout;
   public final RecyclerView categoryList;
   public final ViewPager2 rankingPager;

   /**
    * Fourteen positional parameters, six of them TextViews or ImageViews. Swapping any two of the
    * same type, such as subtitleText and priceText, compiles cleanly but wires the wrong view, so
    * keep this order matched to the call at the end of bind.
    */
   public ActivityTopRankingCatBinding(LinearLayout root, Toolbar toolbar, RelativeLayout headerLayout, ImageView headerImage, ImageView iconView, TextView titleText, TextView descriptionText, TextView subtitleText, TextView priceText, ShimmerFrameLayout shimmerTop, LinearLayout clTopRankings, TabLayout tabLayout, RecyclerView categoryList, ViewPager2 rankingPager) {
      this.root = root;
      this.toolbar = toolbar;
      this.headerLayout = headerLayout;
      this.headerImage = headerImage;
      this.iconView = iconView;
      this.titleText = titleText;
      this.descriptionText = descriptionText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.shimmerTop = shimmerTop;
      this.clTopRankings = clTopRankings;
      this.tabLayout = tabLayout;
      this.categoryList = categoryList;
      this.rankingPager = rankingPager;
   }

   public LinearLayout getRoot() {
      return root;
   }

   /**
    * No parent: the root keeps default layout params until it is attached by whoever reads
    * getRoot.
    */
   public static ActivityTopRankingCatBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityTopRankingCatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false returns the new root rather than the parent, which bind needs.
      // A given parent still shapes the root's layout params.
      View view = inflater.inflate(R.layout.activity_top_ranking_cat, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static ActivityTopRankingCatBinding bind(View view) {
      // Lookups run top to bottom in field order. For example, if both headerImage and
      // rankingPager were absent, the exception would name only the headerImage id, because the
      // method stops at the first throw.
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
      }
      // findViewById searches the root and its whole subtree. It does not check where in the tree
      // the view sits, only that some view has this id and the right type for the assignment.
      RelativeLayout headerLayout = view.findViewById(R.id.headerLayout);
      if (headerLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.headerLayout));
      }
      ImageView headerImage = view.findViewById(R.id.headerImage);
      if (headerImage == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.headerImage));
      }
      ImageView iconView = view.findViewById(R.id.iconView);
      if (iconView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.iconView));
      }
      TextView titleText = view.findViewById(R.id.titleText);
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
      }
      TextView descriptionText = view.findViewById(R.id.descriptionText);
      if (descriptionText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.descriptionText));
      }
      TextView subtitleText = view.findViewById(R.id.subtitleText);
      if (subtitleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subtitleText));
      }
      // If the id belongs to a view of another class, the implicit cast in this assignment fails
      // with ClassCastException instead of the missing-view message.
      TextView priceText = view.findViewById(R.id.priceText);
      if (priceText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.priceText));
      }
      ShimmerFrameLayout shimmerTop = view.findViewById(R.id.shimmerTop);
      if (shimmerTop == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmerTop));
      }
      LinearLayout clTopRankings = view.findViewById(R.id.clTopRankings);
      if (clTopRankings == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.clTopRankings));
      }
      TabLayout tabLayout = view.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tabLayout));
      }
      RecyclerView categoryList = view.findViewById(R.id.categoryList);
      if (categoryList == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categoryList));
      }
      // Last check. Reaching the return means all thirteen required views were found.
      ViewPager2 rankingPager = view.findViewById(R.id.rankingPager);
      if (rankingPager == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rankingPager));
      }
      // The argument order here must match the constructor's. The cast also requires the layout's
      // root element to be a LinearLayout.
      return new ActivityTopRankingCatBinding((LinearLayout) view, toolbar, headerLayout, headerImage, iconView, titleText, descriptionText, subtitleText, priceText, shimmerTop, clTopRankings, tabLayout, categoryList, rankingPager);
   }
}
