/*
 * Bundles the views of three layouts under one set of field names, each constructor taking the
 * views of one layout and storing them without lookup or checks. Most shared fields are typed View
 * or Object so that, say, checkBox can hold a LinearLayout in the first binding and a
 * MaterialCheckBox in the others; code reading a field must know which constructor built the
 * object before casting. Only the third constructor also fills a set of mutable, narrower-typed
 * alias fields, which point at the same view objects as the final fields it has just set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

// Holds the views of three different layouts; each constructor fills the fields for one of them.
public final class FilterBinding {
  /**
   * TextView from the first constructor, ImageView from the second, Button from the third.
   */
  public final View startCallButton;

  /**
   * TextView, ShimmerCardBinding or Button depending on the constructor; typed Object because a
   * holder is not a View.
   */
  public final Object startVideoCallButton;

  /**
   * LinearLayout in the first binding, MaterialCheckBox in the second and third; editText splits
   * the same way between LinearLayout and EditText.
   */
  public final View checkBox;

  public final View editText;

  public final View footerRightSolid;

  public final View headerLeftRipple;

  public final LinearLayout headerTop;

  public final View listviewFragmentsettings;

  public final View mainContent;

  public final View mainLayout;

  public final View secondaryView;

  /**
   * TextView in the first two bindings; a ShimmerRowBinding holder in the third, which is why the
   * type is Object.
   */
  public final Object shimmerViewContainer;

  /**
   * TextView in the first two bindings, Spinner in the third; swipeRefreshLayout instead is a
   * TextView only in the first and a SwipeRefreshLayout in the other two.
   */
  public final View spinnerCountry;

  public final View swipeRefreshLayout;

  public final TextView textView;

  public final TextView userId;

  public final TextView userStatus;

  /**
   * Takes the first layout's views, which are all LinearLayouts and TextViews; no root view is
   * passed or stored.
   */
  public FilterBinding(LinearLayout headerTop, LinearLayout checkBox, LinearLayout editText,
      LinearLayout footerRightSolid, TextView textView, TextView userId, TextView secondaryView,
      TextView shimmerViewContainer, TextView spinnerCountry, TextView headerLeftRipple,
      TextView startCallButton, TextView listviewFragmentsettings, TextView mainContent,
      TextView mainLayout, TextView startVideoCallButton, TextView swipeRefreshLayout,
      TextView userStatus) {
    this.headerTop = headerTop;
    this.checkBox = checkBox;
    this.editText = editText;
    this.footerRightSolid = footerRightSolid;
    this.textView = textView;
    this.userId = userId;
    this.secondaryView = secondaryView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.spinnerCountry = spinnerCountry;
    this.headerLeftRipple = headerLeftRipple;
    this.startCallButton = startCallButton;
    this.listviewFragmentsettings = listviewFragmentsettings;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.startVideoCallButton = startVideoCallButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.userStatus = userStatus;
  }

  /**
   * Takes the second layout's views; startVideoCallButton here is a ShimmerCardBinding holder, not
   * a view, so callers must not cast it to View.
   */
  public FilterBinding(FrameLayout layout, MaterialCheckBox checkBox, EditText editText,
      ImageView footerRightSolid, ImageView headerLeftRipple, ImageView startCallButton,
      LinearLayout headerTop, RecyclerView listviewFragmentsettings,
      RelativeLayout mainContent, RelativeLayout mainLayout,
      ShimmerCardBinding startVideoCallButton, SwipeRefreshLayout swipeRefreshLayout,
      TextView textView, TextView userId, TextView secondaryView,
      TextView shimmerViewContainer, TextView spinnerCountry, AppCompatTextView userStatus) {
    this.checkBox = checkBox;
    this.editText = editText;
    this.footerRightSolid = footerRightSolid;
    this.headerLeftRipple = headerLeftRipple;
    this.startCallButton = startCallButton;
    this.headerTop = headerTop;
    this.listviewFragmentsettings = listviewFragmentsettings;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.startVideoCallButton = startVideoCallButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
    this.userId = userId;
    this.secondaryView = secondaryView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.spinnerCountry = spinnerCountry;
    this.userStatus = userStatus;
  }

  /**
   * Takes the third layout's views and, after the final fields, copies the same references into
   * the alias fields so screen code gets narrower types without casts.
   */
  public FilterBinding(FrameLayout layout, Button startCallButton, Button startVideoCallButton,
      MaterialCheckBox checkBox, EditText editText, ImageView footerRightSolid,
      ImageView headerLeftRipple, LinearLayout headerTop,
      RecyclerView listviewFragmentsettings, RelativeLayout mainContent,
      RelativeLayout mainLayout, RelativeLayout secondaryView,
      ShimmerRowBinding shimmerViewContainer, Spinner spinnerCountry,
      SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView userId,
      AppCompatTextView userStatus) {
    this.startCallButton = startCallButton;
    this.startVideoCallButton = startVideoCallButton;
    this.checkBox = checkBox;
    this.editText = editText;
    this.footerRightSolid = footerRightSolid;
    this.headerLeftRipple = headerLeftRipple;
    this.headerTop = headerTop;
    this.listviewFragmentsettings = listviewFragmentsettings;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.secondaryView = secondaryView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.spinnerCountry = spinnerCountry;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
    this.userId = userId;
    this.userStatus = userStatus;
    // The aliases are separate, mutable fields: assigning one later does not change its final
    // twin, and from then on the two can disagree.
    this.headerView = startCallButton;
    this.applyButton = startVideoCallButton;
    this.searchField = editText;
    this.minPriceView = footerRightSolid;
    this.maxPriceView = headerLeftRipple;
    this.applyButtonLayout = headerTop;
    this.resultsList = listviewFragmentsettings;
    this.resetButton = mainContent;
    this.listLayout = mainLayout;
    this.sortView = secondaryView;
    // filterState keeps the ShimmerRowBinding type that shimmerViewContainer loses by being
    // declared Object.
    this.filterState = shimmerViewContainer;
    this.refreshLayout = swipeRefreshLayout;
    this.emptyText = textView;
    this.selectionModel = userId;
    this.titleText = userStatus;
  }

  // The RFQ list screen (third layout) reads its views by these names: the new-RFQ button and the
  // button that forwards to it, the search field, back and search icons, the row holding the new-RFQ
  // button, the list, the list and loading containers with the loading shimmer, the pull-to-refresh
  // layout, the heading, the select-all label and the status filter. Null in the other layouts.
  public View headerView;
  public View applyButton;
  public EditText searchField;
  public View minPriceView;
  public View maxPriceView;
  public View applyButtonLayout;
  public RecyclerView resultsList;
  public View resetButton;
  public View listLayout;
  public View sortView;
  public ShimmerRowBinding filterState;
  public SwipeRefreshLayout refreshLayout;
  public TextView emptyText;
  public View selectionModel;
  public TextView titleText;

  // The RFQ row (first layout) shows one status label at a time: countText for an approved RFQ
  // and spinnerView for one on hold (MultiTypeListAdapter.setRfqStatusText).
  public View countText;
  public View spinnerView;
}
