/*
 * Gives the contact sheet references to its root and two text buttons. inflate builds
 * dialog_contact_options and passes the root to bind, which looks up both buttons among the root's
 * children and throws, naming the id, if either is absent. There is no getRoot, so callers read
 * the root field directly.
 */
package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * The two-choice contact sheet of the listing screen (layout dialog_contact_options).
 */
public final class ContactDialogBinding {
    public final LinearLayout root;
    public final TextView firstButton;
    public final TextView secondButton;

    /**
     * Stores the views unchecked; bind is the path that rules out nulls.
     */
    public ContactDialogBinding(LinearLayout root, TextView firstButton, TextView secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public static ContactDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the call returns the sheet's own root for bind to search.
        View rootView = inflater.inflate(R.layout.dialog_contact_options, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ContactDialogBinding bind(View rootView) {
        // Holds the id last tried, so after a break it is the id of the missing view.
        int id;
        missing: {
            // If the first button is found but the second is not, the break leaves the second
            // button's id in the local, and the message names that one.
            id = R.id.contact_first_button; TextView firstButton = ViewBindings.findChildViewById(rootView, id); if (firstButton == null) break missing;
            id = R.id.contact_second_button; TextView secondButton = ViewBindings.findChildViewById(rootView, id); if (secondButton == null) break missing;
            // The sheet's root element must be a LinearLayout for this cast to succeed.
            return new ContactDialogBinding((LinearLayout) rootView, firstButton, secondButton);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
