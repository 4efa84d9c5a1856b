package app.ui.binding;

import android.view.View;

/** An included section of a layout, held by the binding of the layout around it. */
public final class IncludedLayoutBinding {
    public final View root;

    private IncludedLayoutBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public static IncludedLayoutBinding bind(View view) {
        return new IncludedLayoutBinding(view);
    }

    public static IncludedLayoutBinding bindSection(View view) {
        return bind(view);
    }
}
