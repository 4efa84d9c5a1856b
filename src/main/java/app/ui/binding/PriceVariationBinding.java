/*
 * Inflates price_variation_item and resolves its three child views into one object, failing with
 * the missing id's name when any is absent. Unlike the other bindings, the lookups live inside
 * inflate and there is no separate bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * One price row of a product's price list (layout price_variation_item): the row, the price and the minimum order.
 */
public final class PriceVariationBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView price;
    public final TextView minOrder;

    public PriceVariationBinding(LinearLayout root, LinearLayout container, TextView price, TextView minOrder) {
        this.root = root;
        this.container = container;
        this.price = price;
        this.minOrder = minOrder;
    }

    public static PriceVariationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; if attachToParent is true it must be non-null,
        // since addView is called on it.
        View rootView = inflater.inflate(R.layout.price_variation_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Holds the id being tried, so after a break it still names the one that failed.
        int id;
        missing: {
            // ViewBindings.findChildViewById looks only below rootView, not at rootView itself.
            // Each break skips the remaining lookups and lands on the single throw after the
            // block.
            id = R.id.priceVariationRow; LinearLayout container = ViewBindings.findChildViewById(rootView, id); if (container == null) break missing;
            id = R.id.priceVariationPrice; TextView price = ViewBindings.findChildViewById(rootView, id); if (price == null) break missing;
            id = R.id.priceVariationMinOrder; TextView minOrder = ViewBindings.findChildViewById(rootView, id); if (minOrder == null) break missing;
            // Reached only when all three lookups succeed; the root must be a LinearLayout or this
            // cast throws.
            return new PriceVariationBinding((LinearLayout) rootView, container, price, minOrder);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
