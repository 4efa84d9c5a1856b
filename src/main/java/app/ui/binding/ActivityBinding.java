/*
 * Builds the filters screen's view holder from the activity_filters layout. It works like the
 * other generated bindings: inflate creates and optionally attaches the layout, then bind resolves
 * each child by id in order. Any null lookup jumps to a NullPointerException that names the
 * missing resource. The title view is the one exception: it is required by bind but is not a
 * constructor argument, so it is stored in a mutable field after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Views of the filters screen (layout activity_filters): filter groups on the left, the values of the chosen group on the right (with a search box for long lists), the selected count and the reset/apply buttons. Its toolbar and shimmer are also looked up by FiltersActivity and ShimmerRowBinding.bind, by the ids the code gives.
 */
public final class ActivityBinding {
    /**
     * Cast from the inflated root in bind, so the layout's top element must be a RelativeLayout.
     */
    public final RelativeLayout root;
    public final LinearLayout mainLayout;
    public final LinearLayout filtersContainer;
    public final RecyclerView filtersRecycler;
    public final LinearLayout longListLayout;
    public final EditText searchEdit;
    public final ImageView clearButton;
    /**
     * The values of the chosen group, distinct from filtersRecycler, which lists the groups
     * themselves.
     */
    public final RecyclerView filterRecyclerView;
    public final TextView noDataView;
    public final TextView selectedCountText;
    public final LinearLayout buttonsLayout;
    public final TextView resetView;
    public final TextView applyButton;
    public final ProgressBar progressBar;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Takes 15 views; titleText is not among them, so a binding built directly here has a null
     * titleText until a caller assigns it.
     */
    public ActivityBinding(RelativeLayout root, LinearLayout mainLayout, LinearLayout filtersContainer, RecyclerView filtersRecycler, LinearLayout longListLayout, EditText searchEdit, ImageView clearButton, RecyclerView filterRecyclerView, TextView noDataView, TextView selectedCountText, LinearLayout buttonsLayout, TextView resetView, TextView applyButton, ProgressBar progressBar, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.mainLayout = mainLayout;
        this.filtersContainer = filtersContainer;
        this.filtersRecycler = filtersRecycler;
        this.longListLayout = longListLayout;
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
        this.filterRecyclerView = filterRecyclerView;
        this.noDataView = noDataView;
        this.selectedCountText = selectedCountText;
        this.buttonsLayout = buttonsLayout;
        this.resetView = resetView;
        this.applyButton = applyButton;
        this.progressBar = progressBar;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Inflates with no parent and no attach; the root's layout params from XML are not resolved
     * against any parent.
     */
    public static ActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached by hand in the next
        // step when asked.
        View rootView = inflater.inflate(R.layout.activity_filters, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ActivityBinding bind(View rootView) {
        // Kept outside the labeled block so the throw can report whichever lookup failed last.
        int id;
        missing: {
            id = R.id.filters_main; LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id); if (mainLayout == null) break missing;
            id = R.id.filters_container; LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id); if (filtersContainer == null) break missing;
            id = R.id.filters_groups; RecyclerView filtersRecycler = ViewBindings.findChildViewById(rootView, id); if (filtersRecycler == null) break missing;
            id = R.id.filters_search_layout; LinearLayout longListLayout = ViewBindings.findChildViewById(rootView, id); if (longListLayout == null) break missing;
            id = R.id.filters_search; EditText searchEdit = ViewBindings.findChildViewById(rootView, id); if (searchEdit == null) break missing;
            id = R.id.filters_search_clear; ImageView clearButton = ViewBindings.findChildViewById(rootView, id); if (clearButton == null) break missing;
            id = R.id.filters_values; RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id); if (filterRecyclerView == null) break missing;
            id = R.id.filters_no_data; TextView noDataView = ViewBindings.findChildViewById(rootView, id); if (noDataView == null) break missing;
            id = R.id.filters_selected_count; TextView selectedCountText = ViewBindings.findChildViewById(rootView, id); if (selectedCountText == null) break missing;
            id = R.id.filters_buttons; LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id); if (buttonsLayout == null) break missing;
            id = R.id.filters_reset; TextView resetView = ViewBindings.findChildViewById(rootView, id); if (resetView == null) break missing;
            id = R.id.filters_apply; TextView applyButton = ViewBindings.findChildViewById(rootView, id); if (applyButton == null) break missing;
            id = R.id.filters_progress; ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id); if (progressBar == null) break missing;
            id = 2131363312; ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id); if (shimmerLayout == null) break missing;
            // Looked up last: a layout without this view still fails bind, even though the
            // constructor does not need it.
            id = R.id.filters_values_title; TextView titleText = ViewBindings.findChildViewById(rootView, id); if (titleText == null) break missing;
            ActivityBinding binding = new ActivityBinding((RelativeLayout) rootView, mainLayout, filtersContainer, filtersRecycler, longListLayout, searchEdit, clearButton, filterRecyclerView, noDataView, selectedCountText, buttonsLayout, resetView, applyButton, progressBar, shimmerLayout);
            // Set after construction because it is not a constructor parameter; the returned
            // binding always has it non-null.
            binding.titleText = titleText;
            return binding;
        }
        // Reached only through a break; getResourceName turns the id into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** The title over the filter values (FiltersAdapter sets it to the first child category's name). */
    public TextView titleText;
}
