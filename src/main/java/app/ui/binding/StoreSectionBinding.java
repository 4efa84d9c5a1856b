package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * A titled section with a horizontal list and a view-all image (layout 0x7f0d0168). HomeSectionAdapter builds it from its own lookups; HomeComponentAdapter inflates it and reads the same views as tvTitle, rvItems and viewAll.
 */
public final class StoreSectionBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final RecyclerView recycler;
    public final TextView title;
    /** The same view as image, under the name another caller reads. */
    public final ImageView viewAll;
    /** The same view as recycler, under the name another caller reads. */
    public final RecyclerView rvItems;
    /** The same view as title, under the name another caller reads. */
    public final TextView tvTitle;

    public StoreSectionBinding(ConstraintLayout root, ImageView image, RecyclerView recycler, TextView title) {
        this.root = root;
        this.image = image;
        this.recycler = recycler;
        this.title = title;
        this.viewAll = image;
        this.rvItems = recycler;
        this.tvTitle = title;
    }

    public static StoreSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StoreSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static StoreSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.layout_7f0d0168, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static StoreSectionBinding bind(View rootView) {
        int id;
        missing: {
            id = 2131362467; ImageView image = ViewBindings.findChildViewById(rootView, id); if (image == null) break missing;
            id = 2131363111; RecyclerView recycler = ViewBindings.findChildViewById(rootView, id); if (recycler == null) break missing;
            id = 2131364113; TextView title = ViewBindings.findChildViewById(rootView, id); if (title == null) break missing;
            return new StoreSectionBinding((ConstraintLayout) rootView, image, recycler, title);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
