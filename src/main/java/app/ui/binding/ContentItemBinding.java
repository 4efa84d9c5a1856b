package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * A one-text row (layout content_item): a chip-like label that lists of filters, groups and notifications bind.
 */
public final class ContentItemBinding {
    public final LinearLayout root;
    public final TextView label;
    /** The same view as label, under the name another caller reads. */
    public final TextView filterText;
    /** The same view as label, under the name another caller reads. */
    public final TextView nameText;

    public ContentItemBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
        this.filterText = label;
        this.nameText = label;
    }

    public static ContentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.content_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ContentItemBinding bind(View rootView) {
        int id;
        missing: {
            id = 2131363858; TextView label = ViewBindings.findChildViewById(rootView, id); if (label == null) break missing;
            return new ContentItemBinding((LinearLayout) rootView, label);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** The same view as label, under the name the RFQ product form row reads. */
    public TextView getActionView() {
        return label;
    }
}
