/*
 * Holds typed references to the views of the fragment_rfq_quote_details layout. inflate creates
 * that layout, adds it to a parent if asked, and passes it to bind. bind finds each view by an id
 * that equals its field name, throws on the first one missing, and hands all of them to the
 * constructor. Every view field is final, and non-null for instances made by bind; unlike
 * RfqDetailsBinding, there is no optional view set afterwards. The loading shimmer can be reached
 * directly and through the Placeholder wrapper, which holds the same reference. The root must be a
 * LinearLayout.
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
 * Binding of one received quotation in RfqListActivity (RfqQuoteDetailsFragment): the supplier, the
 * quoted product and terms, its attributes, product images and documents, and the favourite and
 * respond actions.
 */
public final class RfqQuoteDetailsBinding {
   /**
    * The view bind received, cast to LinearLayout; every other field is a view found inside it,
    * and getRoot returns this same object.
    */
   public final LinearLayout root;
   public final ImageView backButton;
   /**
    * A separate view from quotationCodeText below; setting one leaves the other unchanged.
    */
   public final TextView quotationCodeHeaderText;
   public final ImageView inquiryIcon;
   public final LinearLayout loadingLayout;
   /**
    * The same object as loadingPlaceholder.placeholderView; both names reach one shimmer.
    */
   public final ShimmerFrameLayout placeholderView;
   /** The loading placeholder, read as loadingPlaceholder.placeholderView. */
   public final Placeholder loadingPlaceholder;
   public final LinearLayout contentLayout;
   public final ImageView companyLogoImage;
   public final TextView companyNameText;
   public final TextView categoryText;
   public final TextView businessTypeText;
   public final TextView yearFoundedText;
   public final LinearLayout detailsLayout;
   public final TextView rfqCodeText;
   public final TextView quotationCodeText;
   public final TextView dateText;
   public final TextView productNameText;
   public final TextView moqText;
   public final TextView fobPriceText;
   public final TextView orderQuantityText;
   public final TextView paymentTypeText;
   public final TextView countryText;
   public final TextView shortDescriptionText;
   public final TextView longDescriptionText;
   public final TextView noAttributesText;
   public final RecyclerView attributesRecycler;
   public final TextView noProductImagesText;
   public final RecyclerView productImagesRecycler;
   public final TextView noDocumentsText;
   public final RecyclerView documentsRecycler;
   public final LinearLayout viewPdfLayout;
   public final Button viewPdfButton;
   public final Button respondButton;

   /**
    * Stores each argument as given and checks nothing, so only instances built by bind are sure to
    * have non-null fields. The arguments are positional and many are TextViews, so swapping two
    * compiles but binds each field to the other's view.
    */
   public RfqQuoteDetailsBinding(LinearLayout root, ImageView backButton, TextView quotationCodeHeaderText, ImageView inquiryIcon, LinearLayout loadingLayout, ShimmerFrameLayout placeholderView, LinearLayout contentLayout, ImageView companyLogoImage, TextView companyNameText, TextView categoryText, TextView businessTypeText, TextView yearFoundedText, LinearLayout detailsLayout, TextView rfqCodeText, TextView quotationCodeText, TextView dateText, TextView productNameText, TextView moqText, TextView fobPriceText, TextView orderQuantityText, TextView paymentTypeText, TextView countryText, TextView shortDescriptionText, TextView longDescriptionText, TextView noAttributesText, RecyclerView attributesRecycler, TextView noProductImagesText, RecyclerView productImagesRecycler, TextView noDocumentsText, RecyclerView documentsRecycler, LinearLayout viewPdfLayout, Button viewPdfButton, Button respondButton) {
      this.root = root;
      this.backButton = backButton;
      this.quotationCodeHeaderText = quotationCodeHeaderText;
      this.inquiryIcon = inquiryIcon;
      this.loadingLayout = loadingLayout;
      this.placeholderView = placeholderView;
      // Placeholder keeps the argument itself, so the wrapper and the plain field share one view;
      // it is built here so that callers pass only the shimmer.
      this.loadingPlaceholder = new Placeholder(placeholderView);
      this.contentLayout = contentLayout;
      this.companyLogoImage = companyLogoImage;
      this.companyNameText = companyNameText;
      this.categoryText = categoryText;
      this.businessTypeText = businessTypeText;
      this.yearFoundedText = yearFoundedText;
      this.detailsLayout = detailsLayout;
      this.rfqCodeText = rfqCodeText;
      this.quotationCodeText = quotationCodeText;
      this.dateText = dateText;
      this.productNameText = productNameText;
      this.moqText = moqText;
      this.fobPriceText = fobPriceText;
      this.orderQuantityText = orderQuantityText;
      this.paymentTypeText = paymentTypeText;
      this.countryText = countryText;
      this.shortDescriptionText = shortDescriptionText;
      this.longDescriptionText = longDescriptionText;
      this.noAttributesText = noAttributesText;
      this.attributesRecycler = attributesRecycler;
      this.noProductImagesText = noProductImagesText;
      this.productImagesRecycler = productImagesRecycler;
      this.noDocumentsText = noDocumentsText;
      this.documentsRecycler = documentsRecycler;
      this.viewPdfLayout = viewPdfLayout;
      this.viewPdfButton = viewPdfButton;
      this.respondButton = respondButton;
   }

