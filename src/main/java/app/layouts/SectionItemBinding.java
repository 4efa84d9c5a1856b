/*
 * Inflates the home section card and binds eight child views (container, two spacer views, banner
 * image, gradient layout, title, subtitle, tag) into final fields. The inflate overloads narrow to
 * the three-argument one, which inflates unattached and then hands the root to bind. bind either
 * returns a binding with every field set or throws, naming the first absent view.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of a solid banner card (home sections 1 and 21) (layout item_home_section), as HomeComponentAdapter reads them.
 */
public final class SectionItemBinding {
    /**
     * The inflated top-level view itself, while clRoot is a descendant looked up by id.
     */
    public final LinearLayout root;
    public final ConstraintLayout clRoot;
    /**
     * startSpace and endSpace are bound as plain Views, so any view type in the layout satisfies
     * them.
     */
    public final View startSpace;
    public final View endSpace;
    public final ImageView ivBanner;
    public final RelativeLayout rlGradient;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final TextView tvTag;

    public SectionItemBinding(LinearLayout root, ConstraintLayout clRoot, View startSpace, View endSpace, ImageView ivBanner, RelativeLayout rlGradient, TextView tvTitle, TextView tvSubTitle, TextView tvTag) {
        this.root = root;
        this.clRoot = clRoot;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        this.ivBanner = ivBanner;
        this.rlGradient = rlGradient;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTag = tvTag;
    }

    public static SectionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params here; the row is not added to it.
     */
    public static SectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView afterwards has the same effect as letting the
        // inflater attach, but parent must then be non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.item_home_section, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static SectionItemBinding bind(View rootView) {
        // id is set before each lookup so the exception below reports the id being searched when
        // the block was left. For example, a layout lacking only the tag view passes seven lookups
        // and throws with hc_section_tv_tag's resource name.
        int id;
        missing: {
            id = R.id.hc_section_cl_root; ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id); if (clRoot == null) break missing;
            id = R.id.hc_section_start_space; View startSpace = ViewBindings.findChildViewById(rootView, id); if (startSpace == null) break missing;
            id = R.id.hc_section_end_space; View endSpace = ViewBindings.findChildViewById(rootView, id); if (endSpace == null) break missing;
            id = R.id.hc_section_iv_banner; ImageView ivBanner = ViewBindings.findChildViewById(rootView, id); if (ivBanner == null) break missing;
            id = R.id.hc_section_rl_gradient; RelativeLayout rlGradient = ViewBindings.findChildViewById(rootView, id); if (rlGradient == null) break missing;
            id = R.id.hc_section_tv_title; TextView tvTitle = ViewBindings.findChildViewById(rootView, id); if (tvTitle == null) break missing;
            id = R.id.hc_section_tv_sub_title; TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id); if (tvSubTitle == null) break missing;
            id = R.id.hc_section_tv_tag; TextView tvTag = ViewBindings.findChildViewById(rootView, id); if (tvTag == null) break missing;
            return new SectionItemBinding((LinearLayout) rootView, clRoot, startSpace, endSpace, ivBanner, rlGradient, tvTitle, tvSubTitle, tvTag);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
