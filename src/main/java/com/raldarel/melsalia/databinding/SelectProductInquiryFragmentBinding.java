package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the product picker of a multi-product enquiry (SelectProductsListActivity): the container
 * that holds SelectProductsFragment.
 */
public final class SelectProductInquiryFragmentBinding {
   public final LinearLayout root;
   public final FrameLayout container;

   public SelectProductInquiryFragmentBinding(LinearLayout root, FrameLayout container) {
      this.root = root;
      this.container = container;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static SelectProductInquiryFragmentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static SelectProductInquiryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.select_product_inquiry_fragment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static SelectProductInquiryFragmentBinding bind(View view) {
      FrameLayout container = view.findViewById(R.id.frgSelectProdCompanyContain);
      if (container == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.frgSelectProdCompanyContain));
      }
      return new SelectProductInquiryFragmentBinding((LinearLayout) view, container);
   }
}
