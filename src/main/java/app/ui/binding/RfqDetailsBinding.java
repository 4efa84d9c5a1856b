/*
 * Holds typed references to the views of the rfq_details layout, so callers reach them as fields
 * instead of repeating id lookups. inflate creates the layout, adds it to a parent if asked, and
 * passes it to bind. bind finds each view by id and throws on the first required one that is
 * missing. It then passes all of them to the constructor. Two shimmer views can also be reached
 * through wrapper objects built in the constructor, and hiddenSection through getStatusView. The
 * menu button sits in a mutable field set after construction and may stay null. The root of the
 * layout must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of the older RFQ details screen (RfqDetailsFragment, "RFQ Details Old"): the RFQ's fields,
 * attributes, documents and quotations, its status and the buyer's actions. app.signup.ResponseHandler
 * fills it from the details answer.
 */
public final class RfqDetailsBinding {
   /**
    * The view bind was given, cast to LinearLayout; every other view here is found inside it, and
    * getRoot hands back this same object.
    */
   public final LinearLayout root;
   public final Toolbar toolbar;
   public final TextView titleText;
   public final ImageView favouriteIcon;
   public final ImageView shareButton;
   public final LinearLayout loadingLayout;
   /**
    * The view the constructor also wraps in the ShimmerItemBinding stored as placeholder.
    */
   public final ShimmerFrameLayout placeholderShimmer;
   public final LinearLayout shimmerLayout;
   /**
    * Also stored as shimmerInclude.shimmerView; both fields hold this one reference, so starting
    * or stopping the shimmer through either name acts on the same view.
    */
   public final ShimmerFrameLayout shimmerView;
   /** The loading placeholder, read as placeholder.shimmer. */
   public final ShimmerItemBinding placeholder;
   /** The reload shimmer, read as shimmerInclude.shimmerView. */
   public final Include shimmerInclude;
   public final TextView errorText;
   public final LinearLayout contentLayout;
   /**
    * Bound from the id rfqIdText, not rfqId; rfqCode, productName and productTitle likewise drop
    * the Text suffix of their ids, so search the layout by the id used in bind, not by the field
    * name.
    */
   public final TextView rfqId;
   public final TextView rfqCode;
   public final TextView statusText;
   public final TextView createdText;
   public final TextView updatedText;
   public final TextView productName;
   public final TextView productTitle;
   public final TextView categoryText;
   public final TextView quantityText;
   public final TextView unitsText;
   public final TextView orderValueText;
   public final TextView currencyText;
   public final TextView sourcingText;
   public final TextView keywordsText;
   public final TextView frequencyText;
   public final TextView packagingText;
   public final TextView supplierText;
   public final TextView countryText;
   public final TextView leadTimeText;
   public final TextView validToText;
   public final TextView descriptionText;
   public final LinearLayout attributesContainer;
   public final TextView noAttributesText;
   public final RecyclerView attributesList;
   public final TextView noDocumentsText;
   public final RecyclerView documentsList;
   public final TextView quotesTitle;
   public final TextView noQuotesText;
   public final RecyclerView quotesList;
   /**
    * Also returned by getStatusView; both names give the same LinearLayout.
    */
   public final LinearLayout hiddenSection;
   public final Button firstButton;
   public final Button secondButton;
   public final Button thirdButton;
   public final TextView actionView;
   public final Button rfqActionButton;
   public final Button editButton;
   public final Button deleteButton;
   public final Button cancelButton;

