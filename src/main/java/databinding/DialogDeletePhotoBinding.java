/*
 * Inflates the delete-photo sheet and checks that its two views exist before building the binding.
 * Once built, the binding exposes the close image and the delete row as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.raldarel.melsalia.R;

/**
 * Views of the profile-photo delete sheet (dialog_delete_photo): the close image and the delete
 * row, which ProfileClickListener wires to the sheet's dismiss listeners.
 */
public final class DialogDeletePhotoBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final LinearLayout contentLayout;

    /**
     * Public and unchecked: callers that build the binding directly skip the missing-view checks
     * that inflate performs.
     */
    public DialogDeletePhotoBinding(LinearLayout root, ImageView imageView, LinearLayout contentLayout) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so the root is not attached and its own layout_* attributes have no
     * parent to resolve against.
     */
    public static DialogDeletePhotoBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_delete_photo, null, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        LinearLayout contentLayout = view.findViewById(R.id.contentLayout);
        if (imageView == null || contentLayout == null) {
            // If both views are missing, only the image view's id is reported, because the ternary
            // tests it first.
            int missing = imageView == null ? R.id.imageView : R.id.contentLayout;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
        }
        // The root is cast to LinearLayout, so a layout whose root is another type fails here with
        // ClassCastException.
        return new DialogDeletePhotoBinding((LinearLayout) view, imageView, contentLayout);
    }
}
