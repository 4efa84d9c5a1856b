package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Views of a home supplier section, prime, elite or by state (layout section_suppliers), as app.supplier.list.SupplierListFragment reads them.
 */
public final class ContactSupplierDialogBinding {
    public final RelativeLayout root;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final RecyclerView recyclerPrime;
    public final RecyclerView recyclerElite;
    public final ShimmerFrameLayout shimmerLayout;

    public ContactSupplierDialogBinding(RelativeLayout root, LinearLayout contentLayout, TextView titleText, ImageView imageFirst, ImageView imageSecond, RecyclerView recyclerPrime, RecyclerView recyclerElite, ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.recyclerPrime = recyclerPrime;
        this.recyclerElite = recyclerElite;
        this.shimmerLayout = shimmerLayout;
    }

    public static ContactSupplierDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactSupplierDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ContactSupplierDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.section_suppliers, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static ContactSupplierDialogBinding bind(View rootView) {
        int id;
        missing: {
            id = R.id.suppliers_content; LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id); if (contentLayout == null) break missing;
            id = R.id.suppliers_title; TextView titleText = ViewBindings.findChildViewById(rootView, id); if (titleText == null) break missing;
            id = R.id.suppliers_image_first; ImageView imageFirst = ViewBindings.findChildViewById(rootView, id); if (imageFirst == null) break missing;
            id = R.id.suppliers_image_second; ImageView imageSecond = ViewBindings.findChildViewById(rootView, id); if (imageSecond == null) break missing;
            id = R.id.recycler_prime; RecyclerView recyclerPrime = ViewBindings.findChildViewById(rootView, id); if (recyclerPrime == null) break missing;
            id = R.id.recycler_elite; RecyclerView recyclerElite = ViewBindings.findChildViewById(rootView, id); if (recyclerElite == null) break missing;
            id = R.id.suppliers_shimmer; ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id); if (shimmerLayout == null) break missing;
            return new ContactSupplierDialogBinding((RelativeLayout) rootView, contentLayout, titleText, imageFirst, imageSecond, recyclerPrime, recyclerElite, shimmerLayout);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
