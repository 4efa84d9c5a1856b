/*
 * Inflates the item_home_product_row layout and keeps its root and ten child views in final
 * fields, so callers reach them without repeated lookups. Every inflate overload ends in the
 * three-argument form. That form inflates the row unattached, adds it to the parent if asked, and
 * hands it to bind. bind finds each child by id and either builds the holder or throws, so a
 * holder made by bind has all ten children non-null.
 */
package app.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of a promoted product row (section 2) (layout item_home_product_row), as HomeComponentAdapter reads them.
 */
public final class ProductRowBinding {
    /**
     * The inflated row itself; bind casts the view it is given to LinearLayout, so the layout's
     * top element must be one.
     */
    public final LinearLayout root;
    public final LinearLayout llGradient;
    public final ImageView ivBanner;
    public final TextView tvLabel;
    public final TextView tvHeadline;
    public final TextView tvTag;
    public final ImageView ivProduct;
    public final TextView tvProductName;
    public final TextView tvProductDesc;
    public final TextView tvProductSub;
    public final TextView tvRating;

    /**
     * Stores the views as given; bind passes only non-null children, but a direct caller gets no
     * such check.
     */
    public ProductRowBinding(LinearLayout root, LinearLayout llGradient, ImageView ivBanner, TextView tvLabel, TextView tvHeadline, TextView tvTag, ImageView ivProduct, TextView tvProductName, TextView tvProductDesc, TextView tvProductSub, TextView tvRating) {
        this.root = root;
        this.llGradient = llGradient;
        this.ivBanner = ivBanner;
        this.tvLabel = tvLabel;
        this.tvHeadline = tvHeadline;
        this.tvTag = tvTag;
        this.ivProduct = ivProduct;
        this.tvProductName = tvProductName;
        this.tvProductDesc = tvProductDesc;
        this.tvProductSub = tvProductSub;
        this.tvRating = tvRating;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container.
     */
    public static ProductRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the parent for layout parameters but leaves adding the row to the caller.
     */
    public static ProductRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ProductRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps the returned view the row root rather
        // than the parent, which is what bind needs; attachToParent true requires a non-null
        // parent.
        View rootView = inflater.inflate(R.layout.item_home_product_row, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ProductRowBinding bind(View rootView) {
        // Declared outside the block so the throw after it names the id tried last, which is the
        // one whose lookup returned null.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw; only a run where
        // every lookup succeeds reaches the return.
        missing: {
            id = R.id.hc_product_row_ll_gradient; LinearLayout llGradient = ViewBindings.findChildViewById(rootView, id); if (llGradient == null) break missing;
            id = R.id.hc_product_row_iv_banner; ImageView ivBanner = ViewBindings.findChildViewById(rootView, id); if (ivBanner == null) break missing;
            id = R.id.hc_product_row_tv_label; TextView tvLabel = ViewBindings.findChildViewById(rootView, id); if (tvLabel == null) break missing;
            id = R.id.hc_product_row_tv_headline; TextView tvHeadline = ViewBindings.findChildViewById(rootView, id); if (tvHeadline == null) break missing;
            id = R.id.hc_product_row_tv_tag; TextView tvTag = ViewBindings.findChildViewById(rootView, id); if (tvTag == null) break missing;
            id = R.id.hc_product_row_iv_product; ImageView ivProduct = ViewBindings.findChildViewById(rootView, id); if (ivProduct == null) break missing;
            id = R.id.hc_product_row_tv_product_name; TextView tvProductName = ViewBindings.findChildViewById(rootView, id); if (tvProductName == null) break missing;
            id = R.id.hc_product_row_tv_product_desc; TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id); if (tvProductDesc == null) break missing;
            id = R.id.hc_product_row_tv_product_sub; TextView tvProductSub = ViewBindings.findChildViewById(rootView, id); if (tvProductSub == null) break missing;
            id = R.id.hc_product_row_tv_rating; TextView tvRating = ViewBindings.findChildViewById(rootView, id); if (tvRating == null) break missing;
            return new ProductRowBinding((LinearLayout) rootView, llGradient, ivBanner, tvLabel, tvHeadline, tvTag, ivProduct, tvProductName, tvProductDesc, tvProductSub, tvRating);
        }
        // getResourceName turns the numeric id back into its resource name; for example, a missing
        // gradient layout is reported as hc_product_row_ll_gradient.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
