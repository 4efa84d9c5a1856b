package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * The loading placeholder of the story and blog detail screens: the shimmer included in their
 * layouts, looked up from the screen's root view.
 */
public final class ProfileBinding {
    public final ShimmerFrameLayout shimmerLayout;

    private ProfileBinding(ShimmerFrameLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    public static ProfileBinding bind(View rootView) {
        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
        if (shimmerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shimmer_layout));
        }
        return new ProfileBinding(shimmerLayout);
    }
}
