/*
 * Holds the six views of the single-banner item and builds them from its layout. Each inflate
 * overload inflates item_home_banner_single without letting the inflater attach it, adds the view
 * to the parent only when asked, then hands it to bind. bind finds the five children by id and
 * wraps them with the root, which must be a LinearLayout.
 */
package app.banners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of a single banner (sections 6 and 12) (layout item_home_banner_single), as HomeComponentAdapter reads them.
 */
public final class BannerSingleBinding {
    public final LinearLayout root;
    public final RelativeLayout rlBanner;
    public final LinearLayout llGradient;
    public final ImageView ivBanner;
    public final TextView tvTitle;
    public final TextView tvSubTitle;

    public BannerSingleBinding(LinearLayout root, RelativeLayout rlBanner, LinearLayout llGradient, ImageView ivBanner, TextView tvTitle, TextView tvSubTitle) {
        this.root = root;
        this.rlBanner = rlBanner;
        this.llGradient = llGradient;
        this.ivBanner = ivBanner;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
    }

    public static BannerSingleBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout's root layout params are not generated, and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static BannerSingleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static BannerSingleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated item rather than the parent, so bind
        // always gets the item's own root; attaching happens separately below.
        View rootView = inflater.inflate(R.layout.item_home_banner_single, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static BannerSingleBinding bind(View rootView) {
        // id keeps the last id tried, so the throw after the block can name the view that was
        // missing.
        int id;
        missing: {
            id = R.id.hc_banner_single_rl_banner; RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id); if (rlBanner == null) break missing;
            id = R.id.hc_banner_single_ll_gradient; LinearLayout llGradient = ViewBindings.findChildViewById(rootView, id); if (llGradient == null) break missing;
            id = R.id.hc_banner_single_iv_banner; ImageView ivBanner = ViewBindings.findChildViewById(rootView, id); if (ivBanner == null) break missing;
            id = R.id.hc_banner_single_tv_title; TextView tvTitle = ViewBindings.findChildViewById(rootView, id); if (tvTitle == null) break missing;
            id = R.id.hc_banner_single_tv_sub_title; TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id); if (tvSubTitle == null) break missing;
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new BannerSingleBinding((LinearLayout) rootView, rlBanner, llGradient, ivBanner, tvTitle, tvSubTitle);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
