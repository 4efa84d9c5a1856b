/*
 * Holds references to the views of an inflated screen, so callers get each view without looking it
 * up again. Four constructors fill the same fifteen View fields from four layout shapes. Each
 * static inflate method inflates a layout and looks up its required views by id through
 * ViewFinder.findView in a fixed order. A null result stops the lookups, and a
 * NullPointerException names the id that was not found. The matching constructor runs only when
 * every lookup succeeded, so which concrete widget a field holds depends on the inflate method
 * that built the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

/**
 * All final fields are typed View, so callers cast them to the widget they need, and the valid
 * cast depends on the variant. For example, iconView is an ImageView after inflate(LayoutInflater)
 * and after the three-argument inflate, but a TextView after inflateCompact.
 */
public final class HomeScreenBinding {
    public final View authorView;
    public final View contentContainer;
    public final View dateView;
    public final View footerView;
    public final View iconView;
    public final View loadingView;
    /**
     * pager holds a ViewPager2 only after inflate(LayoutInflater). After inflateCompact and after
     * the three-argument inflate it holds a TextView.
     */
    public final View pager;
    public final View priceView;
    public final View ratingView;
    /**
     * root is the layout's top view. It is a RelativeLayout after inflate(LayoutInflater) and a
     * LinearLayout after inflateCompact or the three-argument inflate.
     */
    public final View root;
    public final View shimmerLayout;
    public final View subtitleView;
    public final View tabLayout;
    public final View titleView;
    public final View toolbar;

