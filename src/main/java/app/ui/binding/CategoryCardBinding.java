/*
 * Turns an inflated item_home_category_card view tree into typed references. Every inflate
 * overload funnels into the three-argument form, which inflates the layout, optionally adds it to
 * a parent and hands the root to bind. bind resolves the three children by id and fails fast with
 * a NullPointerException naming the first id it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of a category card (section 15) (layout item_home_category_card), as HomeComponentAdapter reads them.
 */
public final class CategoryCardBinding {
    public final LinearLayout root;
    public final LinearLayout categoryContainer;
    public final ImageView ivCategory;
    public final TextView tvCategoryName;

    public CategoryCardBinding(LinearLayout root, LinearLayout categoryContainer, ImageView ivCategory, TextView tvCategoryName) {
        this.root = root;
        this.categoryContainer = categoryContainer;
        this.ivCategory = ivCategory;
        this.tvCategoryName = tvCategoryName;
    }

    public static CategoryCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CategoryCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflates with attachToRoot false so inflate returns the card's own root rather than the
     * parent, then adds it by hand; a true attachToParent needs a non-null parent, or addView
     * throws NullPointerException.
     */
    public static CategoryCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_home_category_card, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static CategoryCardBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id holding the view that failed
        // and skips the return.
        missing: {
            id = R.id.hc_category_card_category_container; LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id); if (categoryContainer == null) break missing;
            id = R.id.hc_category_card_iv_category; ImageView ivCategory = ViewBindings.findChildViewById(rootView, id); if (ivCategory == null) break missing;
            id = R.id.hc_category_card_tv_category_name; TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id); if (tvCategoryName == null) break missing;
            // The root itself is cast, so a layout whose top-level element is not a LinearLayout
            // throws ClassCastException here instead of the missing-view exception.
            return new CategoryCardBinding((LinearLayout) rootView, categoryContainer, ivCategory, tvCategoryName);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
