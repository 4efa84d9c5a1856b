package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Views of a rooms or schools section (layout 0x7f0d00f1); RoomModuleFragment looks them up and builds this.
 */
public final class BannerSingleBinding {
    public final RelativeLayout root;
    public final LinearLayout contentLayout;
    public final RecyclerView roomChips;
    public final RecyclerView subRoomGrid;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelText;

    public BannerSingleBinding(RelativeLayout root, LinearLayout contentLayout, RecyclerView roomChips, RecyclerView subRoomGrid, ShimmerFrameLayout shimmerLayout, TextView titleText, TextView subtitleText, TextView labelText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.roomChips = roomChips;
        this.subRoomGrid = subRoomGrid;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
    }

    /** The sheet that DialogDismissClick's default mode (13 and above) closes. */
    public static android.app.Dialog dialog;

    /** The room chips list, under the name CallbackAdapter scrolls. */
    public RecyclerView getRecyclerView() {
        return roomChips;
    }
}
