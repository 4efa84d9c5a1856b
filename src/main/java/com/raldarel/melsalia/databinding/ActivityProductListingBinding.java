package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.raldarel.melsalia.R;

/**
 * Views of the listing screen (layout activity_product_listing), under the one-letter names ProductListingActivity reads: a root, b title (category or keyword), c progress, d the products/suppliers tabs (also read as tabLayout), e toolbar, f pager.
 */
public final class ActivityProductListingBinding {
    public final ConstraintLayout root;
    public final TextView b;
    public final RelativeLayout c;
    public final TabLayout d;
    public final MaterialToolbar e;
    public final ViewPager2 f;
    /** The same view as root, under the name another caller reads. */
    public final ConstraintLayout a;
    /** The same view as d, under the name another caller reads. */
    public final TabLayout tabLayout;

    public ActivityProductListingBinding(ConstraintLayout root, TextView b, RelativeLayout c, TabLayout d, MaterialToolbar e, ViewPager2 f) {
        this.root = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.a = root;
        this.tabLayout = d;
    }

    public static ActivityProductListingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProductListingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.activity_product_listing, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ActivityProductListingBinding bind(View rootView) {
        int id;
        missing: {
            id = R.id.listing_title; TextView b = ViewBindings.findChildViewById(rootView, id); if (b == null) break missing;
            id = R.id.listing_progress; RelativeLayout c = ViewBindings.findChildViewById(rootView, id); if (c == null) break missing;
            id = R.id.listing_tabs; TabLayout d = ViewBindings.findChildViewById(rootView, id); if (d == null) break missing;
            id = R.id.listing_toolbar; MaterialToolbar e = ViewBindings.findChildViewById(rootView, id); if (e == null) break missing;
            id = R.id.listing_pager; ViewPager2 f = ViewBindings.findChildViewById(rootView, id); if (f == null) break missing;
            return new ActivityProductListingBinding((ConstraintLayout) rootView, b, c, d, e, f);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
