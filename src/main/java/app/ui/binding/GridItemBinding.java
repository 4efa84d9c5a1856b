/*
 * Builds a holder for one of two list rows. Each inflate inflates its layout unattached and looks
 * up the required children in a fixed order. It hands them to the matching constructor, which sets
 * every field of the other row to null. Code that reads a field must know which inflate built the
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.raldarel.melsalia.R;

/**
 * Two layouts under one class, told apart by the inflate used. inflate(inflater, parent, attach)
 * gives a single-banner row (layout item_single_banner: bannerLayout, image, the two arrows);
 * inflate(inflater, parent) gives a category row with its products (layout item_category_products:
 * name, recycler, view-all image). Fields of the other layout are null.
 */
public final class GridItemBinding {
    /**
     * Typed as View because it holds a RelativeLayout for banner rows and a LinearLayout for
     * category rows.
     */
    public final View root;
    /**
     * This and the next three fields are set only on banner rows and are null on category rows.
     */
    public final RelativeLayout bannerLayout;
    public final ImageView image;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    /**
     * name, recycler and viewAllImage are set only on category rows.
     */
    public final TextView name;
    /** The same view as name, read under this name by MixedListAdapter. */
    public final TextView categoryName;
    public final RecyclerView recycler;
    /** The same view as recycler, read under this name by MixedListAdapter. */
    public final RecyclerView productsRecycler;
    public final ImageView viewAllImage;

    /**
     * Banner row: every category field, including both aliases, is stored as null.
     */
    public GridItemBinding(RelativeLayout root, RelativeLayout bannerLayout, ImageView image, ImageView leftArrow, ImageView rightArrow) {
        this.root = root;
        this.bannerLayout = bannerLayout;
        this.image = image;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.name = null;
        this.categoryName = null;
        this.recycler = null;
        this.productsRecycler = null;
        this.viewAllImage = null;
    }

    /**
     * Category row: the banner fields are null here, so banner code must not run on this instance.
     */
    public GridItemBinding(LinearLayout root, TextView name, RecyclerView recycler, ImageView viewAllImage) {
        this.root = root;
        this.bannerLayout = null;
        this.image = null;
        this.leftArrow = null;
        this.rightArrow = null;
        this.name = name;
        this.categoryName = name;
        this.recycler = recycler;
        this.productsRecycler = recycler;
        this.viewAllImage = viewAllImage;
    }

    /** A single-banner row. */
    public static GridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, so the returned view is the row
        // itself. When attachToParent is true, parent must be non-null or addView throws.
        View rootView = inflater.inflate(R.layout.item_single_banner, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Declared outside the block so that after a break it still holds the id that was not
        // found.
        int id;
        missing: {
            // Order decides which view is reported: if both image and leftArrow were absent, the
            // message names single_banner_image.
            id = R.id.single_banner_layout; RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id); if (bannerLayout == null) break missing;
            id = R.id.single_banner_image; ImageView image = ViewBindings.findChildViewById(rootView, id); if (image == null) break missing;
            id = R.id.single_banner_left; ImageView leftArrow = ViewBindings.findChildViewById(rootView, id); if (leftArrow == null) break missing;
            id = R.id.single_banner_right; ImageView rightArrow = ViewBindings.findChildViewById(rootView, id); if (rightArrow == null) break missing;
            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new GridItemBinding((RelativeLayout) rootView, bannerLayout, image, leftArrow, rightArrow);
        }
        // Reached only through a break. getResourceName turns the id into a package:type/entry
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** A category row with its products. */
    public static GridItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Never attaches the row. The parent only supplies layout params, and the caller adds the
        // row itself.
        View rootView = inflater.inflate(R.layout.item_category_products, parent, false);
        int id;
        missing: {
            id = R.id.category_products_name; TextView name = ViewBindings.findChildViewById(rootView, id); if (name == null) break missing;
            id = R.id.category_products_recycler; RecyclerView recycler = ViewBindings.findChildViewById(rootView, id); if (recycler == null) break missing;
            id = R.id.category_products_view_all; ImageView viewAll = ViewBindings.findChildViewById(rootView, id); if (viewAll == null) break missing;
            // Cast to LinearLayout, the root type the category constructor takes.
            return new GridItemBinding((LinearLayout) rootView, name, recycler, viewAll);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
