/*
 * Holds ready references to the twenty-two views of the fragment_rfq_request_page layout, plus its
 * root, for the request page's code. inflate builds the tree and hands it to bind. bind resolves
 * each id below the root in a fixed order, throws on the first one it cannot find, and passes the
 * results to the constructor in that same order. The constructor then publishes several of those
 * views again under second or third names, so code written against any of them reaches one widget.
 * It also wraps the shimmer frame in its own binding. Fields are final, so a binding serves only
 * the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the RFQ request page (RequestPageFragment): the buyer's name, the product search that
 * starts an RFQ, counts of my requests and quotations, recently browsed and recommended products.
 */
public final class RequestPageBinding {
   /**
    * Top view of the tree. bind casts the view it is given to LinearLayout, so another root type
    * fails there with ClassCastException.
    */
   public final LinearLayout root;
   public final ImageView actionImage;
   public final TextView userNameText;
   public final TextView headerLinkText;
   public final LinearLayout shimmerContainer;
   /**
    * Wrapped again by the shimmerView field, which the constructor builds from this same frame.
    */
   public final ShimmerFrameLayout shimmerFrame;
   /**
    * Same object as scrollContainer.
    */
   public final NestedScrollView nestedScrollView;
   public final LinearLayout contentLayout;
   /**
    * One EditText reached under three names: this field, searchInput and productNameEdt. Text or
    * listeners set through any of them apply to all.
    */
   public final EditText searchEditText;
   public final TextView errorView;
   public final Button actionButton;
   public final LinearLayout overlayLayout;
   public final LinearLayout rfqRow;
   /**
    * Same object as requestsCountTxt.
    */
   public final TextView rfqText;
   public final TextView primaryLinkText;
   public final LinearLayout quotationRow;
   /**
    * Same object as quotesCountTxt.
    */
   public final TextView quotationText;
   public final TextView secondaryLinkText;
   /**
    * Same object as browsedTitle.
    */
   public final TextView recentTitleText;
   public final RecyclerView recentRecyclerView;
   /**
    * Same object as recommendedTitle.
    */
   public final TextView recommendTitleText;
   public final RecyclerView recommendRecyclerView;
   public final TextView footerLinkText;
   /** The loading placeholder, read as shimmerView.shimmer. */
   public final ShimmerItemBinding shimmerView;
   /** The product search field, under the names its watcher and the page's buttons use. */
   public final EditText searchInput;
   /**
    * Third name for searchEditText, assigned from the same constructor parameter.
    */
   public final EditText productNameEdt;
   /** The page's scroll view, as the attachment listener names it. */
   public final NestedScrollView scrollContainer;
   /** Counts of my requests and quotations, as the page's buttons read them. */
   public final TextView requestsCountTxt;
   /**
    * Same TextView as quotationText.
    */
   public final TextView quotesCountTxt;
   /** Titles of the two product lists, as the counts answer names them. */
   public final TextView browsedTitle;
   /**
    * Same TextView as recommendTitleText, just as browsedTitle is recentTitleText.
    */
   public final TextView recommendedTitle;

   /**
    * Stores arguments as given, with no null checks. bind guarantees each is non-null, and a
    * direct caller must ensure the same, since the shimmer wrapper is built from shimmerFrame
    * here.
    */
   public RequestPageBinding(LinearLayout root, ImageView actionImage, TextView userNameText, TextView headerLinkText, LinearLayout shimmerContainer, ShimmerFrameLayout shimmerFrame, NestedScrollView nestedScrollView, LinearLayout contentLayout, EditText searchEditText, TextView errorView, Button actionButton, LinearLayout overlayLayout, LinearLayout rfqRow, TextView rfqText, TextView primaryLinkText, LinearLayout quotationRow, TextView quotationText, TextView secondaryLinkText, TextView recentTitleText, RecyclerView recentRecyclerView, TextView recommendTitleText, RecyclerView recommendRecyclerView, TextView footerLinkText) {
      this.root = root;
      this.actionImage = actionImage;
      this.userNameText = userNameText;
      this.headerLinkText = headerLinkText;
      this.shimmerContainer = shimmerContainer;
      this.shimmerFrame = shimmerFrame;
      this.nestedScrollView = nestedScrollView;
      this.contentLayout = contentLayout;
      this.searchEditText = searchEditText;
      this.errorView = errorView;
      this.actionButton = actionButton;
      this.overlayLayout = overlayLayout;
      this.rfqRow = rfqRow;
      this.rfqText = rfqText;
      this.primaryLinkText = primaryLinkText;
      this.quotationRow = quotationRow;
      this.quotationText = quotationText;
      this.secondaryLinkText = secondaryLinkText;
      this.recentTitleText = recentTitleText;
      this.recentRecyclerView = recentRecyclerView;
      this.recommendTitleText = recommendTitleText;
      this.recommendRecyclerView = recommendRecyclerView;
      this.footerLinkText = footerLinkText;
      // The alias fields are reference copies of the parameters, not new views, so each pair stays
      // identical for the life of the binding; only shimmerView is a new object. For example,
      // setting the text of requestsCountTxt changes what rfqText shows, because they are one
      // view.
      this.shimmerView = new ShimmerItemBinding(shimmerFrame);
      this.searchInput = searchEditText;
      this.productNameEdt = searchEditText;
      this.scrollContainer = nestedScrollView;
      this.requestsCountTxt = rfqText;
      this.quotesCountTxt = quotationText;
      this.browsedTitle = recentTitleText;
      this.recommendedTitle = recommendTitleText;
   }

