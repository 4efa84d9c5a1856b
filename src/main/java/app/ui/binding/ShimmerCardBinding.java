/*
 * Wraps the ShimmerFrameLayout of one of three layouts, each reached through its own static
 * factory. Every factory looks up its required views by id through ViewFinder.findView in a fixed
 * order. A null result stops the checks and ends in a NullPointerException naming that id. A
 * factory returns only when its whole set of views was found, and the shimmer is the only view the
 * binding keeps.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

public final class ShimmerCardBinding {
    public final ShimmerFrameLayout shimmer;

    public ShimmerCardBinding(final ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    /**
     * Accepts any View and checks a single id. The shimmer lookup runs first, so a view without
     * that id throws NullPointerException before the RelativeLayout cast could throw
     * ClassCastException.
     */
    public static ShimmerCardBinding bind(final View view) {
        final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findView(view, 2131363302);
        if (shimmerFrameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363302)));
        }
        // the root view must be a RelativeLayout
        final RelativeLayout root = (RelativeLayout) view;
        // Only the shimmer goes into the binding; the cast above serves as a type check on the
        // root.
        return new ShimmerCardBinding(shimmerFrameLayout);
    }

    /**
     * Takes the root already typed as RelativeLayout, so no cast is needed. It looks for a
     * different shimmer id than bind, so the two factories accept different layouts.
     */
    public static ShimmerCardBinding bindShimmer(final RelativeLayout relativeLayout) {
        final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findView(relativeLayout, 2131363322);
        if (shimmerFrameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(relativeLayout.getResources().getResourceName(2131363322)));
        }
        return new ShimmerCardBinding(shimmerFrameLayout);
    }

    /**
     * Checks the card layout's views in a fixed order: a TextView, a MaterialCardView, six
     * ImageViews and two LinearLayouts, then the shimmer, then a long run of TextViews. All must
     * be present, though only the shimmer is returned.
     */
    public static ShimmerCardBinding bindCard(final View view) {
        // Each failing branch records its id, and the if-else chain then ends. Only the first
        // absent view is reported, by the single throw at the end, and the ids after it are not
        // looked up.
        int resourceName;
        if (((TextView) ViewFinder.findView(view, 2131361963)) == null) {
            resourceName = 2131361963;
        }
        else if (((MaterialCardView) ViewFinder.findView(view, 2131362033)) == null) {
            resourceName = 2131362033;
        }
        else if (((ImageView) ViewFinder.findView(view, 2131362472)) == null) {
            resourceName = 2131362472;
        }
        else if (((ImageView) ViewFinder.findView(view, 2131362473)) == null) {
            resourceName = 2131362473;
        }
        else if (((ImageView) ViewFinder.findView(view, 2131362503)) == null) {
            resourceName = 2131362503;
        }
        else if (((ImageView) ViewFinder.findView(view, 2131362528)) == null) {
            resourceName = 2131362528;
        }
        else if (((ImageView) ViewFinder.findView(view, 2131362581)) == null) {
            resourceName = 2131362581;
        }
        else if (((ImageView) ViewFinder.findView(view, 2131362588)) == null) {
            resourceName = 2131362588;
        }
        else if (((LinearLayout) ViewFinder.findView(view, 2131362652)) == null) {
            resourceName = 2131362652;
        }
        else if (((LinearLayout) ViewFinder.findView(view, 2131362718)) == null) {
            resourceName = 2131362718;
        }
        else {
            // The shimmer is kept in a local because the presence checks continue after it. It is
            // the value handed to the constructor once the last TextView is found.
            final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewFinder.findView(view, 2131363309);
            if (shimmerFrameLayout == null) {
                resourceName = 2131363309;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363584)) == null) {
                resourceName = 2131363584;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363588)) == null) {
                resourceName = 2131363588;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363589)) == null) {
                resourceName = 2131363589;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363590)) == null) {
                resourceName = 2131363590;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363591)) == null) {
                resourceName = 2131363591;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363593)) == null) {
                resourceName = 2131363593;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363594)) == null) {
                resourceName = 2131363594;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363595)) == null) {
                resourceName = 2131363595;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363596)) == null) {
                resourceName = 2131363596;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363598)) == null) {
                resourceName = 2131363598;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363599)) == null) {
                resourceName = 2131363599;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363600)) == null) {
                resourceName = 2131363600;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363601)) == null) {
                resourceName = 2131363601;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363602)) == null) {
                resourceName = 2131363602;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363632)) == null) {
                resourceName = 2131363632;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363633)) == null) {
                resourceName = 2131363633;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363679)) == null) {
                resourceName = 2131363679;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363680)) == null) {
                resourceName = 2131363680;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363691)) == null) {
                resourceName = 2131363691;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363844)) == null) {
                resourceName = 2131363844;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363870)) == null) {
                resourceName = 2131363870;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363872)) == null) {
                resourceName = 2131363872;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363899)) == null) {
                resourceName = 2131363899;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363910)) == null) {
                resourceName = 2131363910;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363920)) == null) {
                resourceName = 2131363920;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363921)) == null) {
                resourceName = 2131363921;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363922)) == null) {
                resourceName = 2131363922;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363923)) == null) {
                resourceName = 2131363923;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363926)) == null) {
                resourceName = 2131363926;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363930)) == null) {
                resourceName = 2131363930;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363941)) == null) {
                resourceName = 2131363941;
            }
            else if (((TextView) ViewFinder.findView(view, 2131363944)) == null) {
                resourceName = 2131363944;
            }
            else if (((TextView) ViewFinder.findView(view, 2131364050)) == null) {
                resourceName = 2131364050;
            }
            else if (((TextView) ViewFinder.findView(view, 2131364171)) == null) {
                resourceName = 2131364171;
            }
            else {
                // This is the final presence check. The RelativeLayout cast runs only after it
                // passes, so an absent view is reported as a NullPointerException even when the
                // root is some other type.
                if (((TextView) ViewFinder.findView(view, 2131364172)) != null) {
                    // the root view must be a RelativeLayout
                    final RelativeLayout root = (RelativeLayout) view;
                    return new ShimmerCardBinding(shimmerFrameLayout);
                }
                resourceName = 2131364172;
            }
        }
        // The message uses getResourceName, which resolves the recorded id to its full resource
        // name. For example, if the MaterialCardView is absent, the message names that id and none
        // of the ImageViews are looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceName)));
    }
}
