package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A titled section of a company's details (HomeSectionAdapter TOP_RANK): the section's title and
 * the list of its key-value rows.
 */
public final class TopRankBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView title;

    public TopRankBinding(LinearLayout root, RecyclerView recyclerView, TextView title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
    }
}
