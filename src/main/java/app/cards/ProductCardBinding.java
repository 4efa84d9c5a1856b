/*
 * Holds typed references to a product card's root LinearLayout and its four child views, made by
 * inflating the card layout and then finding each child by id. All three inflate overloads lead to
 * the three-argument one. It inflates the view detached, adds it to the parent only when asked,
 * and then passes the root to bind. bind either returns a binding with every view set or throws,
 * so a binding made by inflate or bind never holds a missing view.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of a product or class card (sections 4 and 11) (layout item_home_product_card), as HomeComponentAdapter reads them.
 */
public final class ProductCardBinding {
    public final LinearLayout root;
    public final ConstraintLayout clContainer;
    public final ImageView ivImage;
    public final TextView tvTitle;
    public final TextView tvDescription;

    public ProductCardBinding(LinearLayout root, ConstraintLayout clContainer, ImageView ivImage, TextView tvTitle, TextView tvDescription) {
        this.root = root;
        this.clContainer = clContainer;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
    }

    public static ProductCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because it inflates with attachToRoot false and adds the view separately, the returned
        // root is the card itself rather than the parent.
        View rootView = inflater.inflate(R.layout.item_home_product_card, parent, false);
        // If attachToParent is true but parent is null, this throws a NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ProductCardBinding bind(View rootView) {
        // id is declared outside the labelled block so that after a break it still holds the id
        // that was not found. For example, a missing title makes the exception name
        // hc_product_card_tv_title.
        int id;
        missing: {
            id = R.id.hc_product_card_cl_container; ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id); if (clContainer == null) break missing;
            id = R.id.hc_product_card_iv_image; ImageView ivImage = ViewBindings.findChildViewById(rootView, id); if (ivImage == null) break missing;
            id = R.id.hc_product_card_tv_title; TextView tvTitle = ViewBindings.findChildViewById(rootView, id); if (tvTitle == null) break missing;
            id = R.id.hc_product_card_tv_description; TextView tvDescription = ViewBindings.findChildViewById(rootView, id); if (tvDescription == null) break missing;
            // This cast assumes the layout's root is a LinearLayout; any other root type throws a
            // ClassCastException.
            return new ProductCardBinding((LinearLayout) rootView, clContainer, ivImage, tvTitle, tvDescription);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
