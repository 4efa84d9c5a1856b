/*
 * Gives typed access to the views of the activity_classes_main layout. inflate builds the tree and
 * passes it to bind. bind looks up all eight child views by id once, fails on the first one
 * missing, and stores them with the LinearLayout root in final fields. getRoot returns that root
 * for use as the content view.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the class recommendations screen (ClassesMainActivity): class chips, category tabs and
 * the container of the chosen category's products.
 */
public final class ActivityClassesMainBinding {
   public final LinearLayout root;
   public final Toolbar toolbar;
   public final TextView titleText;
   public final RecyclerView recycler;
   public final TabLayout tabLayout;
   public final ShimmerFrameLayout shimmer;
   public final LinearLayout contentLayout;
   /**
    * Held only as a plain View, so a view of any type under this id passes and callers get no
    * narrower type.
    */
   public final View loader;
   public final FrameLayout frameContainer;

   public ActivityClassesMainBinding(LinearLayout root, Toolbar toolbar, TextView titleText, RecyclerView recycler, TabLayout tabLayout, ShimmerFrameLayout shimmer, LinearLayout contentLayout, View loader, FrameLayout frameContainer) {
      this.root = root;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.recycler = recycler;
      this.tabLayout = tabLayout;
      this.shimmer = shimmer;
      this.contentLayout = contentLayout;
      this.loader = loader;
      this.frameContainer = frameContainer;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static ActivityClassesMainBinding inflate(LayoutInflater inflater) {
      // Same as the three-argument form with no parent and no attach.
      return inflate(inflater, null, false);
   }

   public static ActivityClassesMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach is always false here. The optional addView below does the attaching and needs a
      // non-null parent when attachToParent is true.
      View view = inflater.inflate(R.layout.activity_classes_main, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static ActivityClassesMainBinding bind(View view) {
      // findViewById searches the given view and its descendants, so bind also works on a tree the
      // caller inflated itself, as long as the ids are present.
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      // A missing view throws NullPointerException carrying the package-qualified resource name
      // from getResourceName, rather than returning a half-filled binding.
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
      ShimmerFrameLayout shimmer = view.findViewById(R.id.shimmer);
      if (shimmer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmer));
      }
      LinearLayout contentLayout = view.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.contentLayout));
      }
      View loader = view.findViewById(R.id.loader);
      if (loader == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.loader));
      }
      // Looked up under the generated id id_7f0a023a as it stands, unlike the other fields, whose
      // ids match their names.
      FrameLayout frameContainer = view.findViewById(R.id.id_7f0a023a);
      if (frameContainer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.id_7f0a023a));
      }
      // The root must itself be a LinearLayout, or the cast throws ClassCastException even though
      // every child was found.
      return new ActivityClassesMainBinding((LinearLayout) view, toolbar, titleText, recycler, tabLayout, shimmer, contentLayout, loader, frameContainer);
   }
}
