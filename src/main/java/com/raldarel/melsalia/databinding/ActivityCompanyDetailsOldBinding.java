/*
 * Gives the older company page typed references to its toolbar, header, name text, tabs, pager and
 * progress bar, so the activity needs no lookups of its own. A caller either calls inflate, which
 * builds the layout and passes its root to bind, or calls bind on a root it already has. bind
 * checks the required views in a fixed order and throws on the first one that is absent. All
 * fields are final and set once, so an instance stays tied to the one view tree it was built from.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the older company page (CompanyDetailsActivityOld): header, tabs Home / Products / Profile
 * over a pager, progress.
 */
public final class ActivityCompanyDetailsOldBinding {
   /**
    * The layout's root element itself, cast in bind; getRoot hands back this same object.
    */
   public final LinearLayout root;
   public final Toolbar toolbar;
   public final LinearLayout headerView;
   public final TextView companyNameText;
   public final TabLayout tabLayout;
   public final ViewPager2 viewPager;
   public final ProgressBar progressBar;

   /**
    * Stores the arguments without checking them; going through bind is what ensures none of them
    * is null.
    */
   public ActivityCompanyDetailsOldBinding(LinearLayout root, Toolbar toolbar, LinearLayout headerView, TextView companyNameText, TabLayout tabLayout, ViewPager2 viewPager, ProgressBar progressBar) {
      this.root = root;
      this.toolbar = toolbar;
      this.headerView = headerView;
      this.companyNameText = companyNameText;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
      this.progressBar = progressBar;
   }

   public LinearLayout getRoot() {
      return root;
   }

   /**
    * No parent is given, so the root gets no layout params from a container until whoever takes
    * getRoot attaches it.
    */
   public static ActivityCompanyDetailsOldBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityCompanyDetailsOldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false even when a parent exists lets the parent supply the root's layout params
      // while the call returns the new root rather than the parent, which is the view bind must
      // search.
      View view = inflater.inflate(R.layout.activity_company_details_old, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static ActivityCompanyDetailsOldBinding bind(View view) {
      // The checks run in field order, so if both the toolbar and the tab layout are absent, the
      // message names only the toolbar id. getResourceName turns the int id into its
      // package:type/name form.
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
      }
      LinearLayout headerView = view.findViewById(R.id.companyHeader);
      if (headerView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.companyHeader));
      }
      TextView companyNameText = view.findViewById(R.id.companyNameText);
      if (companyNameText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.companyNameText));
      }
      TabLayout tabLayout = view.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tabLayout));
      }
      ViewPager2 viewPager = view.findViewById(R.id.viewPager);
      if (viewPager == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.viewPager));
      }
      ProgressBar progressBar = view.findViewById(R.id.progressBar);
      if (progressBar == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progressBar));
      }
      // The root element of the layout must be a LinearLayout; any other root fails here with
      // ClassCastException, even after all six lookups succeed.
      return new ActivityCompanyDetailsOldBinding((LinearLayout) view, toolbar, headerView, companyNameText, tabLayout, viewPager, progressBar);
   }
}
