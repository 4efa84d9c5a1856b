/*
 * Inflates a detached sheet layout and binds its views in two passes: a labelled block that looks
 * up each required view by numeric id, then bindEnquiryForm, which looks up the enquiry form's
 * views by resource name. The first pass feeds the final fields through the constructor; the
 * second fills mutable fields on the finished object and derives two of them, rootLayout and
 * panelBinding, from final fields, so it must run after construction. A missing view in either
 * pass ends inflation with a NullPointerException naming the resource, and some views are required
 * without being kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.raldarel.melsalia.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import views.ViewFinder;

public final class ListingFormBinding {
  public final RelativeLayout rootView;

  public final TextView badgeText;

  public final Button addItemButton;

  public final ImageView alertIcon;

  public final ImageView avatarBackground;

  public final ImageView avatarIcon;

  public final ImageView backgroundImage;

  public final TextInputEditText sellerNameInput;

  public final EditText messageInput;

  public final ShapeableImageView avatarImage;

  public final LinearLayout dynamicContainer;

  public final LinearLayout extraContainer;

  public final LinearLayout bottomContainer;

  public final NestedScrollView contentScroll;

  public final RecyclerView listingsList;

  public final RecyclerView itemsList;

  public final RelativeLayout cardLayout;

  /**
   * A holder for the included loading placeholder, built by ShimmerListBinding.bind rather than a
   * View; bindEnquiryForm reads its shimmer to make panelBinding.
   */
  public final ShimmerListBinding pulseView;

  public final TextInputEditText sellerNumberInput;

  public final TextInputLayout sellerNameLayout;

  public final TextInputLayout sellerNumberLayout;

  public final TextView cardMessage;

  public final TextView listingTitle;

  public final TextView noItemsMessage;

  public final TextView noticeAction;

  public final TextView noticeBody;

  public final TextView noticeCaption;

  public final TextView noticeHeadline;

  public final TextView selectLabel;

  // The enquiry form's own views, found by name after the views above (see bindEnquiryForm).
  /** Questions the buyer can tap into the message. */
  public RecyclerView gridView;
  /** Quantity. */
  public EditText noteInput;
  /** Message to the supplier. */
  public EditText nameInput;
  /** Product name, typed for a company enquiry. */
  public TextInputEditText priceInput;
  /** Holds priceInput; its helper text shows the product name error. */
  public TextInputLayout titleLayout;
  /** Holds nameInput; its helper text shows the message error. */
  public TextInputLayout priceLayout;
  /** Product (or company) the enquiry is about. */
  public TextView hintView;
  /** Company of a company enquiry. */
  public TextView companyNameView;
  /** Opens the units popup. */
  public View titleView;
  /** Unit chosen from the popup. */
  public TextView actvUnits;
  /** Quantity error. */
  public TextView summaryView;
  /** Units error; it also carries the share-contact check, which the check's icon forwards to (as labelView). */
  public TextView footerView;
  /** Terms, shown until the buyer has agreed once. */
  public LinearLayout sectionBottom;
  /** Terms sentence with its link. */
  public TextView statusView;
  /** Terms check. */
  public ImageView menuIcon;
  /** Follow the supplier check. */
  public ImageView rightIcon;
  /** Share contact details check. */
  public ImageView leftIcon;
  /** Get quotes from others check. */
  public ImageView closeIcon;
  /** Label of the follow check. */
  public TextView captionView;
  /** The view the share-contact icon forwards its tap to: footerView, which carries the check. */
  public TextView labelView;
  /** Label of the quotes-from-others check. */
  public TextView detailView;
  /** Label of the share-contact check. */
  public TextView agreeLabel;
  /** Label of the quotes-from-others check. */
  public TextView quoteLabel;
  /** Attach files. */
  public Button actionButton;
  /** Send the enquiry. */
  public Button sendButton;
  /** Shown while the enquiry is sent. */
  public LinearLayout footerLayout;
  /** The sheet's root, as the enquiry screens name it. */
  public RelativeLayout rootLayout;
  /** The loading placeholder, read as panelBinding.loadingView. */
  public Panel panelBinding;
  /** Header of a single product or company enquiry (BuyerBaseActivity.showEnquiryDialog hides it for several). */
  public LinearLayout sectionTop;
  /** Section of an enquiry about several products, holding listView. */
  public LinearLayout sectionMiddle;
  /** The products of a multi-product enquiry. */
  public RecyclerView listView;

  /** The shimmer of the loading placeholder under the name the enquiry screens read. */
  public static final class Panel {
    public final ShimmerFrameLayout loadingView;

    /**
     * Package-private, so only classes in app.ui.binding can build a Panel; bindEnquiryForm is the
     * one that does so here.
     */
    Panel(ShimmerFrameLayout loadingView) {
      this.loadingView = loadingView;
    }
  }

  /**
   * Only stores the first-pass views; a binding made here directly has every enquiry field null,
   * since only inflate calls bindEnquiryForm.
   */
  public ListingFormBinding(RelativeLayout rootView, TextView badgeText, Button addItemButton,
      ImageView alertIcon, ImageView avatarBackground, ImageView avatarIcon,
      ImageView backgroundImage, TextInputEditText sellerNameInput, EditText messageInput,
      ShapeableImageView avatarImage, LinearLayout dynamicContainer, LinearLayout extraContainer,
      LinearLayout bottomContainer, NestedScrollView contentScroll, RecyclerView listingsList,
      RecyclerView itemsList, RelativeLayout cardLayout, ShimmerListBinding pulseView,
      TextInputEditText sellerNumberInput, TextInputLayout sellerNameLayout,
      TextInputLayout sellerNumberLayout, TextView cardMessage, TextView listingTitle,
      TextView noItemsMessage, TextView noticeAction, TextView noticeBody,
      TextView noticeCaption, TextView noticeHeadline, TextView selectLabel) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.addItemButton = addItemButton;
    this.alertIcon = alertIcon;
    this.avatarBackground = avatarBackground;
    this.avatarIcon = avatarIcon;
    this.backgroundImage = backgroundImage;
    this.sellerNameInput = sellerNameInput;
    this.messageInput = messageInput;
    this.avatarImage = avatarImage;
    this.dynamicContainer = dynamicContainer;
    this.extraContainer = extraContainer;
    this.bottomContainer = bottomContainer;
    this.contentScroll = contentScroll;
    this.listingsList = listingsList;
    this.itemsList = itemsList;
    this.cardLayout = cardLayout;
    this.pulseView = pulseView;
    this.sellerNumberInput = sellerNumberInput;
    this.sellerNameLayout = sellerNameLayout;
    this.sellerNumberLayout = sellerNumberLayout;
    this.cardMessage = cardMessage;
    this.listingTitle = listingTitle;
    this.noItemsMessage = noItemsMessage;
    this.noticeAction = noticeAction;
    this.noticeBody = noticeBody;
    this.noticeCaption = noticeCaption;
    this.noticeHeadline = noticeHeadline;
    this.selectLabel = selectLabel;
  }

  public static ListingFormBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root is detached and its own layout_
    // attributes have no parent to resolve against, so the caller sets its size when it adds the
    // view.
    View rootView = inflater.inflate(2131558550, null, false);
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = 2131361885;
      TextView badgeText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131361995;
      Button addItemButton = (Button) ViewFinder.findChildViewById(rootView, id);
      if (addItemButton == null) {
        break missingId;
      }

      id = 2131362045;
      ImageView alertIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = 2131362050;
      ImageView avatarBackground = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = 2131362051;
      ImageView avatarIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = 2131362054;
      ImageView backgroundImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // Required to exist but not kept; if it is missing the whole inflation fails even though no
      // field refers to it, and the same holds for the other presence-only checks below.
      id = 2131362179;
      if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362244;
      TextInputEditText sellerNameInput =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (sellerNameInput == null) {
        break missingId;
      }

      id = 2131362262;
      EditText messageInput = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = 2131362494;
      if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362495;
      if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362582;
      ShapeableImageView avatarImage =
          (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362787;
      LinearLayout dynamicContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (dynamicContainer == null) {
        break missingId;
      }

      id = 2131362792;
      LinearLayout extraContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = 2131362841;
      LinearLayout bottomContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131362985;
      NestedScrollView contentScroll =
          (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = 2131363104;
      RecyclerView listingsList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (listingsList == null) {
        break missingId;
      }

      id = 2131363148;
      RecyclerView itemsList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131363212;
      if ((RelativeLayout) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363228;
      RelativeLayout cardLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout, which bind then
      // wraps in its holder.
      id = 2131363319;
      View pulseView = ViewFinder.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }
      // Called only after the null check, so bind never receives a null view from here.
      ShimmerListBinding binding_pulseView = ShimmerListBinding.bind(pulseView);

      id = 2131363483;
      TextInputEditText sellerNumberInput =
          (TextInputEditText) ViewFinder.findChildViewById(rootView, id);
      if (sellerNumberInput == null) {
        break missingId;
      }

      id = 2131363502;
      TextInputLayout sellerNameLayout =
          (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (sellerNameLayout == null) {
        break missingId;
      }

      id = 2131363515;
      TextInputLayout sellerNumberLayout =
          (TextInputLayout) ViewFinder.findChildViewById(rootView, id);
      if (sellerNumberLayout == null) {
        break missingId;
      }

      id = 2131363613;
      TextView cardMessage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (cardMessage == null) {
        break missingId;
      }

      id = 2131363679;
      TextView listingTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (listingTitle == null) {
        break missingId;
      }

      id = 2131363735;
      if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363761;
      TextView noItemsMessage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noItemsMessage == null) {
        break missingId;
      }

      id = 2131363944;
      TextView noticeAction = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noticeAction == null) {
        break missingId;
      }

      id = 2131363959;
      TextView noticeBody = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noticeBody == null) {
        break missingId;
      }

      id = 2131363964;
      TextView noticeCaption = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noticeCaption == null) {
        break missingId;
      }

      id = 2131364074;
      if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364075;
      if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364096;
      if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364108;
      TextView noticeHeadline = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (noticeHeadline == null) {
        break missingId;
      }

      id = 2131364113;
      if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131364132;
      TextView selectLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (selectLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only now, after every child check, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      ListingFormBinding binding = new ListingFormBinding((RelativeLayout) rootView, badgeText, addItemButton,
          alertIcon, avatarBackground, avatarIcon, backgroundImage, sellerNameInput,
          messageInput, avatarImage, dynamicContainer, extraContainer, bottomContainer,
          contentScroll, listingsList, itemsList, cardLayout, binding_pulseView,
          sellerNumberInput, sellerNameLayout, sellerNumberLayout, cardMessage, listingTitle,
          noItemsMessage, noticeAction, noticeBody, noticeCaption, noticeHeadline, selectLabel);
      // Runs after construction because it reads the rootView and pulseView fields; if it throws,
      // the half-filled binding is never returned.
      binding.bindEnquiryForm(rootView);
      return binding;
    }
    // Reached only through a break; id then holds the missing view's id, which getResourceName
    // converts to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Looks up the enquiry form's own views; a missing one fails with its name like the others. */
  private void bindEnquiryForm(View view) {
    // The same RelativeLayout as rootView, under the name the enquiry screens use.
    rootLayout = rootView;
    // Wraps the placeholder's shimmer, so pulseView must already be set, which the constructor
    // guarantees.
    panelBinding = new Panel(pulseView.shimmer);
    // Unlike the first pass, these lookups go through required and findViewById, which also
    // matches the root itself; the first missing id throws, so later fields stay unset on an
    // object that is never returned.
    gridView = (RecyclerView) required(view, R.id.enquiryQuestionsList);
    noteInput = (EditText) required(view, R.id.enquiryQuantityInput);
    nameInput = (EditText) required(view, R.id.enquiryDescriptionInput);
    priceInput = (TextInputEditText) required(view, R.id.enquiryProductInput);
    titleLayout = (TextInputLayout) required(view, R.id.enquiryProductLayout);
    priceLayout = (TextInputLayout) required(view, R.id.enquiryDescriptionLayout);
    hintView = (TextView) required(view, R.id.enquiryProductName);
    companyNameView = (TextView) required(view, R.id.enquiryCompanyName);
    titleView = required(view, R.id.enquiryUnitsRow);
    actvUnits = (TextView) required(view, R.id.enquiryUnitsText);
    summaryView = (TextView) required(view, R.id.enquiryQuantityError);
    // Must be assigned before labelView, which copies this reference; moving that line above would
    // leave labelView null.
    footerView = (TextView) required(view, R.id.enquiryUnitsError);
    sectionBottom = (LinearLayout) required(view, R.id.enquiryTermsSection);
    statusView = (TextView) required(view, R.id.enquiryTermsText);
    menuIcon = (ImageView) required(view, R.id.enquiryTermsIcon);
    rightIcon = (ImageView) required(view, R.id.enquiryFollowIcon);
    leftIcon = (ImageView) required(view, R.id.enquiryAgreeIcon);
    closeIcon = (ImageView) required(view, R.id.enquiryQuoteOthersIcon);
    captionView = (TextView) required(view, R.id.enquiryFollowLabel);
    // No lookup: labelView is the same TextView as footerView, so text or listeners set through
    // one name show through the other.
    labelView = footerView;
    detailView = (TextView) required(view, R.id.enquiryQuoteOthersLabel);
    agreeLabel = (TextView) required(view, R.id.enquiryAgreeLabel);
    // Looks up the same id as detailView, so both fields hold one TextView.
    quoteLabel = (TextView) required(view, R.id.enquiryQuoteOthersLabel);
    actionButton = (Button) required(view, R.id.enquiryAttachButton);
    sendButton = (Button) required(view, R.id.enquirySendButton);
    footerLayout = (LinearLayout) required(view, R.id.enquiryProgressLayout);
    sectionTop = (LinearLayout) required(view, R.id.enquirySingleSection);
    sectionMiddle = (LinearLayout) required(view, R.id.enquiryMultiSection);
    listView = (RecyclerView) required(view, R.id.enquirySelectedList);
  }

  /**
   * Returns the found view or throws NullPointerException with the resource name, matching the
   * first pass's message; it never returns null.
   */
  private static View required(View root, int id) {
    View found = root.findViewById(id);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return found;
  }
}
