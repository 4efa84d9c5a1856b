/*
 * Holds typed references to the views of one inflated multi-banner layout. The inflate overloads
 * inflate the layout unattached and add its root to the parent only when asked. They then pass it
 * to bind, which looks each child up by id and throws if one is absent.
 */
package app.ranking.adapter;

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
 * Views of a multi-banner card (section 13) (layout item_home_multi_banner), as HomeComponentAdapter reads them.
 */
public final class BannerItemBinding {
    public final LinearLayout root;
    public final ConstraintLayout clRoot;
    public final ImageView ivBanner;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final TextView tvDescription;

    public BannerItemBinding(LinearLayout root, ConstraintLayout clRoot, ImageView ivBanner, TextView tvTitle, TextView tvSubTitle, TextView tvDescription) {
        this.root = root;
        this.clRoot = clRoot;
        this.ivBanner = ivBanner;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvDescription = tvDescription;
    }

    public static BannerItemBinding inflate(LayoutInflater inflater) {
        // A null parent is never touched here, because attach is false.
        return inflate(inflater, null, false);
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets it build the root's layout params without
        // adding the view. Adding happens below, so the root, not the parent, is what bind
        // receives.
        View rootView = inflater.inflate(R.layout.item_home_multi_banner, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static BannerItemBinding bind(View rootView) {
        // id holds the last id tried, so after a break it is the missing one. For example, if
        // clRoot and the image are found but the title is not, the message names
        // hc_multi_banner_tv_title.
        int id;
        missing: {
            id = R.id.hc_multi_banner_cl_root; ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id); if (clRoot == null) break missing;
            id = R.id.hc_multi_banner_iv_banner; ImageView ivBanner = ViewBindings.findChildViewById(rootView, id); if (ivBanner == null) break missing;
            id = R.id.hc_multi_banner_tv_title; TextView tvTitle = ViewBindings.findChildViewById(rootView, id); if (tvTitle == null) break missing;
            id = R.id.hc_multi_banner_tv_sub_title; TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id); if (tvSubTitle == null) break missing;
            id = R.id.hc_multi_banner_tv_description; TextView tvDescription = ViewBindings.findChildViewById(rootView, id); if (tvDescription == null) break missing;
            // The root is cast rather than looked up, so rootView must be a LinearLayout.
            return new BannerItemBinding((LinearLayout) rootView, clRoot, ivBanner, tvTitle, tvSubTitle, tvDescription);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
