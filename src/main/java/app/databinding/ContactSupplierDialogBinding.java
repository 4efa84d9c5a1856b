/*
 * Binds the banner section layout: inflate builds it unattached, adds it to parent only on request
 * and hands it to bind, which finds ten child views by id and stops at the first absent one. The
 * constructor takes eleven views but fills thirteen fields, setting two of them from its own
 * arguments rather than from separate parameters. All fields are final and set once, so the
 * binding stays tied to the one inflated tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Views of one home banner section (layout section_banner), as BannerFragment and its auto-scroll task read them.
 */
public final class ContactSupplierDialogBinding {
    /**
     * Not looked up: bind casts the root view it was given, so the section's top view must be a
     * RelativeLayout.
     */
    public final RelativeLayout root;
    public final LinearLayout contentLayout;
    public final LinearLayout placeholderLayout;
    public final RecyclerView bannerRecycler;
    public final RecyclerView multiBannerRecycler;
    public final RecyclerView secondaryRecycler;
    public final ImageView smartPicImage;
    public final TextView smartPicTitle;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final ShimmerFrameLayout shimmerLayout;
    /** The same view as root, under the name another caller reads. */
    public final RelativeLayout rootLayout;
    /** The same view as bannerRecycler, under the name another caller reads. */
    public final RecyclerView bannerList;

    /**
     * Stores the views without checks; rootLayout and bannerList are not parameters but are copied
     * from root and bannerRecycler at the end.
     */
    public ContactSupplierDialogBinding(RelativeLayout root, LinearLayout contentLayout, LinearLayout placeholderLayout, RecyclerView bannerRecycler, RecyclerView multiBannerRecycler, RecyclerView secondaryRecycler, ImageView smartPicImage, TextView smartPicTitle, ImageView leftImage, ImageView rightImage, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.placeholderLayout = placeholderLayout;
        this.bannerRecycler = bannerRecycler;
        this.multiBannerRecycler = multiBannerRecycler;
        this.secondaryRecycler = secondaryRecycler;
        this.smartPicImage = smartPicImage;
        this.smartPicTitle = smartPicTitle;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.shimmerLayout = shimmerLayout;
        this.rootLayout = root;
        this.bannerList = bannerRecycler;
    }

    /**
     * No parent and no attach, so no parent layout params apply to the inflated root.
     */
    public static ContactSupplierDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactSupplierDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Inflation is always unattached and attaching is a separate addView, so with attachToParent
     * true a null parent throws NullPointerException.
     */
    public static ContactSupplierDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.section_banner, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ContactSupplierDialogBinding bind(View rootView) {
        // Holds the id being tried, so the throw after a break names the missing view.
        int id;
        // Ten lookups in field order; a null result breaks out of the block, for example if
        // banner_left is missing, the seven views before it are found and the exception names
        // banner_left.
        missing: {
            id = R.id.banner_content; LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id); if (contentLayout == null) break missing;
            id = R.id.banner_placeholder; LinearLayout placeholderLayout = ViewBindings.findChildViewById(rootView, id); if (placeholderLayout == null) break missing;
            id = R.id.banner_recycler; RecyclerView bannerRecycler = ViewBindings.findChildViewById(rootView, id); if (bannerRecycler == null) break missing;
            id = R.id.multi_banner_recycler; RecyclerView multiBannerRecycler = ViewBindings.findChildViewById(rootView, id); if (multiBannerRecycler == null) break missing;
            id = R.id.secondary_recycler; RecyclerView secondaryRecycler = ViewBindings.findChildViewById(rootView, id); if (secondaryRecycler == null) break missing;
            id = R.id.smart_pic_image; ImageView smartPicImage = ViewBindings.findChildViewById(rootView, id); if (smartPicImage == null) break missing;
            id = R.id.smart_pic_title; TextView smartPicTitle = ViewBindings.findChildViewById(rootView, id); if (smartPicTitle == null) break missing;
            id = R.id.banner_left; ImageView leftImage = ViewBindings.findChildViewById(rootView, id); if (leftImage == null) break missing;
            id = R.id.banner_right; ImageView rightImage = ViewBindings.findChildViewById(rootView, id); if (rightImage == null) break missing;
            id = R.id.banner_shimmer; ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id); if (shimmerLayout == null) break missing;
            // The root is cast rather than looked up, so a root of another class throws
            // ClassCastException even after all ten lookups succeed.
            return new ContactSupplierDialogBinding((RelativeLayout) rootView, contentLayout, placeholderLayout, bannerRecycler, multiBannerRecycler, secondaryRecycler, smartPicImage, smartPicTitle, leftImage, rightImage, shimmerLayout);
        }
        // getResourceName gives the id's full package:id/entry name and itself throws if the id is
        // not in the resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
