/*
 * Two factories bind row layouts by looking up views by id through ViewFinder.findView. Each
 * throws a NullPointerException naming the first id not found. The two factories use different
 * shimmer ids, and each binding keeps only one ShimmerFrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

public final class ShimmerRowBinding {
    public final ShimmerFrameLayout shimmer;

    public ShimmerRowBinding(final ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    public static ShimmerRowBinding bind(final View view) {
        final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findView(view, 2131363312);
        if (shimmerFrameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363312)));
        }
        // Casting to RelativeLayout inside the call makes a root of another type throw
        // ClassCastException. That happens only after the shimmer lookup has succeeded.
        return new ShimmerRowBinding((RelativeLayout) view, shimmerFrameLayout);
    }

    /**
     * Checks a LinearLayout, a RelativeLayout and then two ShimmerFrameLayouts, in that order. The
     * first of the two shimmers is the one the binding keeps.
     */
    public static ShimmerRowBinding bindItem(final RelativeLayout relativeLayout) {
        int resourceName;
        if (((LinearLayout) ViewFinder.findView(relativeLayout, 2131362817)) == null) {
            resourceName = 2131362817;
        }
        else if (((RelativeLayout) ViewFinder.findView(relativeLayout, 2131363230)) == null) {
            resourceName = 2131363230;
        }
        else {
            final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findView(relativeLayout, 2131363304);
            if (shimmerFrameLayout == null) {
                resourceName = 2131363304;
            }
            else {
                // The second ShimmerFrameLayout must exist, but the binding holds the one found
                // just before it.
                if (((ShimmerFrameLayout) ViewFinder.findView(relativeLayout, 2131363305)) != null) {
                    return new ShimmerRowBinding(relativeLayout, shimmerFrameLayout);
                }
                resourceName = 2131363305;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(relativeLayout.getResources().getResourceName(resourceName)));
    }

    public ShimmerRowBinding(final RelativeLayout root, final ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }
}
