/*
 * Turns the sliding_sub_category_item layout into typed fields in the same way as the category
 * tile binding, and looks up the same three ids, categoryBackground, categoryImage and
 * categoryTitle, so this layout must define all three. inflate creates the view unattached and
 * adds it to parent when asked, and bind wraps the found views with the inflated view as root.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.raldarel.melsalia.R;

/**
 * A sub-category tile of the category sheet of the rankings (CategoryAdapter, "sub-dialog").
 */
public final class SlidingSubCategoryItemBinding {
   public final LinearLayout root;
   public final LinearLayout background;
   public final ImageView image;
   public final TextView title;

   public SlidingSubCategoryItemBinding(LinearLayout root, LinearLayout background, ImageView image, TextView title) {
      this.root = root;
      this.background = background;
      this.image = image;
      this.title = title;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static SlidingSubCategoryItemBinding inflate(LayoutInflater inflater) {
      // With a null parent, no layout params are built from the root's layout_ attributes.
      return inflate(inflater, null, false);
   }

   public static SlidingSubCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.sliding_sub_category_item, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static SlidingSubCategoryItemBinding bind(View view) {
      // The lookups run in this order, so when several views are absent the exception names the
      // first absent one in this order.
      LinearLayout background = view.findViewById(R.id.categoryBackground);
      if (background == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categoryBackground));
      }
      ImageView image = view.findViewById(R.id.categoryImage);
      if (image == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categoryImage));
      }
      TextView title = view.findViewById(R.id.categoryTitle);
      if (title == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categoryTitle));
      }
      // Casting the argument means bind throws ClassCastException for a view that is not a
      // LinearLayout.
      return new SlidingSubCategoryItemBinding((LinearLayout) view, background, image, title);
   }
}
