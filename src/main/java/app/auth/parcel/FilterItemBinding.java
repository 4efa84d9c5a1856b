package app.auth.parcel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.raldarel.melsalia.R;

/**
 * Views of a filter chip row (layout filter_item: a LinearLayout around one text). The same name
 * also serves the callers that pass it around as an option listener (owner and callback) and
 * declare their single-choice callback through SingleFilterItemClickListener; those forms hold no
 * views.
 */
public final class FilterItemBinding {
    public final LinearLayout rootLayout;
    public final AppCompatTextView textView;
    /** What the row stands for, as its adapter passes it. */
    public final int kind;
    public final boolean selected;
    public final Object owner;
    public final Object callback;

    /** A single-choice filter list reports the option tapped, or a clear of the filter. */
    public interface SingleFilterItemClickListener {
        void onCategoryClick(String selectedItem, boolean isClearFilter);
    }

    public FilterItemBinding(LinearLayout rootLayout, AppCompatTextView textView, int kind, boolean selected) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.kind = kind;
        this.selected = selected;
        this.owner = null;
        this.callback = null;
    }

    public FilterItemBinding(Object owner, Object callback) {
        this.rootLayout = null;
        this.textView = null;
        this.kind = 0;
        this.selected = false;
        this.owner = owner;
        this.callback = callback;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.filter_item, parent, false);
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textView));
        }
        return new FilterItemBinding((LinearLayout) rootView, textView, 0, false);
    }
}
