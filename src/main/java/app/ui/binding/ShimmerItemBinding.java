/*
 * Binds a RelativeLayout-rooted layout by checking four views by id, in order, through
 * ViewFinder.findView. bind throws a NullPointerException naming the first id not found, and on
 * success the binding keeps only the ShimmerFrameLayout.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

public final class ShimmerItemBinding {
    public final ShimmerFrameLayout shimmer;

    public ShimmerItemBinding(final ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    /**
     * The check order is a LinearLayout, a RelativeLayout, the shimmer, then another
     * RelativeLayout. The shimmer found third is what the binding holds.
     */
    public static ShimmerItemBinding bind(final RelativeLayout relativeLayout) {
        int resourceName;
        if (((LinearLayout) ViewFinder.findView(relativeLayout, 2131362067)) == null) {
            resourceName = 2131362067;
        }
        else if (((RelativeLayout) ViewFinder.findView(relativeLayout, 2131362112)) == null) {
            resourceName = 2131362112;
        }
        else {
            final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findView(relativeLayout, 2131363300);
            if (shimmerFrameLayout == null) {
                resourceName = 2131363300;
            }
            else {
                if (((RelativeLayout) ViewFinder.findView(relativeLayout, 2131363541)) != null) {
                    // Reached only when all four lookups succeeded. bind then builds the binding
                    // through the two-argument constructor.
                    return new ShimmerItemBinding(relativeLayout, shimmerFrameLayout);
                }
                resourceName = 2131363541;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(relativeLayout.getResources().getResourceName(resourceName)));
    }

    /**
     * bind uses this overload, and it sets shimmer just as the one-argument constructor does.
     */
    public ShimmerItemBinding(final RelativeLayout root, final ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }
}
