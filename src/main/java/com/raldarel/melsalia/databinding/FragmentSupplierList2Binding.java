/*
 * Gives the state-and-category companies view references to its subcategory list, loading shimmer,
 * company list and an image and text pair. Both inflate overloads inflate fragment_supplier_list2
 * and pass the root to bind. bind checks five required ids in order and throws
 * NullPointerException naming the first one absent. The views are stored once in final fields, so
 * an instance is bound to a single tree.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the companies of a state and category (SupplierListFragment2).
 */
public final class FragmentSupplierList2Binding {
   /**
    * Root of the inflated layout, returned by getRoot and searched by bind.
    */
   public final LinearLayout root;
   public final RecyclerView subCategoryRecycler;
   public final ShimmerFrameLayout shimmerLayout;
   /**
    * subCategoryRecycler and this field are both RecyclerViews, told apart only by the ids
    * recyclerView and subCategoryRecycler.
    */
   public final RecyclerView recyclerView;
   public final ImageView imageView;
   public final TextView textView;

   /**
    * The two RecyclerView parameters come first and third. Swapping them would compile but attach
    * each list to the wrong view.
    */
   public FragmentSupplierList2Binding(LinearLayout root, RecyclerView subCategoryRecycler, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView, ImageView imageView, TextView textView) {
      this.root = root;
      this.subCategoryRecycler = subCategoryRecycler;
      this.shimmerLayout = shimmerLayout;
      this.recyclerView = recyclerView;
      this.imageView = imageView;
      this.textView = textView;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static FragmentSupplierList2Binding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FragmentSupplierList2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating unattached returns the new root for bind to search, while a given parent still
      // shapes its layout params.
      View view = inflater.inflate(R.layout.fragment_supplier_list2, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static FragmentSupplierList2Binding bind(View view) {
      // findViewById searches the root and all its descendants and returns the first match. The
      // lookups run in field order, so the subcategory list is reported first when several are
      // missing.
      RecyclerView subCategoryRecycler = view.findViewById(R.id.subCategoryRecycler);
      if (subCategoryRecycler == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.subCategoryRecycler));
      }
      ShimmerFrameLayout shimmerLayout = view.findViewById(R.id.shimmerLayout);
      if (shimmerLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmerLayout));
      }
      RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recyclerView));
      }
      // The image and text are required like the lists; a layout without them fails here, not when
      // they are first used.
      ImageView imageView = view.findViewById(R.id.imageView);
      if (imageView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.imageView));
      }
      TextView textView = view.findViewById(R.id.textView);
      if (textView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textView));
      }
      // The root element must be a LinearLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentSupplierList2Binding((LinearLayout) view, subCategoryRecycler, shimmerLayout, recyclerView, imageView, textView);
   }
}