   /**
    * Returns the LinearLayout bind received, the inflated layout when created through inflate.
    */
   public LinearLayout getRoot() {
      return root;
   }

   /**
    * Delegates with parent null and attachToParent false, the only case in which a null parent is
    * allowed.
    */
   public static RfqQuoteDetailsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * When attachToParent is true, parent must be non-null because it is dereferenced to add the
    * view.
    */
   public static RfqQuoteDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches. Passing parent still lets it build the root's layout
      // parameters for that parent type, and attaching, if asked, is done by hand in the next
      // step.
      View view = inflater.inflate(R.layout.fragment_rfq_quote_details, parent, false);
      if (attachToParent) {
         // Added before bind runs, so a missing required view throws after the layout has already
         // joined the parent.
         parent.addView(view);
      }
      // The lookups search only the inflated view and its descendants, never the rest of the
      // parent's tree.
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static RfqQuoteDetailsBinding bind(View view) {
      // The generic findViewById means a view with a matching id but the wrong class throws
      // ClassCastException at the assignment, before the null check. Checks run in field order and
      // stop at the first missing view; later lookups never run.
      ImageView backButton = view.findViewById(R.id.backButton);
      if (backButton == null) {
         // getResourceName gives the id as package:type/entry. For example, a layout lacking
         // backButton yields a message ending in :id/backButton.
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.backButton));
      }
      TextView quotationCodeHeaderText = view.findViewById(R.id.quotationCodeHeaderText);
      if (quotationCodeHeaderText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.quotationCodeHeaderText));
      }
      ImageView inquiryIcon = view.findViewById(R.id.inquiryIcon);
      if (inquiryIcon == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.inquiryIcon));
      }
      LinearLayout loadingLayout = view.findViewById(R.id.loadingLayout);
      if (loadingLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.loadingLayout));
      }
      // Kept as placeholderView and also wrapped in Placeholder by the constructor.
      ShimmerFrameLayout placeholderView = view.findViewById(R.id.placeholderView);
      if (placeholderView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.placeholderView));
      }
      LinearLayout contentLayout = view.findViewById(R.id.contentLayout);
      if (contentLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.contentLayout));
      }
      ImageView companyLogoImage = view.findViewById(R.id.companyLogoImage);
      if (companyLogoImage == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.companyLogoImage));
      }
      TextView companyNameText = view.findViewById(R.id.companyNameText);
      if (companyNameText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.companyNameText));
      }
      TextView categoryText = view.findViewById(R.id.categoryText);
      if (categoryText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categoryText));
      }
      TextView businessTypeText = view.findViewById(R.id.businessTypeText);
      if (businessTypeText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.businessTypeText));
      }
      TextView yearFoundedText = view.findViewById(R.id.yearFoundedText);
      if (yearFoundedText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.yearFoundedText));
      }
      LinearLayout detailsLayout = view.findViewById(R.id.detailsLayout);
      if (detailsLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.detailsLayout));
      }
      TextView rfqCodeText = view.findViewById(R.id.rfqCodeText);
      if (rfqCodeText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rfqCodeText));
      }
      // A distinct id from quotationCodeHeaderText, so the layout must contain both views.
      TextView quotationCodeText = view.findViewById(R.id.quotationCodeText);
      if (quotationCodeText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.quotationCodeText));
      }
      TextView dateText = view.findViewById(R.id.dateText);
      if (dateText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.dateText));
      }
      TextView productNameText = view.findViewById(R.id.productNameText);
      if (productNameText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.productNameText));
      }
      TextView moqText = view.findViewById(R.id.moqText);
      if (moqText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.moqText));
      }
      TextView fobPriceText = view.findViewById(R.id.fobPriceText);
      if (fobPriceText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.fobPriceText));
      }
      TextView orderQuantityText = view.findViewById(R.id.orderQuantityText);
      if (orderQuantityText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.orderQuantityText));
      }
      TextView paymentTypeText = view.findViewById(R.id.paymentTypeText);
      if (paymentTypeText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.paymentTypeText));
      }
      TextView countryText = view.findViewById(R.id.countryText);
      if (countryText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.countryText));
      }
      TextView shortDescriptionText = view.findViewById(R.id.shortDescriptionText);
      if (shortDescriptionText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shortDescriptionText));
      }
      TextView longDescriptionText = view.findViewById(R.id.longDescriptionText);
      if (longDescriptionText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.longDescriptionText));
      }
      TextView noAttributesText = view.findViewById(R.id.noAttributesText);
      if (noAttributesText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.noAttributesText));
      }
      RecyclerView attributesRecycler = view.findViewById(R.id.attributesRecycler);
      if (attributesRecycler == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.attributesRecycler));
      }
      TextView noProductImagesText = view.findViewById(R.id.noProductImagesText);
      if (noProductImagesText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.noProductImagesText));
      }
      RecyclerView productImagesRecycler = view.findViewById(R.id.productImagesRecycler);
      if (productImagesRecycler == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.productImagesRecycler));
      }
      TextView noDocumentsText = view.findViewById(R.id.noDocumentsText);
      if (noDocumentsText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.noDocumentsText));
      }
      RecyclerView documentsRecycler = view.findViewById(R.id.documentsRecycler);
      if (documentsRecycler == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.documentsRecycler));
      }
      LinearLayout viewPdfLayout = view.findViewById(R.id.viewPdfLayout);
      if (viewPdfLayout == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.viewPdfLayout));
      }
      Button viewPdfButton = view.findViewById(R.id.viewPdfButton);
      if (viewPdfButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.viewPdfButton));
      }
      // The last check; once it passes, every view field is non-null.
      Button respondButton = view.findViewById(R.id.respondButton);
      if (respondButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.respondButton));
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout, after every
      // lookup has already succeeded. The arguments must follow the constructor's parameter order
      // exactly, because a swap of same-typed views is not detected.
      return new RfqQuoteDetailsBinding((LinearLayout) view, backButton, quotationCodeHeaderText, inquiryIcon, loadingLayout, placeholderView, contentLayout, companyLogoImage, companyNameText, categoryText, businessTypeText, yearFoundedText, detailsLayout, rfqCodeText, quotationCodeText, dateText, productNameText, moqText, fobPriceText, orderQuantityText, paymentTypeText, countryText, shortDescriptionText, longDescriptionText, noAttributesText, attributesRecycler, noProductImagesText, productImagesRecycler, noDocumentsText, documentsRecycler, viewPdfLayout, viewPdfButton, respondButton);
   }

   /** The shimmer shown while the quotation loads. */
   public static final class Placeholder {
      /**
       * The same reference as the outer binding's placeholderView field.
       */
      public final ShimmerFrameLayout placeholderView;

      /**
       * Accepts null without a check; only bind makes sure the shimmer exists.
       */
      public Placeholder(ShimmerFrameLayout placeholderView) {
         this.placeholderView = placeholderView;
      }
   }
}
