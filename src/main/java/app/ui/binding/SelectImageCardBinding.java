/*
 * Inflates one thumbnail card, checks that its image child exists and wraps both; the card is the
 * layout's root, so no lookup is needed for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.raldarel.melsalia.R;

/**
 * One thumbnail of the full image screen's strip (layout select_image_card): the card that is
 * highlighted for the selected image and the image in it.
 */
public final class SelectImageCardBinding {
    public final CardView root;
    public final CardView card;
    public final ImageView image;

    public SelectImageCardBinding(CardView root, ImageView image) {
        this.root = root;
        // card and root are one CardView, so a change made through card is a change to root.
        this.card = root;
        this.image = image;
    }

    public static SelectImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.select_image_card, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // With a single lookup, id is set once and the exception always names select_image.
        int id = R.id.select_image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SelectImageCardBinding((CardView) rootView, image);
    }
}
