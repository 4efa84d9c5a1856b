/*
 * Wraps one home banner row. Every inflate overload passes to the three-argument form, which
 * inflates unattached, adds the row to the parent if asked and hands the root to bind. bind also
 * accepts a view inflated elsewhere, and it checks six child views in a fixed order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * One home banner row (layout item_home_banner): image, title, subtitle and the arrows HomeBannerAdapter shows at the ends.
 */
public final class HomeBannerBinding {
    public final RelativeLayout root;
    public final RelativeLayout bannerLayout;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView leftArrow;
    public final ImageView rightArrow;

    public HomeBannerBinding(RelativeLayout root, RelativeLayout bannerLayout, ImageView image, TextView title, TextView subtitle, ImageView leftArrow, ImageView rightArrow) {
        this.root = root;
        this.bannerLayout = bannerLayout;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
    }

    /**
     * No parent: nothing is attached, and the root's layout attributes have no parent to resolve
     * against.
     */
    public static HomeBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params. The row is not attached.
     */
    public static HomeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static HomeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the row root, not the parent. addView
        // throws on a null parent when attachToParent is true.
        View rootView = inflater.inflate(R.layout.item_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static HomeBannerBinding bind(View rootView) {
        // Kept outside the labelled block so the throw below can still read the id of the failed
        // lookup.
        int id;
        missing: {
            id = R.id.home_banner_layout; RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id); if (bannerLayout == null) break missing;
            id = R.id.home_banner_image; ImageView image = ViewBindings.findChildViewById(rootView, id); if (image == null) break missing;
            id = R.id.home_banner_title; TextView title = ViewBindings.findChildViewById(rootView, id); if (title == null) break missing;
            id = R.id.home_banner_subtitle; TextView subtitle = ViewBindings.findChildViewById(rootView, id); if (subtitle == null) break missing;
            id = R.id.home_banner_left; ImageView leftArrow = ViewBindings.findChildViewById(rootView, id); if (leftArrow == null) break missing;
            id = R.id.home_banner_right; ImageView rightArrow = ViewBindings.findChildViewById(rootView, id); if (rightArrow == null) break missing;
            // The cast throws ClassCastException when the root is not a RelativeLayout.
            return new HomeBannerBinding((RelativeLayout) rootView, bannerLayout, image, title, subtitle, leftArrow, rightArrow);
        }
        // Reached only after a break. For example, if home_banner_title is absent, the message
        // names it even when the arrows are missing too.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
