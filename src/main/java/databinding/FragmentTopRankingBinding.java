/*
 * A plain holder for the top-ranking tab's root, its list and the shimmer placeholder. It has no
 * inflate or bind, so the fragment supplies all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Views of the top-ranking tab (layout 0x7f0d0101); TopRankingFragment looks them up and builds this.
 */
public final class FragmentTopRankingBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Stores the views as given, with no null checks.
     */
    public FragmentTopRankingBinding(RelativeLayout root, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
    }
}
