/*
 * Inflates the banner-with-caption row and binds its image and caption into final fields. Every
 * inflate overload ends in bind, which fails at once with the first missing view's resource name
 * rather than returning a half-filled binding.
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
 * Views of a banner image with a caption (section 3) (layout item_home_banner_text), as HomeComponentAdapter reads them.
 */
public final class BannerTextBinding {
    public final LinearLayout root;
    public final ImageView ivBanner;
    public final TextView tvBannerText;

    public BannerTextBinding(LinearLayout root, ImageView ivBanner, TextView tvBannerText) {
        this.root = root;
        this.ivBanner = ivBanner;
        this.tvBannerText = tvBannerText;
    }

    /**
     * With no parent, the row is inflated without a parent's layout params and is not attached to
     * anything.
     */
    public static BannerTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The row is always inflated unattached and added by hand afterwards, so parent must be
     * non-null whenever attachToParent is true. Passing a parent with false still lets the
     * inflater use that parent's layout params.
     */
    public static BannerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_home_banner_text, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static BannerTextBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so after break missing it is the one that
        // came back null.
        int id;
        missing: {
            id = R.id.hc_banner_text_iv_banner; ImageView ivBanner = ViewBindings.findChildViewById(rootView, id); if (ivBanner == null) break missing;
            id = R.id.hc_banner_text_tv_banner_text; TextView tvBannerText = ViewBindings.findChildViewById(rootView, id); if (tvBannerText == null) break missing;
            return new BannerTextBinding((LinearLayout) rootView, ivBanner, tvBannerText);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
