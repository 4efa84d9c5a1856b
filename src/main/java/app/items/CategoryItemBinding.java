/*
 * Inflates a home category item and binds the inner LinearLayout, the image and the name into
 * final fields. inflate only builds the view and hands it to bind, which either returns a binding
 * with every field non-null or throws.
 */
package app.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of a main category item (section 24) (layout item_home_category), as HomeComponentAdapter reads them.
 */
public final class CategoryItemBinding {
    public final LinearLayout root;
    /**
     * A child LinearLayout found by id inside the row, separate from root.
     */
    public final LinearLayout llCategory;
    public final ImageView ivCategory;
    public final TextView tvCategoryName;

    public CategoryItemBinding(LinearLayout root, LinearLayout llCategory, ImageView ivCategory, TextView tvCategoryName) {
        this.root = root;
        this.llCategory = llCategory;
        this.ivCategory = ivCategory;
        this.tvCategoryName = tvCategoryName;
    }

    /**
     * Same as inflate(inflater, null, false): there is no parent, so the row gets no layout params
     * from one.
     */
    public static CategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied with addView after inflating, not by the inflater, so a true
        // flag with a null parent throws NullPointerException.
        View rootView = inflater.inflate(R.layout.item_home_category, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static CategoryItemBinding bind(View rootView) {
        int id;
        missing: {
            id = R.id.hc_category_ll_category; LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id); if (llCategory == null) break missing;
            id = R.id.hc_category_iv_category; ImageView ivCategory = ViewBindings.findChildViewById(rootView, id); if (ivCategory == null) break missing;
            id = R.id.hc_category_tv_category_name; TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id); if (tvCategoryName == null) break missing;
            // The cast requires the layout's top-level view to be a LinearLayout; any other root
            // throws ClassCastException here, after all three lookups have succeeded.
            return new CategoryItemBinding((LinearLayout) rootView, llCategory, ivCategory, tvCategoryName);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
