package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of a search suggestion row (layout search_compact_task_item): the type icon, the name and
 * the divider under it. MixedItemAdapter looks them up and builds this; kind is the row kind it
 * passes.
 */
public final class SearchCompactTaskItemBinding {
    public final RelativeLayout root;
    public final ImageView icon;
    public final TextView title;
    public final View divider;
    public final int kind;

    public SearchCompactTaskItemBinding(RelativeLayout root, ImageView icon, TextView title, View divider, int kind) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.divider = divider;
        this.kind = kind;
    }
}
