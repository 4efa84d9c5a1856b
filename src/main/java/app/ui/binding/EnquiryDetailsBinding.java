/*
 * Gives the enquiry details screen typed references to thirty-eight child views of
 * fragment_enquiry_details, plus its root and a loading shimmer. inflate builds the layout and
 * passes its root to bind, which performs thirty-nine id lookups in a fixed order and stops at the
 * first one that returns null. Only when all of them succeed does bind construct the binding,
 * wrapping the shimmer in a LoadingPanel. The constructor does no lookups of its own, so anything
 * built outside bind must supply the views in the constructor's parameter order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;
import com.raldarel.melsalia.widgets.ExpandableTextView;

/**
 * Views of the enquiry details screen (layout fragment_enquiry_details), under the names
 * EnquiryDetailsFragment reads them by; viewModel is the loading panel with its shimmer.
 */
public final class EnquiryDetailsBinding {
  /**
   * Set from the inflated root by a cast, so the layout's top-level element must be a
   * LinearLayout.
   */
  public final LinearLayout root;

  /**
   * Fields typed as plain View expose only View methods such as visibility and click handling;
   * callers that need more must cast, and for these bind checks nothing beyond presence.
   */
  public final View actionSection;
  public final TextView bannerView;
  public final TextView bottomBar;
  public final View callView;
  public final View categoryView;
  public final TextView conditionView;
  public final View contactButton;
  public final View containerLayout;
  public final TextView dateView;
  public final TextView descriptionView;
  /**
   * Typed as the app's ExpandableTextView, so the view under enquiry_details_expandable_view must
   * be that widget or a subclass, or bind fails with ClassCastException rather than the
   * missing-view exception.
   */
  public final ExpandableTextView expandableView;
  public final View extraInfoView;
  public final View favoriteView;
  public final View footerView;
  public final View headerView;
  public final View infoSection;
  public final TextView listener;
  public final View locationView;
  public final View mapView;
  /**
   * Recycler found under enquiry_details_photo_list; like reviewList, nothing in this class sets
   * its adapter or layout manager.
   */
  public final RecyclerView photoList;
  public final View photoView;
  public final View presenter;
  public final TextView priceView;
  public final TextView quantityView;
  public final TextView ratingBarView;
  public final TextView ratingView;
  public final View reserveButton;
  public final RecyclerView reviewList;
  public final TextView sellerView;
  public final TextView shareAction;
  public final View shareView;
  public final TextView shippingView;
  public final TextView sliderView;
  public final TextView tabBar;
  public final TextView tagsView;
  public final ImageView thumbnailView;
  public final View titleView;
  public final View toolbarView;

  /**
   * Holds the shimmer one level down, so callers reach it as viewModel.shimmerLayout; bind always
   * fills it with a new panel.
   */
  public final LoadingPanel viewModel;

  /** The loading panel shown while the enquiry loads. */
  public static final class LoadingPanel {
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Stores the shimmer as given, with no null check.
     */
    public LoadingPanel(ShimmerFrameLayout shimmerLayout) {
      this.shimmerLayout = shimmerLayout;
    }
  }

  /**
   * Forty parameters, many sharing the type View or TextView: swapping two same-typed arguments
   * still compiles but points a field at the wrong view, so the order must match the field list
   * and bind's call exactly.
   */
  public EnquiryDetailsBinding(LinearLayout root, View actionSection, TextView bannerView, TextView bottomBar, View callView, View categoryView, TextView conditionView, View contactButton, View containerLayout, TextView dateView, TextView descriptionView, ExpandableTextView expandableView, View extraInfoView, View favoriteView, View footerView, View headerView, View infoSection, TextView listener, View locationView, View mapView, RecyclerView photoList, View photoView, View presenter, TextView priceView, TextView quantityView, TextView ratingBarView, TextView ratingView, View reserveButton, RecyclerView reviewList, TextView sellerView, TextView shareAction, View shareView, TextView shippingView, TextView sliderView, TextView tabBar, TextView tagsView, ImageView thumbnailView, View titleView, View toolbarView, LoadingPanel viewModel) {
    this.root = root;
    this.actionSection = actionSection;
    this.bannerView = bannerView;
    this.bottomBar = bottomBar;
    this.callView = callView;
    this.categoryView = categoryView;
    this.conditionView = conditionView;
    this.contactButton = contactButton;
    this.containerLayout = containerLayout;
    this.dateView = dateView;
    this.descriptionView = descriptionView;
    this.expandableView = expandableView;
    this.extraInfoView = extraInfoView;
    this.favoriteView = favoriteView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.infoSection = infoSection;
    this.listener = listener;
    this.locationView = locationView;
    this.mapView = mapView;
    this.photoList = photoList;
    this.photoView = photoView;
    this.presenter = presenter;
    this.priceView = priceView;
    this.quantityView = quantityView;
    this.ratingBarView = ratingBarView;
    this.ratingView = ratingView;
    this.reserveButton = reserveButton;
    this.reviewList = reviewList;
    this.sellerView = sellerView;
    this.shareAction = shareAction;
    this.shareView = shareView;
    this.shippingView = shippingView;
    this.sliderView = sliderView;
    this.tabBar = tabBar;
    this.tagsView = tagsView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
    this.toolbarView = toolbarView;
    this.viewModel = viewModel;
  }

