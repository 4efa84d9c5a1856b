/*
 * Holds the three views of one product grid cell. Every inflate overload ends in bind, which finds
 * the views under the cell's root and builds the binding, so a cell is usable only once all three
 * ids are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of a product grid cell (section 5) (layout item_home_product_grid), as HomeComponentAdapter reads them.
 */
public final class ProductGridBinding {
    public final LinearLayout root;
    public final ImageView ivProduct;
    public final TextView tvProductName;
    public final TextView tvRating;

    public ProductGridBinding(LinearLayout root, ImageView ivProduct, TextView tvProductName, TextView tvRating) {
        this.root = root;
        this.ivProduct = ivProduct;
        this.tvProductName = tvProductName;
        this.tvRating = tvRating;
    }

    /**
     * With no parent, the root's layout_ attributes have no container to build LayoutParams
     * against.
     */
    public static ProductGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProductGridBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ProductGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still gives the root LayoutParams of the parent's
        // type; the root is then added by hand only when asked, and attachToParent true with a
        // null parent throws NullPointerException at addView.
        View rootView = inflater.inflate(R.layout.item_home_product_grid, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ProductGridBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out to the throw with id still set to that view's id, which
        // getResourceName turns into its name.
        missing: {
            id = R.id.hc_product_grid_iv_product; ImageView ivProduct = ViewBindings.findChildViewById(rootView, id); if (ivProduct == null) break missing;
            id = R.id.hc_product_grid_tv_product_name; TextView tvProductName = ViewBindings.findChildViewById(rootView, id); if (tvProductName == null) break missing;
            id = R.id.hc_product_grid_tv_rating; TextView tvRating = ViewBindings.findChildViewById(rootView, id); if (tvRating == null) break missing;
            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new ProductGridBinding((LinearLayout) rootView, ivProduct, tvProductName, tvRating);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
