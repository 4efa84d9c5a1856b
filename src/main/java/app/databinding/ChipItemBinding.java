/*
 * Binds the one-text chip layout: inflate builds the view unattached, adds it to parent only on
 * request, then bind looks up its single TextView and wraps it with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of a room, school or category chip (sections 9, 14, 23, 26) (layout item_home_chip), as HomeComponentAdapter reads them.
 */
public final class ChipItemBinding {
    public final LinearLayout root;
    public final TextView tvChip;

    public ChipItemBinding(LinearLayout root, TextView tvChip) {
        this.root = root;
        this.tvChip = tvChip;
    }

    /**
     * Passes a null parent and no attach, so no parent layout params apply.
     */
    public static ChipItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChipItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Always inflates unattached and adds the view afterwards; with attachToParent true, a null
     * parent throws NullPointerException at addView.
     */
    public static ChipItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_home_chip, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ChipItemBinding bind(View rootView) {
        int id;
        missing: {
            // If hc_chip_tv_chip is absent, the break leads to the throw that names it; a root
            // that is not a LinearLayout throws ClassCastException at the cast.
            id = R.id.hc_chip_tv_chip; TextView tvChip = ViewBindings.findChildViewById(rootView, id); if (tvChip == null) break missing;
            return new ChipItemBinding((LinearLayout) rootView, tvChip);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