  /**
   * Inflates without attaching so the returned view is the screen's own root; parent still
   * supplies layout params, and attachToParent true with a null parent throws NullPointerException
   * in addView.
   */
  public static EnquiryDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_enquiry_details, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /** Looks each view up in turn; the first one missing is named in the exception. */
  public static EnquiryDetailsBinding bind(View rootView) {
    // Declared outside the block so the throw after it can still read the last id tried.
    int id;
    // A labelled block: any break jumps past the return to the throw, so leaving the block this
    // way always means a lookup came back null.
    missing: {
      id = R.id.enquiry_details_action_section; View actionSection = ViewBindings.findChildViewById(rootView, id); if (actionSection == null) break missing;
      // The lookup's generic result is cast on assignment, so a view of the wrong class throws
      // ClassCastException here, while an absent one yields null and breaks.
      id = R.id.enquiry_details_banner_view; TextView bannerView = ViewBindings.findChildViewById(rootView, id); if (bannerView == null) break missing;
      id = R.id.enquiry_details_bottom_bar; TextView bottomBar = ViewBindings.findChildViewById(rootView, id); if (bottomBar == null) break missing;
      id = R.id.enquiry_details_call_view; View callView = ViewBindings.findChildViewById(rootView, id); if (callView == null) break missing;
      id = R.id.enquiry_details_category_view; View categoryView = ViewBindings.findChildViewById(rootView, id); if (categoryView == null) break missing;
      id = R.id.enquiry_details_condition_view; TextView conditionView = ViewBindings.findChildViewById(rootView, id); if (conditionView == null) break missing;
      id = R.id.enquiry_details_contact_button; View contactButton = ViewBindings.findChildViewById(rootView, id); if (contactButton == null) break missing;
      id = R.id.enquiry_details_container_layout; View containerLayout = ViewBindings.findChildViewById(rootView, id); if (containerLayout == null) break missing;
      id = R.id.enquiry_details_date_view; TextView dateView = ViewBindings.findChildViewById(rootView, id); if (dateView == null) break missing;
      id = R.id.enquiry_details_description_view; TextView descriptionView = ViewBindings.findChildViewById(rootView, id); if (descriptionView == null) break missing;
      id = R.id.enquiry_details_expandable_view; ExpandableTextView expandableView = ViewBindings.findChildViewById(rootView, id); if (expandableView == null) break missing;
      id = R.id.enquiry_details_extra_info_view; View extraInfoView = ViewBindings.findChildViewById(rootView, id); if (extraInfoView == null) break missing;
      id = R.id.enquiry_details_favorite_view; View favoriteView = ViewBindings.findChildViewById(rootView, id); if (favoriteView == null) break missing;
      id = R.id.enquiry_details_footer_view; View footerView = ViewBindings.findChildViewById(rootView, id); if (footerView == null) break missing;
      id = R.id.enquiry_details_header_view; View headerView = ViewBindings.findChildViewById(rootView, id); if (headerView == null) break missing;
      id = R.id.enquiry_details_info_section; View infoSection = ViewBindings.findChildViewById(rootView, id); if (infoSection == null) break missing;
      id = R.id.enquiry_details_listener; TextView listener = ViewBindings.findChildViewById(rootView, id); if (listener == null) break missing;
      id = R.id.enquiry_details_location_view; View locationView = ViewBindings.findChildViewById(rootView, id); if (locationView == null) break missing;
      id = R.id.enquiry_details_map_view; View mapView = ViewBindings.findChildViewById(rootView, id); if (mapView == null) break missing;
      id = R.id.enquiry_details_photo_list; RecyclerView photoList = ViewBindings.findChildViewById(rootView, id); if (photoList == null) break missing;
      id = R.id.enquiry_details_photo_view; View photoView = ViewBindings.findChildViewById(rootView, id); if (photoView == null) break missing;
      id = R.id.enquiry_details_presenter; View presenter = ViewBindings.findChildViewById(rootView, id); if (presenter == null) break missing;
      id = R.id.enquiry_details_price_view; TextView priceView = ViewBindings.findChildViewById(rootView, id); if (priceView == null) break missing;
      id = R.id.enquiry_details_quantity_view; TextView quantityView = ViewBindings.findChildViewById(rootView, id); if (quantityView == null) break missing;
      id = R.id.enquiry_details_rating_bar_view; TextView ratingBarView = ViewBindings.findChildViewById(rootView, id); if (ratingBarView == null) break missing;
      id = R.id.enquiry_details_rating_view; TextView ratingView = ViewBindings.findChildViewById(rootView, id); if (ratingView == null) break missing;
      id = R.id.enquiry_details_reserve_button; View reserveButton = ViewBindings.findChildViewById(rootView, id); if (reserveButton == null) break missing;
      id = R.id.enquiry_details_review_list; RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id); if (reviewList == null) break missing;
      id = R.id.enquiry_details_seller_view; TextView sellerView = ViewBindings.findChildViewById(rootView, id); if (sellerView == null) break missing;
      id = R.id.enquiry_details_share_action; TextView shareAction = ViewBindings.findChildViewById(rootView, id); if (shareAction == null) break missing;
      id = R.id.enquiry_details_share_view; View shareView = ViewBindings.findChildViewById(rootView, id); if (shareView == null) break missing;
      id = R.id.enquiry_details_shipping_view; TextView shippingView = ViewBindings.findChildViewById(rootView, id); if (shippingView == null) break missing;
      id = R.id.enquiry_details_slider_view; TextView sliderView = ViewBindings.findChildViewById(rootView, id); if (sliderView == null) break missing;
      // Example: if enquiry_details_tab_bar were absent, the break at this step leaves id on it,
      // the message names that resource, and the five lookups after it never run.
      id = R.id.enquiry_details_tab_bar; TextView tabBar = ViewBindings.findChildViewById(rootView, id); if (tabBar == null) break missing;
      id = R.id.enquiry_details_tags_view; TextView tagsView = ViewBindings.findChildViewById(rootView, id); if (tagsView == null) break missing;
      id = R.id.enquiry_details_thumbnail_view; ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id); if (thumbnailView == null) break missing;
      id = R.id.enquiry_details_title_view; View titleView = ViewBindings.findChildViewById(rootView, id); if (titleView == null) break missing;
      id = R.id.enquiry_details_toolbar_view; View toolbarView = ViewBindings.findChildViewById(rootView, id); if (toolbarView == null) break missing;
      // The shimmer is looked up last and has no field of its own; it reaches the binding only
      // through the LoadingPanel built on the next line.
      id = R.id.enquiry_details_loading_shimmer; ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id); if (shimmerLayout == null) break missing;
      // The cast of rootView runs here, so a root that is not a LinearLayout fails only after all
      // thirty-nine lookups have succeeded.
      return new EnquiryDetailsBinding((LinearLayout) rootView, actionSection, bannerView, bottomBar, callView, categoryView, conditionView, contactButton, containerLayout, dateView, descriptionView, expandableView, extraInfoView, favoriteView, footerView, headerView, infoSection, listener, locationView, mapView, photoList, photoView, presenter, priceView, quantityView, ratingBarView, ratingView, reserveButton, reviewList, sellerView, shareAction, shareView, shippingView, sliderView, tabBar, tagsView, thumbnailView, titleView, toolbarView, new LoadingPanel(shimmerLayout));
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message;
    // the exception raised is a NullPointerException, not a resource error.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
