/*
 * Holds ready references to the twenty views of the fragment_rfq_detail layout, plus its root.
 * inflate builds the tree and hands it to bind. bind resolves each id below the root in a fixed
 * order, throws on the first id it cannot find, and passes the results to the constructor in that
 * same order. Unlike the post and request page bindings, each view has exactly one field and
 * nothing is wrapped. Fields are final, so after a fresh inflate a new binding is needed; the old
 * one keeps pointing at the old tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of one RFQ's details in RfqListActivity (RfqDetailFragment): fields, status with the
 * buyer's approve/reject row, quotations received, and the edit, close and delete actions.
 */
public final class RfqDetailBinding {
   /**
    * Top view of the tree. bind casts the view it is given to LinearLayout, so a layout whose root
    * is another type fails there with ClassCastException.
    */
   public final LinearLayout root;
   public final ImageView backButton;
   public final TextView titleText;
   public final ShimmerFrameLayout shimmerLayout;
   public final TextView errorText;
   public final LinearLayout contentLayout;
   public final TextView rfqCodeText;
   public final TextView statusText;
   public final TextView productNameText;
   public final TextView quantityText;
   public final TextView descriptionText;
   public final TextView createdText;
   public final LinearLayout statusView;
   public final Button approveButton;
   public final Button rejectButton;
   public final Button editButton;
   public final Button closeButton;
   public final Button deleteButton;
   public final TextView quotesTitle;
   public final TextView noQuotesText;
   public final RecyclerView quotesList;

   /**
    * Stores each argument as given, with no null checks and no aliases. bind is the path that
    * guarantees all of them are non-null, so a direct caller must ensure that itself.
    */
   public RfqDetailBinding(LinearLayout root, ImageView backButton, TextView titleText, ShimmerFrameLayout shimmerLayout, TextView errorText, LinearLayout contentLayout, TextView rfqCodeText, TextView statusText, TextView productNameText, TextView quantityText, TextView descriptionText, TextView createdText, LinearLayout statusView, Button approveButton, Button rejectButton, Button editButton, Button closeButton, Button deleteButton, TextView quotesTitle, TextView noQuotesText, RecyclerView quotesList) {
      this.root = root;
      this.backButton = backButton;
      this.titleText = titleText;
      this.shimmerLayout = shimmerLayout;
      this.errorText = errorText;
      this.contentLayout = contentLayout;
      this.rfqCodeText = rfqCodeText;
      this.statusText = statusText;
      this.productNameText = productNameText;
      this.quantityText = quantityText;
      this.descriptionText = descriptionText;
      this.createdText = createdText;
      this.statusView = statusView;
      this.approveButton = approveButton;
      this.rejectButton = rejectButton;
      this.editButton = editButton;
      this.closeButton = closeButton;
      this.deleteButton = deleteButton;
      this.quotesTitle = quotesTitle;
      this.noQuotesText = noQuotesText;
      this.quotesList = quotesList;
   }

   /**
    * Returns the LinearLayout that bind received; every other field lies inside this tree.
    */
   public LinearLayout getRoot() {
      return root;
   }

   /**
    * Inflates with no parent, so the root's layout_ attributes produce no layout params until some
    * container adds it.
    */
   public static RfqDetailBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static RfqDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is passed false, so it only uses parent to build matching layout params.
      // Attaching, if asked, happens by hand below.
      View view = inflater.inflate(R.layout.fragment_rfq_detail, parent, false);
      if (attachToParent) {
         // Reached only when attachToParent is true, and parent must then be non-null because it
         // is dereferenced here.
         parent.addView(view);
      }
      // bind runs after the view has been added, so if a lookup fails the exception is thrown with
      // the view already inside parent.
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static RfqDetailBinding bind(View view) {
      // findViewById searches this view and its descendants, so ids such as backButton, titleText
      // and errorText resolve within this tree only. The same ids are also used in
      // fragment_post_rfq.
      ImageView backButton = view.findViewById(R.id.backButton);
      if (backButton == null) {
         // getResourceName turns the numeric id into its package:type/name form so the message
         // names the view. Because the checks run in order, only the first absent view is reported
         // and none after it are tried.
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.backButton));
      }
      TextView titleText = view.findViewById(R.id.titleText);
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
      }
      ShimmerFrameLayout shimmerLayout = view.findViewById(R.id.shimmerLayout);
      if (shimmerLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmerLayout));
      }
      TextView errorText = view.findViewById(R.id.errorText);
      if (errorText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.errorText));
      }
      LinearLayout contentLayout = view.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.contentLayout));
      }
      TextView rfqCodeText = view.findViewById(R.id.rfqCodeText);
      if (rfqCodeText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rfqCodeText));
      }
      TextView statusText = view.findViewById(R.id.statusText);
      if (statusText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.statusText));
      }
      TextView productNameText = view.findViewById(R.id.productNameText);
      if (productNameText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.productNameText));
      }
      TextView quantityText = view.findViewById(R.id.quantityText);
      if (quantityText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.quantityText));
      }
      TextView descriptionText = view.findViewById(R.id.descriptionText);
      if (descriptionText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.descriptionText));
      }
      TextView createdText = view.findViewById(R.id.createdText);
      if (createdText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.createdText));
      }
      LinearLayout statusView = view.findViewById(R.id.statusView);
      if (statusView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.statusView));
      }
      Button approveButton = view.findViewById(R.id.approveButton);
      if (approveButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.approveButton));
      }
      Button rejectButton = view.findViewById(R.id.rejectButton);
      if (rejectButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rejectButton));
      }
      Button editButton = view.findViewById(R.id.editButton);
      if (editButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.editButton));
      }
      Button closeButton = view.findViewById(R.id.closeButton);
      if (closeButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.closeButton));
      }
      Button deleteButton = view.findViewById(R.id.deleteButton);
      if (deleteButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.deleteButton));
      }
      TextView quotesTitle = view.findViewById(R.id.quotesTitle);
      if (quotesTitle == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.quotesTitle));
      }
      TextView noQuotesText = view.findViewById(R.id.noQuotesText);
      if (noQuotesText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.noQuotesText));
      }
      RecyclerView quotesList = view.findViewById(R.id.quotesList);
      if (quotesList == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.quotesList));
      }
      // Reached only after all twenty lookups succeed. The root cast is the last check, so a
      // wrongly typed root fails after the children were already found.
      return new RfqDetailBinding((LinearLayout) view, backButton, titleText, shimmerLayout, errorText, contentLayout, rfqCodeText, statusText, productNameText, quantityText, descriptionText, createdText, statusView, approveButton, rejectButton, editButton, closeButton, deleteButton, quotesTitle, noQuotesText, quotesList);
   }
}