   /**
    * Stores each view as given and checks none of them, so the rule that every final view field is
    * non-null holds only for instances built by bind. The parameters are positional and many share
    * the type TextView, so swapping two of them still compiles but binds each field to the other's
    * view.
    */
   public RfqDetailsBinding(LinearLayout root, Toolbar toolbar, TextView titleText, ImageView favouriteIcon, ImageView shareButton, LinearLayout loadingLayout, ShimmerFrameLayout placeholderShimmer, LinearLayout shimmerLayout, ShimmerFrameLayout shimmerView, TextView errorText, LinearLayout contentLayout, TextView rfqId, TextView rfqCode, TextView statusText, TextView createdText, TextView updatedText, TextView productName, TextView productTitle, TextView categoryText, TextView quantityText, TextView unitsText, TextView orderValueText, TextView currencyText, TextView sourcingText, TextView keywordsText, TextView frequencyText, TextView packagingText, TextView supplierText, TextView countryText, TextView leadTimeText, TextView validToText, TextView descriptionText, LinearLayout attributesContainer, TextView noAttributesText, RecyclerView attributesList, TextView noDocumentsText, RecyclerView documentsList, TextView quotesTitle, TextView noQuotesText, RecyclerView quotesList, LinearLayout hiddenSection, Button firstButton, Button secondButton, Button thirdButton, TextView actionView, Button rfqActionButton, Button editButton, Button deleteButton, Button cancelButton) {
      this.root = root;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.favouriteIcon = favouriteIcon;
      this.shareButton = shareButton;
      this.loadingLayout = loadingLayout;
      this.placeholderShimmer = placeholderShimmer;
      this.shimmerLayout = shimmerLayout;
      this.shimmerView = shimmerView;
      // The wrapper is built here from the shimmer argument rather than passed in, so a caller of
      // the constructor supplies only the shimmer view itself.
      this.placeholder = new ShimmerItemBinding(placeholderShimmer);
      // Include stores exactly the shimmerView argument, so shimmerInclude.shimmerView and
      // shimmerView are the same object.
      this.shimmerInclude = new Include(shimmerView);
      this.errorText = errorText;
      this.contentLayout = contentLayout;
      this.rfqId = rfqId;
      this.rfqCode = rfqCode;
      this.statusText = statusText;
      this.createdText = createdText;
      this.updatedText = updatedText;
      this.productName = productName;
      this.productTitle = productTitle;
      this.categoryText = categoryText;
      this.quantityText = quantityText;
      this.unitsText = unitsText;
      this.orderValueText = orderValueText;
      this.currencyText = currencyText;
      this.sourcingText = sourcingText;
      this.keywordsText = keywordsText;
      this.frequencyText = frequencyText;
      this.packagingText = packagingText;
      this.supplierText = supplierText;
      this.countryText = countryText;
      this.leadTimeText = leadTimeText;
      this.validToText = validToText;
      this.descriptionText = descriptionText;
      this.attributesContainer = attributesContainer;
      this.noAttributesText = noAttributesText;
      this.attributesList = attributesList;
      this.noDocumentsText = noDocumentsText;
      this.documentsList = documentsList;
      this.quotesTitle = quotesTitle;
      this.noQuotesText = noQuotesText;
      this.quotesList = quotesList;
      this.hiddenSection = hiddenSection;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.actionView = actionView;
      this.rfqActionButton = rfqActionButton;
      this.editButton = editButton;
      this.deleteButton = deleteButton;
      this.cancelButton = cancelButton;
   }

   /**
    * Returns the LinearLayout bind received; after inflate this is the freshly inflated layout,
    * which the caller sets as its content or adds to a container.
    */
   public LinearLayout getRoot() {
      return root;
   }

