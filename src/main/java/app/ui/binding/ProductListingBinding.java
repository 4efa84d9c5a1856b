package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of the products tab of the listing (layout fragment_product_listing), under the one-letter names ProductListFragment reads: g filter bar with k the "All" chip, i the products, l load-more retry, d the no-results block with n its text, c the empty state with a retry and b back, e recommended products with h their grid.
 */
public final class ProductListingBinding {
    public final LinearLayout root;
    public final LinearLayout g;
    public final TextView k;
    public final RecyclerView i;
    public final TextView l;
    public final LinearLayout d;
    public final TextView n;
    public final LinearLayout c;
    public final TextView a;
    public final TextView b;
    public final LinearLayout e;
    public final RecyclerView h;

    public ProductListingBinding(LinearLayout root, LinearLayout g, TextView k, RecyclerView i, TextView l, LinearLayout d, TextView n, LinearLayout c, TextView a, TextView b, LinearLayout e, RecyclerView h) {
        this.root = root;
        this.g = g;
        this.k = k;
        this.i = i;
        this.l = l;
        this.d = d;
        this.n = n;
        this.c = c;
        this.a = a;
        this.b = b;
        this.e = e;
        this.h = h;
    }

    public static ProductListingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProductListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_product_listing, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ProductListingBinding bind(View rootView) {
        int id;
        missing: {
            id = R.id.plist_filter_bar; LinearLayout g = ViewBindings.findChildViewById(rootView, id); if (g == null) break missing;
            id = R.id.plist_all_chip; TextView k = ViewBindings.findChildViewById(rootView, id); if (k == null) break missing;
            id = R.id.plist_products; RecyclerView i = ViewBindings.findChildViewById(rootView, id); if (i == null) break missing;
            id = R.id.plist_load_more_retry; TextView l = ViewBindings.findChildViewById(rootView, id); if (l == null) break missing;
            id = R.id.plist_no_results; LinearLayout d = ViewBindings.findChildViewById(rootView, id); if (d == null) break missing;
            id = R.id.plist_no_results_text; TextView n = ViewBindings.findChildViewById(rootView, id); if (n == null) break missing;
            id = R.id.plist_empty_state; LinearLayout c = ViewBindings.findChildViewById(rootView, id); if (c == null) break missing;
            id = R.id.plist_retry; TextView a = ViewBindings.findChildViewById(rootView, id); if (a == null) break missing;
            id = R.id.plist_back; TextView b = ViewBindings.findChildViewById(rootView, id); if (b == null) break missing;
            id = R.id.plist_recommended; LinearLayout e = ViewBindings.findChildViewById(rootView, id); if (e == null) break missing;
            id = R.id.plist_recommended_list; RecyclerView h = ViewBindings.findChildViewById(rootView, id); if (h == null) break missing;
            return new ProductListingBinding((LinearLayout) rootView, g, k, i, l, d, n, c, a, b, e, h);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** The "all" chip (k), under the name the tab listeners read. */
    public TextView getTvAll() {
        return k;
    }

    /** The "customizable" chip beside the "all" chip in the filter bar. */
    public TextView getTvCustomizable() {
        return root.findViewById(R.id.plist_customizable_chip);
    }

    /** The products list (i), under the name the listing observers read. */
    public RecyclerView getRvProducts() {
        return i;
    }

    /** The filter bar (g) that the loader hides while products load, under the name the listing observers read. */
    public LinearLayout getLayOptions() {
        return g;
    }

    /** The filter button in the filter bar, and its badge with the number of applied filters. */
    public LinearLayout getLayFilter() {
        return root.findViewById(R.id.plist_filter_button);
    }

    public TextView getTvFilterCount() {
        return root.findViewById(R.id.plist_filter_count);
    }
    /** The placeholder shown instead of the list while products load. */
    public app.ui.view.LoadingLayout getLoadingLayout() {
        return root.findViewById(R.id.plist_loading);
    }
}
