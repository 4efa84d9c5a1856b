/*
 * A plain holder with no lookup logic: every field is final and set once by the constructor from
 * views the caller has already found, so a view the caller failed to find is stored as null rather
 * than reported.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Views of the enquiry list (layout fragment_enquiry_listing), in the order EnquiryListFragment
 * looks them up, under the names the enquiry screens read. The RFQ list reads the same names with
 * other view types, so it keeps FilterBinding.
 */
public final class EnquiryListBinding {
  public final FrameLayout root;
  public final MaterialCheckBox checkBox;
  public final EditText searchField;
  public final ImageView minPriceView;
  public final ImageView maxPriceView;
  public final ImageView listLayout;
  public final LinearLayout countText;
  public final RecyclerView resultsList;
  public final RelativeLayout applyButton;
  public final RelativeLayout sortView;
  /**
   * Not a view but a ShimmerCardBinding object; its views are reached through that object.
   */
  public final ShimmerCardBinding selectionModel;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView emptyText;
  public final TextView headerView;
  public final TextView titleText;
  public final TextView resetButton;
  public final TextView filterState;
  /**
   * AppCompatTextView is a TextView subclass, so a caller holding only a TextView must cast before
   * passing it.
   */
  public final AppCompatTextView spinnerView;

  /**
   * Eighteen parameters, several sharing the type ImageView, RelativeLayout or TextView; the
   * compiler cannot catch two same-typed views passed in swapped order, so keep the caller's
   * argument list in step with this one.
   */
  public EnquiryListBinding(FrameLayout root, MaterialCheckBox checkBox, EditText searchField, ImageView minPriceView, ImageView maxPriceView, ImageView listLayout, LinearLayout countText, RecyclerView resultsList, RelativeLayout applyButton, RelativeLayout sortView, ShimmerCardBinding selectionModel, SwipeRefreshLayout refreshLayout, TextView emptyText, TextView headerView, TextView titleText, TextView resetButton, TextView filterState, AppCompatTextView spinnerView) {
    this.root = root;
    this.checkBox = checkBox;
    this.searchField = searchField;
    this.minPriceView = minPriceView;
    this.maxPriceView = maxPriceView;
    this.listLayout = listLayout;
    this.countText = countText;
    this.resultsList = resultsList;
    this.applyButton = applyButton;
    this.sortView = sortView;
    this.selectionModel = selectionModel;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.headerView = headerView;
    this.titleText = titleText;
    this.resetButton = resetButton;
    this.filterState = filterState;
    this.spinnerView = spinnerView;
  }
}
