/*
 * Lets either home supplier cell be held under one binding type. Each inflate method inflates its
 * own layout unattached, looks up its three children in turn and passes null for the other
 * layout's three fields. A caller must know which method built the binding before reading a field.
 * The private constructor leaves these two methods as the only way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.raldarel.melsalia.R;

/**
 * Two home supplier cells under one class: inflateCompany gives a supplier card (layout
 * item_home_company: cardCompany, ivCompanyLogo, tvCompanyName) and inflateState a state tile
 * (layout item_home_state: llState, ivState, tvStateName). Fields of the other layout are null.
 */
public final class CompanyStateBinding {
    /**
     * Typed as plain View, since neither inflate method casts its root to a particular class.
     */
    public final View root;
    public final CardView cardCompany;
    public final ImageView ivCompanyLogo;
    public final TextView tvCompanyName;
    public final LinearLayout llState;
    public final ImageView ivState;
    public final TextView tvStateName;

    private CompanyStateBinding(View root, CardView cardCompany, ImageView ivCompanyLogo, TextView tvCompanyName,
            LinearLayout llState, ImageView ivState, TextView tvStateName) {
        this.root = root;
        this.cardCompany = cardCompany;
        this.ivCompanyLogo = ivCompanyLogo;
        this.tvCompanyName = tvCompanyName;
        this.llState = llState;
        this.ivState = ivState;
        this.tvStateName = tvStateName;
    }

    /**
     * parent is only read for layout params; the view is never added to it, so the caller attaches
     * it.
     */
    public static CompanyStateBinding inflateCompany(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_home_company, parent, false);
        int id;
        missing: {
            // Lookups run card, logo, name; the first missing one breaks to the throw, so a layout
            // lacking both hc_company_logo and hc_company_name reports only hc_company_logo.
            id = R.id.hc_company_card; CardView card = ViewBindings.findChildViewById(rootView, id); if (card == null) break missing;
            id = R.id.hc_company_logo; ImageView logo = ViewBindings.findChildViewById(rootView, id); if (logo == null) break missing;
            id = R.id.hc_company_name; TextView name = ViewBindings.findChildViewById(rootView, id); if (name == null) break missing;
            return new CompanyStateBinding(rootView, card, logo, name, null, null, null);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Same steps as inflateCompany on item_home_state, filling the last three fields and leaving
     * the company fields null.
     */
    public static CompanyStateBinding inflateState(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_home_state, parent, false);
        int id;
        missing: {
            id = R.id.hc_state_layout; LinearLayout layout = ViewBindings.findChildViewById(rootView, id); if (layout == null) break missing;
            id = R.id.hc_state_image; ImageView image = ViewBindings.findChildViewById(rootView, id); if (image == null) break missing;
            id = R.id.hc_state_name; TextView name = ViewBindings.findChildViewById(rootView, id); if (name == null) break missing;
            return new CompanyStateBinding(rootView, null, null, null, layout, image, name);
        }
        // Reached only through a break, with id still set to the view that was not found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
