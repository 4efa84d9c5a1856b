/*
 * Keeps the views of a toolbar page in fields that one of two constructors fills from views the
 * caller has already found; no inflation or lookup happens here. The two constructors hand in
 * different widgets for the same field, such as a MaterialCheckBox or a FrameLayout for checkBox,
 * and a Spinner or a TextView for spinner. That is why many fields are typed View, ViewGroup or
 * Object, and callers must test types before casting. rowBadge is the one field the second
 * constructor sets to null.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class ToolbarPageBinding {
    /** The layout's root: a FrameLayout from the first constructor, a LinearLayout from the second. */
    public final View root;
    /**
     * A MaterialCheckBox from the first constructor and a FrameLayout from the second.
     */
    public final View checkBox;
    public final View input;
    public final View container;
    public final ImageView thumbnail;
    public final ImageView icon;
    public final View overlay;
    public final View emptyView;
    public final View errorView;
    public final LinearLayout header;
    public final RecyclerView list;
    /**
     * ViewGroup because it takes the second RecyclerView or a FrameLayout; in the first form it is
     * the same object as rowBadge.
     */
    public final ViewGroup footer;
    public final View banner;
    public final ViewGroup panel;
    public final ViewGroup sidePanel;
    /**
     * Object because the first constructor stores a ShimmerRowBinding, which is not a View, and
     * the second a NestedScrollView.
     */
    public final Object bottomBar;
    /**
     * A Spinner from the first constructor, a TextView from the second.
     */
    public final View spinner;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * tabs and toolbar hold a TabLayout and a MaterialToolbar in the first form, but TextViews in
     * the second.
     */
    public final View tabs;
    public final View toolbar;
    public final TextView title;
    public final TextView subtitle;
    public final TextView status;
    public final TextView caption;
    /** The RFQ list's recycler (the second recycler of the first form); null in the second form. */
    public final RecyclerView rowBadge;

    /**
     * Each field takes the argument in the matching position; the extra ImageViews go to the
     * View-typed overlay, emptyView and errorView.
     */
    public ToolbarPageBinding(FrameLayout frameLayout, MaterialCheckBox check, EditText editText, View view, ImageView imageView,
            ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout,
            RecyclerView recyclerView, RecyclerView recyclerView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2,
            RelativeLayout relativeLayout3, ShimmerRowBinding bar, Spinner spinner, SwipeRefreshLayout swipeRefreshLayout,
            TabLayout tabLayout, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, TextView helperText,
            AppCompatTextView counterText) {
        this.root = frameLayout;
        this.checkBox = check;
        this.input = editText;
        this.container = view;
        this.thumbnail = imageView;
        this.icon = imageView2;
        this.overlay = imageView3;
        this.emptyView = imageView4;
        this.errorView = imageView5;
        this.header = linearLayout;
        this.list = recyclerView;
        this.footer = recyclerView2;
        this.banner = relativeLayout;
        this.panel = relativeLayout2;
        this.sidePanel = relativeLayout3;
        this.bottomBar = bar;
        this.spinner = spinner;
        this.refreshLayout = swipeRefreshLayout;
        this.tabs = tabLayout;
        this.toolbar = toolbar;
        this.title = titleText;
        this.subtitle = subtitleText;
        this.status = helperText;
        this.caption = counterText;
        // The same RecyclerView already stored as footer, so both fields reference one object.
        this.rowBadge = recyclerView2;
    }

    /**
     * Seven FrameLayouts fill checkBox through footer, and three TextViews go to spinner, tabs and
     * toolbar.
     */
    public ToolbarPageBinding(LinearLayout linearLayout, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3,
            FrameLayout frameLayout4, FrameLayout frameLayout5, FrameLayout frameLayout6, FrameLayout frameLayout7,
            ImageView imageView, ImageView imageView2, ShapeableImageView shapeableImageView, LinearLayout linearLayout2,
            LinearLayout linearLayout3, LinearLayout linearLayout4, NestedScrollView nestedScrollView, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout, TextView titleText, TextView subtitleText, TextView helperText,
            TextView counterText, TextView errorText, TextView summaryText, TextView emptyText) {
        this.root = linearLayout;
        this.checkBox = frameLayout;
        this.input = frameLayout2;
        this.container = frameLayout3;
        this.overlay = frameLayout4;
        this.emptyView = frameLayout5;
        this.errorView = frameLayout6;
        this.footer = frameLayout7;
        this.thumbnail = imageView;
        this.icon = imageView2;
        this.banner = shapeableImageView;
        this.header = linearLayout2;
        this.panel = linearLayout3;
        this.sidePanel = linearLayout4;
        this.bottomBar = nestedScrollView;
        this.list = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.title = titleText;
        this.subtitle = subtitleText;
        this.status = helperText;
        this.spinner = counterText;
        this.tabs = errorText;
        this.toolbar = summaryText;
        this.caption = emptyText;
        // Assigned explicitly because the field is final; after this constructor, any use of
        // rowBadge needs a null check.
        this.rowBadge = null;
    }
}
