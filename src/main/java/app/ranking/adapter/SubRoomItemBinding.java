/*
 * Wraps the three child views of an inflated sub-room tile, plus its root, for a view holder to
 * read. Inflation goes through the three-argument inflate, which leaves attaching to an explicit
 * addView and then calls bind to resolve the children by id.
 */
package app.ranking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of a sub-room or school category tile (section 10) (layout item_home_sub_room), as HomeComponentAdapter reads them.
 */
public final class SubRoomItemBinding {
    /**
     * The tile's top view, which the holder passes to RecyclerView as its item view.
     */
    public final LinearLayout root;
    public final CardView cardView;
    public final ImageView ivImage;
    public final TextView tvName;

    public SubRoomItemBinding(LinearLayout root, CardView cardView, ImageView ivImage, TextView tvName) {
        this.root = root;
        this.cardView = cardView;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    public static SubRoomItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubRoomItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static SubRoomItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below attaches the view, so
        // rootView stays the value that is bound.
        View rootView = inflater.inflate(R.layout.item_home_sub_room, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static SubRoomItemBinding bind(View rootView) {
        // Each lookup overwrites id before testing, so when tvName is absent the exception names
        // hc_sub_room_tv_name.
        int id;
        missing: {
            id = R.id.hc_sub_room_card_view; CardView cardView = ViewBindings.findChildViewById(rootView, id); if (cardView == null) break missing;
            id = R.id.hc_sub_room_iv_image; ImageView ivImage = ViewBindings.findChildViewById(rootView, id); if (ivImage == null) break missing;
            id = R.id.hc_sub_room_tv_name; TextView tvName = ViewBindings.findChildViewById(rootView, id); if (tvName == null) break missing;
            // Requires the root itself to be a LinearLayout; any other root fails this cast.
            return new SubRoomItemBinding((LinearLayout) rootView, cardView, ivImage, tvName);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
