/*
 * Gives the main categories view references to its tab strip and the container below it. inflate
 * builds fragment_main_categories and passes the root to bind, which requires both views and
 * throws on the first one missing. The fields are final and set once.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the main categories of a state (MainCategoriesFragment).
 */
public final class FragmentMainCategoriesBinding {
   /**
    * Root returned by getRoot; both lookups in bind search under it.
    */
   public final LinearLayout root;
   public final TabLayout tabLayout;
   /**
    * Container the binding leaves empty; filling it is up to the fragment.
    */
   public final FrameLayout categoryContainer;

   public FragmentMainCategoriesBinding(LinearLayout root, TabLayout tabLayout, FrameLayout categoryContainer) {
      this.root = root;
      this.tabLayout = tabLayout;
      this.categoryContainer = categoryContainer;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static FragmentMainCategoriesBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must not be null, since addView is called on it.
    */
   public static FragmentMainCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating unattached returns the new root while still letting a given parent shape its
      // layout params.
      View view = inflater.inflate(R.layout.fragment_main_categories, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static FragmentMainCategoriesBinding bind(View view) {
      // The tab strip is checked first, so if both views are missing, the message names tabLayout.
      TabLayout tabLayout = view.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tabLayout));
      }
      FrameLayout categoryContainer = view.findViewById(R.id.categoryContainer);
      if (categoryContainer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categoryContainer));
      }
      // The layout's root element must be a LinearLayout or this cast throws.
      return new FragmentMainCategoriesBinding((LinearLayout) view, tabLayout, categoryContainer);
   }
}
