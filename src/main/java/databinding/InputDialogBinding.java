package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.raldarel.melsalia.R;

/**
 * Binding of the one-field name dialog (new wishlist group, search text): the input and the error
 * line under it (ActionClickListener3, actions 0 and 7).
 */
public final class InputDialogBinding {
   public final LinearLayout root;
   public final EditText etInput;
   public final TextView tvError;

   public InputDialogBinding(LinearLayout root, EditText etInput, TextView tvError) {
      this.root = root;
      this.etInput = etInput;
      this.tvError = tvError;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static InputDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.input_dialog, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static InputDialogBinding bind(View view) {
      EditText etInput = view.findViewById(R.id.etInput);
      if (etInput == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.etInput));
      }
      TextView tvError = view.findViewById(R.id.tvError);
      if (tvError == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tvError));
      }
      return new InputDialogBinding((LinearLayout) view, etInput, tvError);
   }
}
