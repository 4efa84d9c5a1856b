/*
 * Holds the title and category list views of the dialog_post_rfq_category layout. inflate always
 * inflates without attaching, adds the view to the parent itself when asked, and then passes the
 * view to bind. bind finds both views by id and fails at once if either is missing.
 */
package rfqcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.raldarel.melsalia.R;

/**
 * Binding of the RFQ category picker (PostRfqCategoryDialog): the chosen category's name over the
 * category tree.
 */
public final class PostRfqCategoryDialogBinding {
   public final LinearLayout root;
   public final TextView tvTitle;
   public final RecyclerView categoriesList;

   public PostRfqCategoryDialogBinding(LinearLayout root, TextView tvTitle, RecyclerView categoriesList) {
      this.root = root;
      this.tvTitle = tvTitle;
      this.categoriesList = categoriesList;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static PostRfqCategoryDialogBinding inflate(LayoutInflater inflater) {
      // PostRfqCategoryDialog sets the result as the bottom sheet's content itself, so no parent
      // is given here.
      return inflate(inflater, null, false);
   }

   public static PostRfqCategoryDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.dialog_post_rfq_category, parent, false);
      // Passing attachToParent true requires a non-null parent.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static PostRfqCategoryDialogBinding bind(View view) {
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvTitle));
      }
      RecyclerView categoriesList = view.findViewById(R.id.categoriesList);
      if (categoriesList == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.categoriesList));
      }
      // The layout's root must be a LinearLayout; any other root fails this cast with a
      // ClassCastException.
      return new PostRfqCategoryDialogBinding((LinearLayout) view, tvTitle, categoriesList);
   }
}
