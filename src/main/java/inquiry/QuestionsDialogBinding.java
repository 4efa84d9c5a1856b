/*
 * Wraps the inflated ready-questions layout in typed fields. Both inflate overloads end in bind,
 * which finds the message field and the question list by id and casts the root to LinearLayout.
 * The one-argument inflate passes a null parent and no attaching, so the view is left detached.
 */
package inquiry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.raldarel.melsalia.R;

/**
 * Binding of the ready-questions sheet (QuestionsDialog): the message being written and the questions
 * that a tap appends to it.
 */
public final class QuestionsDialogBinding {
   public final LinearLayout root;
   public final EditText messageEdit;
   public final RecyclerView questionsList;

   public QuestionsDialogBinding(LinearLayout root, EditText messageEdit, RecyclerView questionsList) {
      this.root = root;
      this.messageEdit = messageEdit;
      this.questionsList = questionsList;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static QuestionsDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static QuestionsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so view is the layout's root, not the parent, and attaching
      // is explicit below.
      View view = inflater.inflate(R.layout.dialog_enquiry_questions, parent, false);
      if (attachToParent) {
         // parent must be non-null here; a null parent with attachToParent true throws
         // NullPointerException.
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static QuestionsDialogBinding bind(View view) {
      EditText messageEdit = view.findViewById(R.id.messageEdit);
      if (messageEdit == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.messageEdit));
      }
      RecyclerView questionsList = view.findViewById(R.id.questionsList);
      if (questionsList == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.questionsList));
      }
      // A root of another view class fails this cast with ClassCastException.
      return new QuestionsDialogBinding((LinearLayout) view, messageEdit, questionsList);
   }
}
