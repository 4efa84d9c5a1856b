/*
 * Holds the two buttons of dialog_action_buttons. Both inflate overloads inflate the layout and
 * pass its root to bind, which looks each button up and builds the binding.
 */
package app.enquiry.send2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.raldarel.melsalia.R;

/**
 * Two-button sheet of the company page (connect by call or send an enquiry).
 */
public final class DialogActionBinding {
   public final LinearLayout root;
   public final View buttonFirst;
   public final View buttonSecond;

   public DialogActionBinding(LinearLayout root, View buttonFirst, View buttonSecond) {
      this.root = root;
      this.buttonFirst = buttonFirst;
      this.buttonSecond = buttonSecond;
   }

   public LinearLayout getRoot() {
      return root;
   }

   /**
    * With no parent, the root's layout_ attributes have no container to become LayoutParams.
    */
   public static DialogActionBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is inflated with attach false and added by hand, so a non-null parent still
      // sets the root's LayoutParams type; attachToParent true with a null parent fails at
      // addView.
      View view = inflater.inflate(R.layout.dialog_action_buttons, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static DialogActionBinding bind(View view) {
      View buttonFirst = view.findViewById(R.id.buttonFirst);
      if (buttonFirst == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.buttonFirst));
      }
      // buttonFirst is checked before buttonSecond is searched for, so when both are absent the
      // message names only buttonFirst.
      View buttonSecond = view.findViewById(R.id.buttonSecond);
      if (buttonSecond == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.buttonSecond));
      }
      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogActionBinding((LinearLayout) view, buttonFirst, buttonSecond);
   }
}
