package layouts;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One selectable option row (category_item_new): the row, its check icon and its title. The row
 * itself is also the clickable container.
 */
public final class CategoryBinding {
    public final LinearLayout root;
    public final ImageView checkIcon;
    public final LinearLayout container;
    public final TextView title;

    public CategoryBinding(LinearLayout root, ImageView checkIcon, LinearLayout container, TextView title) {
        this.root = root;
        this.checkIcon = checkIcon;
        this.container = container;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