   /**
    * Inflates with no parent, so the root's layout attributes are not resolved against any
    * container and nothing is attached.
    */
   public static RfqDetailsBinding inflate(LayoutInflater inflater) {
      // Delegates with parent null and attachToParent false, the one combination in which a null
      // parent is allowed.
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null because it is dereferenced to add the
    * view; with false, parent may be null and is used only for layout parameters.
    */
   public static RfqDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach. Passing parent still lets the inflater build
      // the root's layout parameters for that parent type. Attaching, if asked, happens in the
      // next step.
      View view = inflater.inflate(R.layout.rfq_details, parent, false);
      if (attachToParent) {
         // Added before bind runs, so if a required view is missing, the exception is thrown after
         // the layout has already joined the parent.
         parent.addView(view);
      }
      // Whether attached or not, the lookups run on the inflated view itself, not on parent, so
      // views elsewhere in the parent's tree are never matched.
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static RfqDetailsBinding bind(View view) {
      // Each lookup uses the generic findViewById, so a view whose id matches but whose class does
      // not fit the declared type fails here with ClassCastException, not at the null check.
      // Checks run in field order and stop at the first missing view; the lookups after it never
      // run.
      Toolbar toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
         // getResourceName returns the full package:type/entry form of the id. For example, a
         // layout without the toolbar yields a message ending in :id/toolbar, which names the
         // exact id that is absent.
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbar));
      }
      TextView titleText = view.findViewById(R.id.titleText);
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
      }
      ImageView favouriteIcon = view.findViewById(R.id.favouriteIcon);
      if (favouriteIcon == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.favouriteIcon));
      }
      ImageView shareButton = view.findViewById(R.id.shareButton);
      if (shareButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shareButton));
      }
      LinearLayout loadingLayout = view.findViewById(R.id.loadingLayout);
      if (loadingLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.loadingLayout));
      }
      // Kept as a plain field and also wrapped as placeholder by the constructor.
      ShimmerFrameLayout placeholderShimmer = view.findViewById(R.id.placeholderShimmer);
      if (placeholderShimmer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.placeholderShimmer));
      }
      LinearLayout shimmerLayout = view.findViewById(R.id.shimmerLayout);
      if (shimmerLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmerLayout));
      }
      // Kept as a plain field and also wrapped by Include in the constructor.
      ShimmerFrameLayout shimmerView = view.findViewById(R.id.shimmerView);
      if (shimmerView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmerView));
      }
      TextView errorText = view.findViewById(R.id.errorText);
      if (errorText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.errorText));
      }
      LinearLayout contentLayout = view.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.contentLayout));
      }
      // The id rfqIdText fills the field rfqId, and the next lookup pairs rfqCodeText with rfqCode
      // the same way.
      TextView rfqId = view.findViewById(R.id.rfqIdText);
      if (rfqId == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rfqIdText));
      }
      TextView rfqCode = view.findViewById(R.id.rfqCodeText);
      if (rfqCode == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rfqCodeText));
      }
      TextView statusText = view.findViewById(R.id.statusText);
      if (statusText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.statusText));
      }
      TextView createdText = view.findViewById(R.id.createdText);
      if (createdText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.createdText));
      }
      TextView updatedText = view.findViewById(R.id.updatedText);
      if (updatedText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.updatedText));
      }
      // The ids productNameText and productTitleText fill the fields productName and productTitle.
      TextView productName = view.findViewById(R.id.productNameText);
      if (productName == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.productNameText));
      }
      TextView productTitle = view.findViewById(R.id.productTitleText);
      if (productTitle == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.productTitleText));
      }
      TextView categoryText = view.findViewById(R.id.categoryText);
      if (categoryText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categoryText));
      }
      TextView quantityText = view.findViewById(R.id.quantityText);
      if (quantityText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.quantityText));
      }
      TextView unitsText = view.findViewById(R.id.unitsText);
      if (unitsText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.unitsText));
      }
      TextView orderValueText = view.findViewById(R.id.orderValueText);
      if (orderValueText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.orderValueText));
      }
      TextView currencyText = view.findViewById(R.id.currencyText);
      if (currencyText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.currencyText));
      }
      TextView sourcingText = view.findViewById(R.id.sourcingText);
      if (sourcingText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.sourcingText));
      }
      TextView keywordsText = view.findViewById(R.id.keywordsText);
      if (keywordsText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.keywordsText));
      }
      TextView frequencyText = view.findViewById(R.id.frequencyText);
      if (frequencyText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.frequencyText));
      }
      TextView packagingText = view.findViewById(R.id.packagingText);
      if (packagingText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.packagingText));
      }
      TextView supplierText = view.findViewById(R.id.supplierText);
      if (supplierText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.supplierText));
      }
      TextView countryText = view.findViewById(R.id.countryText);
      if (countryText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.countryText));
      }
      TextView leadTimeText = view.findViewById(R.id.leadTimeText);
      if (leadTimeText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.leadTimeText));
      }
      TextView validToText = view.findViewById(R.id.validToText);
      if (validToText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.validToText));
      }
      TextView descriptionText = view.findViewById(R.id.descriptionText);
      if (descriptionText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.descriptionText));
      }
      LinearLayout attributesContainer = view.findViewById(R.id.attributesContainer);
      if (attributesContainer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.attributesContainer));
      }
      TextView noAttributesText = view.findViewById(R.id.noAttributesText);
      if (noAttributesText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.noAttributesText));
      }
      RecyclerView attributesList = view.findViewById(R.id.attributesList);
      if (attributesList == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.attributesList));
      }
      TextView noDocumentsText = view.findViewById(R.id.noDocumentsText);
      if (noDocumentsText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.noDocumentsText));
      }
      RecyclerView documentsList = view.findViewById(R.id.documentsList);
      if (documentsList == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.documentsList));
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
      // The view getStatusView returns; it must exist in the layout even on screens where it stays
      // hidden, or bind throws.
      LinearLayout hiddenSection = view.findViewById(R.id.hiddenSection);
      if (hiddenSection == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.hiddenSection));
      }
      Button firstButton = view.findViewById(R.id.firstButton);
      if (firstButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.firstButton));
      }
      Button secondButton = view.findViewById(R.id.secondButton);
      if (secondButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.secondButton));
      }
      Button thirdButton = view.findViewById(R.id.thirdButton);
      if (thirdButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.thirdButton));
      }
      TextView actionView = view.findViewById(R.id.actionView);
      if (actionView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.actionView));
      }
      Button rfqActionButton = view.findViewById(R.id.rfqActionButton);
      if (rfqActionButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rfqActionButton));
      }
      Button editButton = view.findViewById(R.id.editButton);
      if (editButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.editButton));
      }
      Button deleteButton = view.findViewById(R.id.deleteButton);
      if (deleteButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.deleteButton));
      }
      // The last required lookup; once it passes, every final view field of the binding is
      // non-null.
      Button cancelButton = view.findViewById(R.id.cancelButton);
      if (cancelButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cancelButton));
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout, after all
      // lookups have already succeeded. The argument order must match the constructor's parameter
      // list exactly, since a swap of two same-typed views is not caught.
      RfqDetailsBinding binding = new RfqDetailsBinding((LinearLayout) view, toolbar, titleText, favouriteIcon, shareButton, loadingLayout, placeholderShimmer, shimmerLayout, shimmerView, errorText, contentLayout, rfqId, rfqCode, statusText, createdText, updatedText, productName, productTitle, categoryText, quantityText, unitsText, orderValueText, currencyText, sourcingText, keywordsText, frequencyText, packagingText, supplierText, countryText, leadTimeText, validToText, descriptionText, attributesContainer, noAttributesText, attributesList, noDocumentsText, documentsList, quotesTitle, noQuotesText, quotesList, hiddenSection, firstButton, secondButton, thirdButton, actionView, rfqActionButton, editButton, deleteButton, cancelButton);
      // The anchor of the RFQ's options menu (MultiActionClickListener).
      binding.menuButton = view.findViewById(R.id.menuButton);
      // menuButton is looked up without a check, so it is null whenever the layout has no
      // menuButton id, and code reading it must allow for that.
      return binding;
   }

   /** The shimmer of the reload placeholder. */
   public static final class Include {
      /**
       * Holds the same reference as the outer binding's shimmerView field.
       */
      public final ShimmerFrameLayout shimmerView;

      /**
       * Accepts null without a check; only bind makes sure the shimmer view exists.
       */
      public Include(ShimmerFrameLayout shimmerView) {
         this.shimmerView = shimmerView;
      }
   }

   /** The options menu button of the RFQ (Edit, Delete or Close). */
   public ImageView menuButton;

   /**
    * The buyer's approve/reject section under the name the status-update handler reads: it is
    * hidden once a buyer status has been sent, and the confirmation snackbar anchors on it.
    */
   public LinearLayout getStatusView() {
      // Returns the same object as the hiddenSection field, so visibility set through either name
      // is seen through the other.
      return hiddenSection;
   }
}
