/*
 * Binds one main-category page. inflate builds fragment_all_categories and bind resolves ten views
 * by id: first the seven passed to the constructor, then three assigned to public non-final fields
 * on the new object. Any id that resolves to null aborts the whole bind with a
 * NullPointerException naming it, so a caller never receives a binding with only some fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.facebook.shimmer.ShimmerFrameLayout;
import app.ui.view.NonScrollRecyclerView;
import com.raldarel.melsalia.R;

/**
 * Views of one main-category page of all categories (layout fragment_all_categories): leaf categories, hot categories, the ranking frame and the just-for-you grid, in one scroll.
 */
public final class FragmentAllCategoriesBinding {
    public final LinearLayout root;
    public final NestedScrollView nestedScrollview;
    public final RecyclerView rvChildCat;
    public final TextView tvSubCategories;
    public final LinearLayout llRetry;
    public final RecyclerView rvProducts;
    public final NonScrollRecyclerView rvChildProducts;
    public final ProgressBar progressBar;
    // The loading shimmer, the scroll's content shown in its place, and the pager of leaf-category
    // pages (eight a page); looked up after construction.
    public ShimmerFrameLayout scrollMore;
    public LinearLayout cl;
    public ViewPager2 vpViewPager;

    public FragmentAllCategoriesBinding(LinearLayout root, NestedScrollView nestedScrollview, RecyclerView rvChildCat, TextView tvSubCategories, LinearLayout llRetry, RecyclerView rvProducts, NonScrollRecyclerView rvChildProducts, ProgressBar progressBar) {
        this.root = root;
        this.nestedScrollview = nestedScrollview;
        this.rvChildCat = rvChildCat;
        this.tvSubCategories = tvSubCategories;
        this.llRetry = llRetry;
        this.rvProducts = rvProducts;
        this.rvChildProducts = rvChildProducts;
        this.progressBar = progressBar;
    }

    /**
     * A null parent means the inflater creates no layout params for the root, so its XML width and
     * height are not applied until some parent adds it.
     */
    public static FragmentAllCategoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAllCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * attachToParent true needs a non-null parent; inflation itself never attaches, so bind always
     * receives the page's own root.
     */
    public static FragmentAllCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_all_categories, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static FragmentAllCategoriesBinding bind(View rootView) {
        int id;
        // Every break lands after this block with id still set to the lookup that just failed.
        missing: {
            id = R.id.allcat_scroll; NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id); if (nestedScrollview == null) break missing;
            id = R.id.allcat_leaf_categories; RecyclerView rvChildCat = ViewBindings.findChildViewById(rootView, id); if (rvChildCat == null) break missing;
            id = R.id.allcat_sub_title; TextView tvSubCategories = ViewBindings.findChildViewById(rootView, id); if (tvSubCategories == null) break missing;
            id = R.id.allcat_retry; LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id); if (llRetry == null) break missing;
            id = R.id.allcat_hot_categories; RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id); if (rvProducts == null) break missing;
            // Typed as the app's NonScrollRecyclerView, so the view under allcat_products must be
            // that class, or this assignment throws ClassCastException.
            id = R.id.allcat_products; NonScrollRecyclerView rvChildProducts = ViewBindings.findChildViewById(rootView, id); if (rvChildProducts == null) break missing;
            id = R.id.allcat_progress; ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id); if (progressBar == null) break missing;
            // Built before the last three lookups because those fields are not constructor
            // parameters; if one of them is missing, the partly filled object is discarded and the
            // throw below runs instead of the return.
            FragmentAllCategoriesBinding binding = new FragmentAllCategoriesBinding((LinearLayout) rootView, nestedScrollview, rvChildCat, tvSubCategories, llRetry, rvProducts, rvChildProducts, progressBar);
            id = R.id.allcat_shimmer; binding.scrollMore = ViewBindings.findChildViewById(rootView, id); if (binding.scrollMore == null) break missing;
            id = R.id.allcat_content; binding.cl = ViewBindings.findChildViewById(rootView, id); if (binding.cl == null) break missing;
            // Example: if allcat_pager alone were absent, the first nine lookups succeed,
            // binding.vpViewPager is assigned null, the break skips the return, and the message
            // names allcat_pager.
            id = R.id.allcat_pager; binding.vpViewPager = ViewBindings.findChildViewById(rootView, id); if (binding.vpViewPager == null) break missing;
            return binding;
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