    /**
     * The school details page (inflate with a parent): the ImageView and fifteen TextViews. The
     * LinearLayout is the page's root (the fragment returns it); the TextView in the third place
     * shows the city, as cityNameView.
     */
    public HomeScreenBinding(final LinearLayout linearLayout, final ImageView iconView, final TextView root, final TextView loadingView, final TextView titleView, final TextView subtitleView, final TextView priceView, final TextView dateView, final TextView ratingView, final TextView authorView, final TextView footerView, final TextView contentContainer, final TextView shimmerLayout, final TextView tabLayout, final TextView toolbar, final TextView pager) {
        this.iconView = iconView;
        this.root = linearLayout;
        // The parameter named root is the third argument, a TextView, and it is kept in
        // cityNameView. The field root takes linearLayout on the line above. Every other final
        // field here receives a TextView, apart from iconView.
        this.cityNameView = root;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.ratingView = ratingView;
        this.authorView = authorView;
        this.footerView = footerView;
        this.contentContainer = contentContainer;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /**
     * inflate(LayoutInflater) builds this variant. In it, tabLayout is a TabLayout, toolbar a
     * MaterialToolbar, shimmerLayout a ShimmerFrameLayout and pager a ViewPager2, so those casts
     * hold only for bindings made this way.
     */
    public HomeScreenBinding(final RelativeLayout root, final View loadingView, final ImageView iconView, final LinearLayout contentContainer, final ShimmerFrameLayout shimmerLayout, final TabLayout tabLayout, final View titleView, final MaterialToolbar toolbar, final View subtitleView, final View priceView, final View dateView, final View ratingView, final View authorView, final ViewPager2 pager, final View footerView) {
        this.root = root;
        this.loadingView = loadingView;
        this.iconView = iconView;
        this.contentContainer = contentContainer;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.ratingView = ratingView;
        this.authorView = authorView;
        this.pager = pager;
        this.footerView = footerView;
    }

    /**
     * The sourcing details page: the LinearLayout is the page's root (the fragment returns it), the
     * RecyclerView in the fourth place lists the rooms (roomsRecyclerView), the one in the fifth the
     * staff (loadingView), and contentContainer is a LinearLayout.
     */
    public HomeScreenBinding(final LinearLayout linearLayout, final ImageView iconView, final LinearLayout contentContainer, final RecyclerView root, final RecyclerView loadingView, final TextView titleView, final TextView subtitleView, final TextView priceView, final TextView dateView, final TextView ratingView, final TextView authorView, final TextView footerView, final TextView shimmerLayout, final TextView tabLayout, final TextView toolbar, final TextView pager) {
        this.iconView = iconView;
        this.contentContainer = contentContainer;
        this.root = linearLayout;
        // The RecyclerView passed fourth, named root, is kept in roomsRecyclerView, while the
        // field root holds the LinearLayout. loadingView is also a RecyclerView in this variant,
        // and contentContainer is a LinearLayout.
        this.roomsRecyclerView = root;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.ratingView = ratingView;
        this.authorView = authorView;
        this.footerView = footerView;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /**
     * Called by inflateCompact, and every argument is stored. Here iconView, tabLayout and pager
     * receive TextViews, and the layout's root goes into root.
     */
    public HomeScreenBinding(final LinearLayout contentContainer, final View loadingView, final LinearLayout root, final ShimmerFrameLayout shimmerLayout, final MaterialToolbar toolbar, final TextView iconView, final TextView tabLayout, final TextView pager, final View titleView, final View subtitleView, final View priceView, final View dateView, final View ratingView, final View authorView, final View footerView) {
        // contentContainer gets the LinearLayout that inflateCompact finds by id. The inflated
        // root LinearLayout is a different view, and it arrives third and is kept in root.
        this.contentContainer = contentContainer;
        this.loadingView = loadingView;
        this.root = root;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
        // In this variant iconView, tabLayout and pager hold TextViews. Casting them to ImageView,
        // TabLayout or ViewPager2, as code written for inflate(LayoutInflater) might, throws
        // ClassCastException.
        this.iconView = iconView;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.ratingView = ratingView;
        this.authorView = authorView;
        this.footerView = footerView;
    }

    /**
     * Inflates the layout and checks fifteen ids, one after another. Each lookup runs only if the
     * previous one returned a view. Fourteen of the views are kept; the TextView checked after the
     * toolbar is required but not stored.
     */
    public static HomeScreenBinding inflate(final LayoutInflater layoutInflater) {
        // A null parent with attach false returns the layout's own root, unattached to any
        // hierarchy. LayoutInflater then ignores the root's layout_* attributes until the caller
        // adds it to a parent.
        final View rootView = layoutInflater.inflate(2131558430, null, false);
        final View loadingView = ViewFinder.findView(rootView, 2131362411);
        // resourceName records the id of the first view not found. Every failing branch sets it,
        // and the nesting then ends at the single throw below, so ids after the failing one are
        // never looked up.
        int resourceName;
        if (loadingView == null) {
            resourceName = 2131362411;
        }
        else {
            final ImageView imageView = (ImageView)ViewFinder.findView(rootView, 2131362568);
            if (imageView == null) {
                resourceName = 2131362568;
            }
            else {
                final LinearLayout linearLayout = (LinearLayout)ViewFinder.findView(rootView, 2131362760);
                if (linearLayout == null) {
                    resourceName = 2131362760;
                }
                else {
                    final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout)ViewFinder.findView(rootView, 2131363316);
                    if (shimmerFrameLayout == null) {
                        resourceName = 2131363316;
                    }
                    else {
                        final TabLayout tabLayout = (TabLayout)ViewFinder.findView(rootView, 2131363391);
                        if (tabLayout == null) {
                            resourceName = 2131363391;
                        }
                        else {
                            final View titleView = ViewFinder.findView(rootView, 2131363392);
                            if (titleView == null) {
                                resourceName = 2131363392;
                            }
                            else {
                                final MaterialToolbar materialToolbar = (MaterialToolbar)ViewFinder.findView(rootView, 2131363548);
                                if (materialToolbar == null) {
                                    resourceName = 2131363548;
                                }
                                else if ((TextView)ViewFinder.findView(rootView, 2131364113) == null) {
                                    resourceName = 2131364113;
                                }
                                else {
                                    // The id looked up here fills subtitleView. inflateCompact
                                    // puts the view with this same id into titleView, so the two
                                    // variants' text fields don't line up by name.
                                    final View subtitleView = ViewFinder.findView(rootView, 2131364203);
                                    if (subtitleView == null) {
                                        resourceName = 2131364203;
                                    }
                                    else {
                                        final View priceView = ViewFinder.findView(rootView, 2131364212);
                                        if (priceView == null) {
                                            resourceName = 2131364212;
                                        }
                                        else {
                                            final View dateView = ViewFinder.findView(rootView, 2131364214);
                                            if (dateView == null) {
                                                resourceName = 2131364214;
                                            }
                                            else {
                                                final View ratingView = ViewFinder.findView(rootView, 2131364216);
                                                if (ratingView == null) {
                                                    resourceName = 2131364216;
                                                }
                                                else {
                                                    // The id stored here as authorView is the one that
                                                    // inflateCompact stores as footerView.
                                                    final View authorView = ViewFinder.findView(rootView, 2131364224);
                                                    if (authorView == null) {
                                                        resourceName = 2131364224;
                                                    }
                                                    else {
                                                        final ViewPager2 viewPager2 = (ViewPager2)ViewFinder.findView(rootView, 2131364229);
                                                        if (viewPager2 == null) {
                                                            resourceName = 2131364229;
                                                        }
                                                        else {
                                                            // footerView is the last lookup. inflateCompact also
                                                            // requires this id, as a LinearLayoutCompat, but
                                                            // does not keep it.
                                                            final View footerView = ViewFinder.findView(rootView, 2131364237);
                                                            if (footerView != null) {
                                                                // This return is reached only after all fifteen
                                                                // lookups returned views. The cast requires the
                                                                // layout's root to be a RelativeLayout; otherwise a
                                                                // ClassCastException is thrown here instead of the
                                                                // NullPointerException below.
                                                                return new HomeScreenBinding((RelativeLayout)rootView, loadingView, imageView, linearLayout, shimmerFrameLayout, tabLayout, titleView, materialToolbar, subtitleView, priceView, dateView, ratingView, authorView, viewPager2, footerView);
                                                            }
                                                            resourceName = 2131364237;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its full "package:type/entry" name for the
        // message. For example, if the TabLayout lookup fails, the views after it are not checked,
        // and the message names that TabLayout id's entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(resourceName)));
    }

    /**
     * Follows the same pattern for a layout whose root is a LinearLayout, with nineteen lookups.
     * Five of them (the FrameLayout, a RelativeLayout, two TextViews and the LinearLayoutCompat
     * checked last) are presence checks only and don't reach the constructor.
     */
    public static HomeScreenBinding inflateCompact(final LayoutInflater layoutInflater) {
        final View rootView = layoutInflater.inflate(2131558478, null, false);
        // Only a presence check: the FrameLayout reference is not passed on.
        final FrameLayout frameLayout = (FrameLayout)ViewFinder.findView(rootView, 2131362381);
        int resourceName;
        if (frameLayout == null) {
            resourceName = 2131362381;
        }
        else {
            final View loadingView = ViewFinder.findView(rootView, 2131362411);
            if (loadingView == null) {
                resourceName = 2131362411;
            }
            else {
                final LinearLayout linearLayout = (LinearLayout)ViewFinder.findView(rootView, 2131362760);
                if (linearLayout == null) {
                    resourceName = 2131362760;
                }
                else if ((RelativeLayout)ViewFinder.findView(rootView, 2131363196) == null) {
                    resourceName = 2131363196;
                }
                else {
                    final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout)ViewFinder.findView(rootView, 2131363331);
                    if (shimmerFrameLayout == null) {
                        resourceName = 2131363331;
                    }
                    else {
                        final MaterialToolbar materialToolbar = (MaterialToolbar)ViewFinder.findView(rootView, 2131363548);
                        if (materialToolbar == null) {
                            resourceName = 2131363548;
                        }
                        else {
                            final TextView iconView = (TextView)ViewFinder.findView(rootView, 2131364089);
                            if (iconView == null) {
                                resourceName = 2131364089;
                            }
                            else if ((TextView)ViewFinder.findView(rootView, 2131364090) == null) {
                                resourceName = 2131364090;
                            }
                            else if ((TextView)ViewFinder.findView(rootView, 2131364091) == null) {
                                resourceName = 2131364091;
                            }
                            else {
                                final TextView tabLayout = (TextView)ViewFinder.findView(rootView, 2131364113);
                                if (tabLayout == null) {
                                    resourceName = 2131364113;
                                }
                                else {
                                    final TextView pager = (TextView)ViewFinder.findView(rootView, 2131364114);
                                    if (pager == null) {
                                        resourceName = 2131364114;
                                    }
                                    else {
                                        // titleView here takes the id that inflate(LayoutInflater)
                                        // assigns to subtitleView. subtitleView on the next lookup
                                        // takes an id that inflate doesn't check at all.
                                        final View titleView = ViewFinder.findView(rootView, 2131364203);
                                        if (titleView == null) {
                                            resourceName = 2131364203;
                                        }
                                        else {
                                            final View subtitleView = ViewFinder.findView(rootView, 2131364201);
                                            if (subtitleView == null) {
                                                resourceName = 2131364201;
                                            }
                                            else {
                                                final View priceView = ViewFinder.findView(rootView, 2131364212);
                                                if (priceView == null) {
                                                    resourceName = 2131364212;
                                                }
                                                else {
                                                    final View dateView = ViewFinder.findView(rootView, 2131364214);
                                                    if (dateView == null) {
                                                        resourceName = 2131364214;
                                                    }
                                                    else {
                                                        final View ratingView = ViewFinder.findView(rootView, 2131364216);
                                                        if (ratingView == null) {
                                                            resourceName = 2131364216;
                                                        }
                                                        else {
                                                            final View authorView = ViewFinder.findView(rootView, 2131364218);
                                                            if (authorView == null) {
                                                                resourceName = 2131364218;
                                                            }
                                                            else {
                                                                // footerView takes the id that
                                                                // inflate(LayoutInflater) stores as authorView.
                                                                // authorView comes from a different id, the one
                                                                // looked up just above.
                                                                final View footerView = ViewFinder.findView(rootView, 2131364224);
                                                                if (footerView == null) {
                                                                    resourceName = 2131364224;
                                                                }
                                                                else if ((LinearLayoutCompat)ViewFinder.findView(rootView, 2131364237) != null) {
                                                                    // The arguments follow the fourth constructor's
                                                                    // order. The found LinearLayout goes first and
                                                                    // becomes contentContainer. The inflated root, cast
                                                                    // to LinearLayout, goes third and becomes root, and
                                                                    // that cast throws ClassCastException if the
                                                                    // layout's root is another type.
                                                                    return new HomeScreenBinding(linearLayout, loadingView, (LinearLayout)rootView, shimmerFrameLayout, materialToolbar, iconView, tabLayout, pager, titleView, subtitleView, priceView, dateView, ratingView, authorView, footerView);
                                                                }
                                                                else {
                                                                    resourceName = 2131364237;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(resourceName)));
    }

    /** The city on the school details page (the TextView constructor only). */
    public View cityNameView;

    /** The rooms list on the sourcing details page (the RecyclerView constructor only). */
    public View roomsRecyclerView;

    /**
     * The school details page (SchoolDetailFragment): the back icon and the fifteen values, each
     * looked up by id; a missing one is named in the exception.
     */
    public static HomeScreenBinding inflate(final LayoutInflater layoutInflater, final android.view.ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent with attach false lets the parent supply the root's layout
        // params. Whether the view is attached is then decided by the lines below.
        final View rootView = layoutInflater.inflate(com.raldarel.melsalia.R.layout.school_detail_view, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. The view is added before any lookup, so a failed lookup below
        // throws while the view is already in parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Each id's position fixes the constructor argument it becomes. Index 0 (sdv_back) becomes
        // iconView and index 1 (sdv_city) becomes cityNameView. Indices 2 to 14 fill loadingView,
        // titleView, subtitleView, priceView, dateView, ratingView, authorView, footerView,
        // contentContainer, shimmerLayout, tabLayout, toolbar and pager in that order. For
        // example, sdv_name at index 7 lands in ratingView.
        final int[] ids = {
                com.raldarel.melsalia.R.id.sdv_back, com.raldarel.melsalia.R.id.sdv_city, com.raldarel.melsalia.R.id.sdv_country,
                com.raldarel.melsalia.R.id.sdv_medium, com.raldarel.melsalia.R.id.sdv_pincode, com.raldarel.melsalia.R.id.sdv_board,
                com.raldarel.melsalia.R.id.sdv_management, com.raldarel.melsalia.R.id.sdv_name, com.raldarel.melsalia.R.id.sdv_school_type,
                com.raldarel.melsalia.R.id.sdv_state, com.raldarel.melsalia.R.id.sdv_streams, com.raldarel.melsalia.R.id.sdv_street,
                com.raldarel.melsalia.R.id.sdv_type_of_school, com.raldarel.melsalia.R.id.sdv_udise, com.raldarel.melsalia.R.id.sdv_year
        };
        final View[] views = new View[ids.length];
        // The loop stops at the first id with no view and throws. For example, if sdv_board (index
        // 5) is absent, indices 6 to 14 are never looked up, and the message names sdv_board.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findView(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, views[0] an ImageView and the rest TextViews; any other
        // type throws ClassCastException here, after all lookups succeeded.
        return new HomeScreenBinding((LinearLayout) rootView, (ImageView) views[0], (TextView) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7],
                (TextView) views[8], (TextView) views[9], (TextView) views[10], (TextView) views[11], (TextView) views[12],
                (TextView) views[13], (TextView) views[14]);
    }
}
