package com.google.firebase.storage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldarel.melsalia.R;

/**
 * The app's own view binding that the code names MultiLayoutBinding (it only shares the package with the storage
 * SDK): one class behind several layouts, whose six views are a to f in lookup order and mean what
 * the layout that built it says. Callers cast them. d holds a View, or the variations block
 * (components.RatingBinding) in the variations sheet.
 * <ul>
 *   <li>constructor: the variations sheet (confirm, close, picture, variations, prices, title);</li>
 *   <li>j(view): the company header block (logo, like, share, name, business type, experience);</li>
 *   <li>p(inflater, parent): a ranked or recommended product list (root, content, empty state,
 *   category chips, products, shimmer);</li>
 *   <li>o(inflater): the feedback form (root, feedback type, submit, type box, description,
 *   toolbar).</li>
 * </ul>
 */
public final class MultiLayoutBinding {
   public final View root;
   public final View a;
   public final View b;
   public final View c;
   public final Object d;
   public final View e;
   public final View f;

   public MultiLayoutBinding(View root, View a, View b, View c, Object d, View e, View f) {
      this.root = root;
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.f = f;
   }

   public View getRoot() {
      return root;
   }

   /** Binds the company header block included in the company page tabs. */
   public static MultiLayoutBinding j(View view) {
      int[] ids = {R.id.companyLogo, R.id.likeButton, R.id.shareButton, R.id.companyNameText, R.id.businessTypeText, R.id.experienceText};
      View[] views = find(view, ids);
      return new MultiLayoutBinding(view, views[0], views[1], views[2], views[3], views[4], views[5]);
   }

   /** A ranked or recommended product list; a is the root, as the fragments return it. */
   public static MultiLayoutBinding p(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.fragment_ranked_products, parent, false);
      int[] ids = {R.id.rankedContent, R.id.noDataLayout, R.id.chipsRecycler, R.id.productsRecycler, R.id.rankedShimmer};
      View[] views = find(view, ids);
      return new MultiLayoutBinding(view, view, views[0], views[1], views[2], views[3], views[4]);
   }

   /** The feedback form; a is the root, which FeedbackActivity sets as its content. */
   public static MultiLayoutBinding o(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_feedback, null, false);
      int[] ids = {R.id.feedbackType, R.id.feedbackSubmit, R.id.feedbackTypeLayout, R.id.feedbackDescription, R.id.feedbackToolbar};
      View[] views = find(view, ids);
      return new MultiLayoutBinding(view, view, views[0], views[1], views[2], views[3], views[4]);
   }

   private static View[] find(View root, int[] ids) {
      View[] views = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         views[i] = root.findViewById(ids[i]);
         if (views[i] == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
         }
      }
      return views;
   }

   /** The web page screen; a is the root, which WebViewActivity sets as its content. */
   public static MultiLayoutBinding u(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_web_view, null, false);
      int[] ids = {R.id.webViewContent, R.id.webViewProgress, R.id.webViewToolbar, R.id.webViewTitle, R.id.webViewPage};
      View[] views = find(view, ids);
      return new MultiLayoutBinding(view, view, views[0], views[1], views[2], views[3], views[4]);
   }

   /** The onboarding screen; a is the root, b skip, c next, d the dots, e the placeholder list and f the pages. */
   public static MultiLayoutBinding q(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_on_boarding, null, false);
      int[] ids = {R.id.onbSkip, R.id.onbNext, R.id.onbDots, R.id.onbPlaceholder, R.id.onbPager};
      View[] views = find(view, ids);
      return new MultiLayoutBinding(view, view, views[0], views[1], views[2], views[3], views[4]);
   }

   /** A product card of the product list's grid (MultiTypeListAdapter mode 1); b picture, c min. order, d name, e badge, f price. */
   public static MultiLayoutBinding v(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.item_product_grid_card, parent, false);
      int[] ids = {R.id.gridProductImage, R.id.gridProductMinOrder, R.id.gridProductName, R.id.gridProductBadge, R.id.gridProductPrice};
      View[] views = find(view, ids);
      return new MultiLayoutBinding(view, view, views[0], views[1], views[2], views[3], views[4]);
   }

   /** A compact company row of the supplier list (MixedListAdapter in HomeActivity); b logo, c products strip, d name, e type. */
   public static MultiLayoutBinding w(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.item_company_compact, parent, false);
      int[] ids = {R.id.companyCompactLogo, R.id.companyCompactProducts, R.id.companyCompactName, R.id.companyCompactType};
      View[] views = find(view, ids);
      return new MultiLayoutBinding(view, view, views[0], views[1], views[2], views[3], null);
   }

   /** On the wish-list group row, b is the row's menu icon; ActionClickListener3 (action 4) reads it as imgMenu. */
   public View getImgMenu() {
      return b;
   }
}
