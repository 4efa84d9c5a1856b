/*
 * Inflates one rating row and checks its three children inside inflate itself. There is no
 * separate bind, so a row can only be built through inflate or by passing views to the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * One rating row of a store's ratings (layout seekbar_idval_item): the rating's name, its value and a bar showing it.
 */
public final class SeekbarIdvalBinding {
    public final LinearLayout root;
    public final TextView idText;
    public final TextView valueText;
    public final SeekBar seekBar;

    public SeekbarIdvalBinding(LinearLayout root, TextView idText, TextView valueText, SeekBar seekBar) {
        this.root = root;
        this.idText = idText;
        this.valueText = valueText;
        this.seekBar = seekBar;
    }

    public static SeekbarIdvalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; with attachToParent true, parent must be non-null and receives
        // the row through addView.
        View rootView = inflater.inflate(R.layout.seekbar_idval_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Lookups run name, value, bar. id holds the one being tried, so the first null breaks out
        // with that id, and the throw below names it.
        missing: {
            id = R.id.seekbarIdvalName; TextView idText = ViewBindings.findChildViewById(rootView, id); if (idText == null) break missing;
            id = R.id.seekbarIdvalValue; TextView valueText = ViewBindings.findChildViewById(rootView, id); if (valueText == null) break missing;
            id = R.id.seekbarIdvalBar; SeekBar seekBar = ViewBindings.findChildViewById(rootView, id); if (seekBar == null) break missing;
            return new SeekbarIdvalBinding((LinearLayout) rootView, idText, valueText, seekBar);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
