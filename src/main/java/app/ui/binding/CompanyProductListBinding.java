package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The older products tab of the company page (CompanyProductListFragment, layout
 * layout_company_products_demo; the fragment names this class ActivityBinding, which is the filters
 * screen's binding). The fragment looks the views up itself and passes them in this order. The two
 * tabs (group, category) each have a label and an icon; a tap on a label restyles both labels and
 * forwards a tap to its icon, which switches the view (ViewToggleClickListener). Each view has a
 * header row, a recycler of its chips and a title; the products list, its count label and a
 * shimmer that stands in for the list while the first page loads follow.
 */
public final class CompanyProductListBinding {
   public final RelativeLayout root;
   /** The count row above the products (reset_filters_container). */
   public final RelativeLayout llTop;
   /** Header of the group view (filter_lyt1). */
   public final LinearLayout groupHeader;
   /** Header of the category view (banner). */
   public final LinearLayout categoryHeader;
   /** The group tab's label (tab_groups); filterLabel is the same view. */
   public final TextView groupLabel;
   public final TextView filterLabel;
   /** The category tab's label (tab_categories); filterButton is the same view. */
   public final TextView categoryLabel;
   public final TextView filterButton;
   /** The group tab's icon (reset_filters); resetFilters is the same view. */
   public final ImageView groupIcon;
   public final ImageView resetFilters;
   /** The category tab's icon (close_filters); closeFilters is the same view. */
   public final ImageView categoryIcon;
   public final ImageView closeFilters;
   /** The products list's container (container_rcv). */
   public final LinearLayout contentLayout;
   /** Stands in for the list while it loads (layout_no_records): holds shimmer_view_container and container. */
   public final LinearLayout shimmerLayout;
   public final RecyclerView groupRecycler;
   public final RecyclerView categoryRecycler;
   public final RecyclerView productsRecycler;
   /** The note under the category chips (clear_buttons_layout). */
   public final RelativeLayout categoryCount;
   public final TextView groupTitle;
   public final TextView categoryTitle;
   /** The products count label. */
   public final TextView tvlbl;

   public CompanyProductListBinding(RelativeLayout root, RelativeLayout llTop, LinearLayout groupHeader, LinearLayout categoryHeader, TextView groupLabel, TextView categoryLabel, ImageView groupIcon, ImageView categoryIcon, LinearLayout contentLayout, LinearLayout shimmerLayout, RecyclerView groupRecycler, RecyclerView categoryRecycler, RecyclerView productsRecycler, RelativeLayout categoryCount, TextView groupTitle, TextView categoryTitle, TextView tvlbl) {
      this.root = root;
      this.llTop = llTop;
      this.groupHeader = groupHeader;
      this.categoryHeader = categoryHeader;
      this.groupLabel = groupLabel;
      this.filterLabel = groupLabel;
      this.categoryLabel = categoryLabel;
      this.filterButton = categoryLabel;
      this.groupIcon = groupIcon;
      this.resetFilters = groupIcon;
      this.categoryIcon = categoryIcon;
      this.closeFilters = categoryIcon;
      this.contentLayout = contentLayout;
      this.shimmerLayout = shimmerLayout;
      this.groupRecycler = groupRecycler;
      this.categoryRecycler = categoryRecycler;
      this.productsRecycler = productsRecycler;
      this.categoryCount = categoryCount;
      this.groupTitle = groupTitle;
      this.categoryTitle = categoryTitle;
      this.tvlbl = tvlbl;
   }

   public RelativeLayout getRoot() {
      return root;
   }
}
