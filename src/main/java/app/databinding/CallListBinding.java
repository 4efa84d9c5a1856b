/*
 * Holds the fourteen views of the connections list layout, so they are found once rather than on
 * each use. inflate inflates the layout unattached and passes it to bind, which finds the thirteen
 * child views by id one after another and stops at the first absent one. The root itself is not
 * looked up but cast, so the layout's top view must be a RelativeLayout. Every field is final and
 * set once by the constructor, so a binding stays tied to the one view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * A list of connections (layout fragment_call_list): the call list (BradaRenFragment) and the
 * messages tab (ChatFragment). shimmerLayout holds the ShimmerFrameLayout R.id.shimmer_layout.
 */
public final class CallListBinding {
    /**
     * getRoot hands this out; bind receives it as rootView and casts it rather than searching for
     * it.
     */
    public final RelativeLayout root;
    public final TextView titleText;
    public final ImageView actionIcon;
    public final EditText searchEdit;
    /**
     * bind reads this from R.id.call_list_shimmer_layout into a RelativeLayout-typed local, so the
     * view found there must be a RelativeLayout.
     */
    public final RelativeLayout shimmerLayout;
    public final RelativeLayout contentLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView hintText;
    /**
     * The empty state's layout, icon, title and message are separate fields, so each can be set
     * without searching inside emptyLayout.
     */
    public final LinearLayout emptyLayout;
    public final ImageView listIcon;
    public final ImageView emptyIcon;
    public final TextView emptyTitle;
    public final TextView emptyMessage;

    /**
     * Only stores the views and checks none of them, so a caller building a binding directly must
     * pass non-null views itself.
     */
    public CallListBinding(RelativeLayout root, TextView titleText, ImageView actionIcon, EditText searchEdit,
            RelativeLayout shimmerLayout, RelativeLayout contentLayout, SwipeRefreshLayout swipeRefresh,
            RecyclerView recyclerView, TextView hintText, LinearLayout emptyLayout, ImageView listIcon,
            ImageView emptyIcon, TextView emptyTitle, TextView emptyMessage) {
        this.root = root;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.searchEdit = searchEdit;
        this.shimmerLayout = shimmerLayout;
        this.contentLayout = contentLayout;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.hintText = hintText;
        this.emptyLayout = emptyLayout;
        this.listIcon = listIcon;
        this.emptyIcon = emptyIcon;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
    }

    /**
     * The same view bind was given, already typed as RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToParent false, so parent only supplies layout params and the caller
     * adds the view itself; with a null parent the root's XML layout params are not applied.
     */
    public static CallListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.fragment_call_list, parent, false));
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static CallListBinding bind(View rootView) {
        // Declared outside the block so that, after a break, the throw can still read the id that
        // was last tried.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below, while a full
        // set returns from inside it; for example, if call_list_search is absent, titleText and
        // actionIcon are found first and the exception names call_list_search.
        missing: {
            // findChildViewById searches rootView's descendants; the result is assigned to a typed
            // local, so a view of another class at this id throws ClassCastException instead of
            // reaching the throw.
            id = R.id.call_list_title; TextView titleText = ViewBindings.findChildViewById(rootView, id); if (titleText == null) break missing;
            id = R.id.call_list_action_icon; ImageView actionIcon = ViewBindings.findChildViewById(rootView, id); if (actionIcon == null) break missing;
            id = R.id.call_list_search; EditText searchEdit = ViewBindings.findChildViewById(rootView, id); if (searchEdit == null) break missing;
            id = R.id.call_list_shimmer_layout; RelativeLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id); if (shimmerLayout == null) break missing;
            id = R.id.call_list_content; RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id); if (contentLayout == null) break missing;
            id = R.id.call_list_refresh; SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id); if (swipeRefresh == null) break missing;
            id = R.id.call_list_recycler; RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id); if (recyclerView == null) break missing;
            id = R.id.call_list_hint; TextView hintText = ViewBindings.findChildViewById(rootView, id); if (hintText == null) break missing;
            id = R.id.call_list_empty; LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id); if (emptyLayout == null) break missing;
            id = R.id.call_list_icon; ImageView listIcon = ViewBindings.findChildViewById(rootView, id); if (listIcon == null) break missing;
            id = R.id.call_list_empty_icon; ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id); if (emptyIcon == null) break missing;
            id = R.id.call_list_empty_title; TextView emptyTitle = ViewBindings.findChildViewById(rootView, id); if (emptyTitle == null) break missing;
            id = R.id.call_list_empty_message; TextView emptyMessage = ViewBindings.findChildViewById(rootView, id); if (emptyMessage == null) break missing;
            // Reached only when all thirteen lookups returned non-null; a root of another class
            // still throws ClassCastException at this cast.
            return new CallListBinding((RelativeLayout) rootView, titleText, actionIcon, searchEdit, shimmerLayout,
                    contentLayout, swipeRefresh, recyclerView, hintText, emptyLayout, listIcon, emptyIcon, emptyTitle, emptyMessage);
        }
        // getResourceName turns the id into its package:id/entry form, for example one ending in
        // id/call_list_hint, and throws itself if the id is not in the resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
