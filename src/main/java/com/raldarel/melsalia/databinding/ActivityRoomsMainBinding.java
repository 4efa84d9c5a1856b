/*
 * Gives the room recommendations screen typed references to its toolbar, title, room list,
 * sub-room tabs, loading shimmer, content block and pager. Both inflate overloads end in bind,
 * which looks each view up under the root and throws on the first required id it cannot find. The
 * constructor stores the eight views as given, and all fields are final, so an instance is bound
 * to exactly one inflated tree. The class only finds and holds views; how the tabs, the pager and
 * the shimmer are driven is left to the screen that owns the binding.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the room recommendations screen (RoomsMainActivity): room chips, sub-room tabs over a pager
 * of each sub-room's products.
 */
public final class ActivityRoomsMainBinding {
   /**
    * Same object getRoot returns; it is also the view bind searched, so every other field lies
    * inside its tree.
    */
   public final LinearLayout root;
   public final Toolbar toolbar;
   public final TextView titleText;
   public final RecyclerView recycler;
   public final TabLayout tabLayout;
   public final ShimmerFrameLayout shimmer;
   public final LinearLayout contentLayout;
   public final ViewPager2 pager;

   /**
    * The arguments are positional, so swapping the two LinearLayout parameters (root and
    * contentLayout) would still compile but bind the wrong views.
    */
   public ActivityRoomsMainBinding(LinearLayout root, Toolbar toolbar, TextView titleText, RecyclerView recycler, TabLayout tabLayout, ShimmerFrameLayout shimmer, LinearLayout contentLayout, ViewPager2 pager) {
      this.root = root;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.recycler = recycler;
      this.tabLayout = tabLayout;
      this.shimmer = shimmer;
      this.contentLayout = contentLayout;
      this.pager = pager;
   }

   public LinearLayout getRoot() {
      return root;
   }

   /**
    * Shorthand for the three-argument form with no parent and no attaching.
    */
   public static ActivityRoomsMainBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * A true attachToParent with a null parent would reach addView on null, so callers attaching
    * must pass a container.
    */
   public static ActivityRoomsMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating unattached returns the new root itself, which bind needs. Handing in the parent
      // still lets the root's layout params be built for that container.
      View view = inflater.inflate(R.layout.activity_rooms_main, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static ActivityRoomsMainBinding bind(View view) {
      // View.findViewById matches the view itself as well as its descendants and returns the first
      // hit. If an id appears twice in the layout, the first one found is the one bound.
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
      }
      TextView titleText = view.findViewById(R.id.titleText);
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
      }
      RecyclerView recycler = view.findViewById(R.id.recycler);
      if (recycler == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recycler));
      }
      TabLayout tabLayout = view.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tabLayout));
      }
      // Like every check here, this throws NullPointerException with the resource name rather than
      // leaving a null field for later code to trip on.
      ShimmerFrameLayout shimmer = view.findViewById(R.id.shimmer);
      if (shimmer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmer));
      }
      LinearLayout contentLayout = view.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.contentLayout));
      }
      ViewPager2 pager = view.findViewById(R.id.pager);
      if (pager == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.pager));
      }
      // Reached only after all seven lookups return non-null views. The cast then requires the
      // layout's root element to be a LinearLayout.
      return new ActivityRoomsMainBinding((LinearLayout) view, toolbar, titleText, recycler, tabLayout, shimmer, contentLayout, pager);
   }
}
