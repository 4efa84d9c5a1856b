package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Three layouts under one class, told apart by how it is made; fields of the other layouts are
 * null. inflate(inflater) gives the top-suppliers list page (layout fragment_top_suppliers);
 * inflate(inflater, parent, attach) gives a company card of the rankings (layout
 * item_ranking_company); the constructor with the head-of-school inputs is built by
 * SchoolDetailsFragment from its own lookups.
 */
public final class ProductCardBinding {
    public final View root;
    // Top-suppliers page
    public final RecyclerView recyclerView;
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final ShimmerFrameLayout shimmerLayout;
    // Rankings company card
    public final LinearLayout layout;
    public final ImageView imCompany;
    public final TextView title;
    // Head-of-school form
    public final Button saveButton;
    public final EditText hosNumberInput;
    public final EditText hosEmailInput;
    public final EditText hosNameInput;
    public final TextView typeText;
    public final ImageView typeIcon;

    private ProductCardBinding(View root, RecyclerView recyclerView, ImageView emptyImage, TextView emptyText,
            ShimmerFrameLayout shimmerLayout, LinearLayout layout, ImageView imCompany, TextView title, Button saveButton,
            EditText hosNumberInput, EditText hosEmailInput, EditText hosNameInput, TextView typeText, ImageView typeIcon) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.shimmerLayout = shimmerLayout;
        this.layout = layout;
        this.imCompany = imCompany;
        this.title = title;
        this.saveButton = saveButton;
        this.hosNumberInput = hosNumberInput;
        this.hosEmailInput = hosEmailInput;
        this.hosNameInput = hosNameInput;
        this.typeText = typeText;
        this.typeIcon = typeIcon;
    }

    /** The head-of-school form, from SchoolDetailsFragment's lookups. */
    public ProductCardBinding(LinearLayout root, Button saveButton, EditText hosNumberInput, EditText hosEmailInput,
            EditText hosNameInput, TextView typeText, ImageView typeIcon) {
        this(root, null, null, null, null, null, null, null, saveButton, hosNumberInput, hosEmailInput, hosNameInput,
                typeText, typeIcon);
    }

    /** The top-suppliers list page. */
    public static ProductCardBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_top_suppliers, null, false);
        int id;
        missing: {
            id = R.id.top_suppliers_recycler; RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id); if (recyclerView == null) break missing;
            id = R.id.top_suppliers_empty_image; ImageView emptyImage = ViewBindings.findChildViewById(rootView, id); if (emptyImage == null) break missing;
            id = R.id.top_suppliers_empty_text; TextView emptyText = ViewBindings.findChildViewById(rootView, id); if (emptyText == null) break missing;
            id = R.id.top_suppliers_shimmer; ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id); if (shimmer == null) break missing;
            return new ProductCardBinding(rootView, recyclerView, emptyImage, emptyText, shimmer, null, null, null, null,
                    null, null, null, null, null);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** A company card of the rankings. */
    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_ranking_company, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        missing: {
            id = R.id.ranking_company_layout; LinearLayout layout = ViewBindings.findChildViewById(rootView, id); if (layout == null) break missing;
            id = R.id.ranking_company_image; ImageView imCompany = ViewBindings.findChildViewById(rootView, id); if (imCompany == null) break missing;
            id = R.id.ranking_company_title; TextView title = ViewBindings.findChildViewById(rootView, id); if (title == null) break missing;
            id = R.id.ranking_company_sub_category; TextView subCategory = ViewBindings.findChildViewById(rootView, id); if (subCategory == null) break missing;
            ProductCardBinding binding = new ProductCardBinding(rootView, null, null, null, null, layout, imCompany, title, null, null, null,
                    null, null, null);
            binding.subCategory = subCategory;
            return binding;
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /** Rankings company card: the parent category under the title (set by the card's inflate only). */
    public TextView subCategory;

    /** Rankings company card: the picture, which a tap on the parent category is passed on to. */
    public ImageView getImageView() {
        return imCompany;
    }
}
