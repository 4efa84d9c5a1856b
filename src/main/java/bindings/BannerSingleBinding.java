/*
 * Holds the views of the connections screen as public final fields. inflate builds the layout with
 * no parent and hands its root to bind. bind finds each of the six child views by id and builds
 * the holder only when every one is found, so a complete holder never has a null field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.raldarel.melsalia.R;

/**
 * All connections with one company (layout activity_all_connections), bound by
 * AllConnectionsActivity.
 */
public final class BannerSingleBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final TextView title;
    public final ImageView ivSearch;
    public final TextView actionText;
    public final TextView actionButton;
    public final ImageView actionImage;

    public BannerSingleBinding(LinearLayout root, MaterialToolbar toolbar, TextView title, ImageView ivSearch,
            TextView actionText, TextView actionButton, ImageView actionImage) {
        this.root = root;
        this.toolbar = toolbar;
        this.title = title;
        this.ivSearch = ivSearch;
        this.actionText = actionText;
        this.actionButton = actionButton;
        this.actionImage = actionImage;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BannerSingleBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_all_connections, null, false));
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static BannerSingleBinding bind(View rootView) {
        int id;
        // A labelled block: any break skips the return and falls through to the throw, with id
        // still holding the id that was looked up last.
        missing: {
            id = R.id.connections_toolbar; MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id); if (toolbar == null) break missing;
            id = R.id.connections_title; TextView title = ViewBindings.findChildViewById(rootView, id); if (title == null) break missing;
            id = R.id.connections_search; ImageView ivSearch = ViewBindings.findChildViewById(rootView, id); if (ivSearch == null) break missing;
            id = R.id.connections_action_text; TextView actionText = ViewBindings.findChildViewById(rootView, id); if (actionText == null) break missing;
            id = R.id.connections_action_button; TextView actionButton = ViewBindings.findChildViewById(rootView, id); if (actionButton == null) break missing;
            id = R.id.connections_action_image; ImageView actionImage = ViewBindings.findChildViewById(rootView, id); if (actionImage == null) break missing;
            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here rather than the missing-view exception.
            return new BannerSingleBinding((LinearLayout) rootView, toolbar, title, ivSearch, actionText, actionButton, actionImage);
        }
        // getResourceName gives the full package:id/name form, so the message names the exact view
        // that was not found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