   /**
    * Returns the LinearLayout that bind received; every other field lies inside it.
    */
   public LinearLayout getRoot() {
      return root;
   }

   /**
    * No parent, so the root's layout_ attributes produce no layout params until some container
    * adds it.
    */
   public static RequestPageBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RequestPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, only to use parent for matching layout params.
      // Attaching, if asked, is done by hand below.
      View view = inflater.inflate(R.layout.fragment_rfq_request_page, parent, false);
      if (attachToParent) {
         // Runs only when attachToParent is true, and parent must then be non-null because it is
         // dereferenced here.
         parent.addView(view);
      }
      // bind runs after adding, so a failed lookup throws with the view already inside parent.
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static RequestPageBinding bind(View view) {
      // findViewById searches this view and its descendants, so ids are resolved within this tree
      // only and ids shared with other layouts do not clash.
      ImageView actionImage = view.findViewById(R.id.actionImage);
      if (actionImage == null) {
         // getResourceName gives the id's package:type/name form for the message. Checks run in
         // order, so only the first absent view is reported and later ones are not tried.
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.actionImage));
      }
      TextView userNameText = view.findViewById(R.id.userNameText);
      if (userNameText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.userNameText));
      }
      TextView headerLinkText = view.findViewById(R.id.headerLinkText);
      if (headerLinkText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.headerLinkText));
      }
      LinearLayout shimmerContainer = view.findViewById(R.id.shimmerContainer);
      if (shimmerContainer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmerContainer));
      }
      ShimmerFrameLayout shimmerFrame = view.findViewById(R.id.shimmerFrame);
      if (shimmerFrame == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmerFrame));
      }
      NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.nestedScrollView));
      }
      LinearLayout contentLayout = view.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.contentLayout));
      }
      EditText searchEditText = view.findViewById(R.id.searchEditText);
      if (searchEditText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.searchEditText));
      }
      TextView errorView = view.findViewById(R.id.errorView);
      if (errorView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.errorView));
      }
      Button actionButton = view.findViewById(R.id.actionButton);
      if (actionButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.actionButton));
      }
      LinearLayout overlayLayout = view.findViewById(R.id.overlayLayout);
      if (overlayLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.overlayLayout));
      }
      LinearLayout rfqRow = view.findViewById(R.id.rfqRow);
      if (rfqRow == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rfqRow));
      }
      TextView rfqText = view.findViewById(R.id.rfqText);
      if (rfqText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rfqText));
      }
      TextView primaryLinkText = view.findViewById(R.id.primaryLinkText);
      if (primaryLinkText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.primaryLinkText));
      }
      LinearLayout quotationRow = view.findViewById(R.id.quotationRow);
      if (quotationRow == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.quotationRow));
      }
      TextView quotationText = view.findViewById(R.id.quotationText);
      if (quotationText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.quotationText));
      }
      TextView secondaryLinkText = view.findViewById(R.id.secondaryLinkText);
      if (secondaryLinkText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.secondaryLinkText));
      }
      TextView recentTitleText = view.findViewById(R.id.recentTitleText);
      if (recentTitleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recentTitleText));
      }
      RecyclerView recentRecyclerView = view.findViewById(R.id.recentRecyclerView);
      if (recentRecyclerView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recentRecyclerView));
      }
      TextView recommendTitleText = view.findViewById(R.id.recommendTitleText);
      if (recommendTitleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recommendTitleText));
      }
      RecyclerView recommendRecyclerView = view.findViewById(R.id.recommendRecyclerView);
      if (recommendRecyclerView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.recommendRecyclerView));
      }
      TextView footerLinkText = view.findViewById(R.id.footerLinkText);
      if (footerLinkText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.footerLinkText));
      }
      // Reached only after all twenty-two lookups succeed. The root cast comes last, after the
      // children were found.
      return new RequestPageBinding((LinearLayout) view, actionImage, userNameText, headerLinkText, shimmerContainer, shimmerFrame, nestedScrollView, contentLayout, searchEditText, errorView, actionButton, overlayLayout, rfqRow, rfqText, primaryLinkText, quotationRow, quotationText, secondaryLinkText, recentTitleText, recentRecyclerView, recommendTitleText, recommendRecyclerView, footerLinkText);
   }
}
