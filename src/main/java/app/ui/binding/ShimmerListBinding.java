/*
 * Checks a list layout's containers, RecyclerView, shimmer and a TextView by id, in that order,
 * through ViewFinder.findView. bind throws a NullPointerException naming the first absent id, and
 * on success keeps only the ShimmerFrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

public final class ShimmerListBinding {
    public final ShimmerFrameLayout shimmer;

    public ShimmerListBinding(final ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    /**
     * The three LinearLayouts and the RecyclerView must be present before the shimmer is even
     * looked up. Each failing check records its id for the throw at the end.
     */
    public static ShimmerListBinding bind(final View view) {
        int resourceName;
        if (((LinearLayout) ViewFinder.findView(view, 2131362179)) == null) {
            resourceName = 2131362179;
        }
        else if (((LinearLayout) ViewFinder.findView(view, 2131362787)) == null) {
            resourceName = 2131362787;
        }
        else if (((LinearLayout) ViewFinder.findView(view, 2131362791)) == null) {
            resourceName = 2131362791;
        }
        else if (((RecyclerView) ViewFinder.findView(view, 2131363125)) == null) {
            resourceName = 2131363125;
        }
        else {
            // The shimmer is the only reference carried past the checks. The TextView after it is
            // a presence check only.
            final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findView(view, 2131363303);
            if (shimmerFrameLayout == null) {
                resourceName = 2131363303;
            }
            else {
                if (((TextView) ViewFinder.findView(view, 2131363612)) != null) {
                    // the root view must be a RelativeLayout
                    final RelativeLayout root = (RelativeLayout) view;
                    // The root cast above runs only after all six lookups succeeded, so an absent
                    // view is reported before a root of the wrong type.
                    return new ShimmerListBinding(shimmerFrameLayout);
                }
                resourceName = 2131363612;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceName)));
    }
}
