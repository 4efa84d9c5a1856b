/*
 * Holds ready references to the twenty-one views of the fragment_post_rfq layout, plus its root,
 * so the screen's code can read and drive the form without repeated id lookups. inflate turns the
 * layout into a view tree and hands it to bind. bind resolves each id below the root in a fixed
 * order, throws on the first id it cannot find, and passes the results to the constructor in that
 * same order. The constructor stores them and publishes three of them again under a second name,
 * so code written against either name reaches the same widget. Fields are final, so a binding
 * serves only the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * Binding of step 1 of posting an RFQ (PostRfqFragment): product name, quantity and unit, description
 * (typed or generated), up to three attachments, the posting rules and terms, and submit.
 */
public final class PostRfqFragmentBinding {
   /**
    * Top view of the tree. bind casts whatever view it is given to LinearLayout, so a layout whose
    * root is another type fails there with ClassCastException.
    */
   public final LinearLayout root;
   public final ImageView backButton;
   public final LinearLayout toolbarRow;
   /**
    * Also wrapped by the shimmer field, which the constructor builds from this same frame.
    */
   public final ShimmerFrameLayout shimmerView;
   public final NestedScrollView scroll;
   public final LinearLayout formContainer;
   /**
    * The same EditText object is stored again as searchInput.
    */
   public final EditText helperText;
   public final EditText errorText;
   public final TextView titleText;
   public final AutoCompleteTextView dropdown;
   public final EditText searchText;
   public final Button generateButton;
   public final ProgressBar progress;
   public final LinearLayout checkRow;
   public final ImageView icon;
   public final RecyclerView documentsList;
   public final TextView timeStart;
   public final CheckBox note;
   public final LinearLayout buttonRow;
   public final CheckBox footnote;
   public final TextView termsText;
   /**
    * The same Button object is stored again as btnSubmit, so a click listener set through one name
    * is the listener the other reports.
    */
   public final Button primaryButton;
   /** The submit button, as the submit handler names it. */
   public final Button btnSubmit;
   /** The product name field, as its text watcher names it. */
   public final EditText searchInput;
   /** The loading placeholder, read as shimmer.shimmer. */
   public final ShimmerItemBinding shimmer;

   /**
    * Arguments are stored as given, with no null checks. bind guarantees every one is non-null, so
    * any other caller must ensure that itself.
    */
   public PostRfqFragmentBinding(LinearLayout root, ImageView backButton, LinearLayout toolbarRow, ShimmerFrameLayout shimmerView, NestedScrollView scroll, LinearLayout formContainer, EditText helperText, EditText errorText, TextView titleText, AutoCompleteTextView dropdown, EditText searchText, Button generateButton, ProgressBar progress, LinearLayout checkRow, ImageView icon, RecyclerView documentsList, TextView timeStart, CheckBox note, LinearLayout buttonRow, CheckBox footnote, TextView termsText, Button primaryButton) {
      this.root = root;
      this.backButton = backButton;
      this.toolbarRow = toolbarRow;
      this.shimmerView = shimmerView;
      this.scroll = scroll;
      this.formContainer = formContainer;
      this.helperText = helperText;
      this.errorText = errorText;
      this.titleText = titleText;
      this.dropdown = dropdown;
      this.searchText = searchText;
      this.generateButton = generateButton;
      this.progress = progress;
      this.checkRow = checkRow;
      this.icon = icon;
      this.documentsList = documentsList;
      this.timeStart = timeStart;
      this.note = note;
      this.buttonRow = buttonRow;
      this.footnote = footnote;
      this.termsText = termsText;
      this.primaryButton = primaryButton;
      // These are plain reference assignments, not new views, so btnSubmit == primaryButton and
      // searchInput == helperText hold for the life of the binding.
      this.btnSubmit = primaryButton;
      this.searchInput = helperText;
      // Builds a new ShimmerItemBinding for each binding from shimmerView. When the call comes
      // from bind, that frame has already passed its null check.
      this.shimmer = new ShimmerItemBinding(shimmerView);
   }

   /**
    * Returns the LinearLayout that bind received; every other field lies inside this tree.
    */
   public LinearLayout getRoot() {
      return root;
   }

   /**
    * Inflates with no parent, so the root's layout_ attributes produce no layout params until some
    * container adds it.
    */
   public static PostRfqFragmentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PostRfqFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is passed false, so it only uses parent to build matching layout params.
      // Attaching, if asked, happens by hand below.
      View view = inflater.inflate(R.layout.fragment_post_rfq, parent, false);
      if (attachToParent) {
         // Reached only when attachToParent is true, and parent must then be non-null because it
         // is dereferenced here.
         parent.addView(view);
      }
      // bind runs after the view has been added, so if a lookup fails the exception is thrown with
      // the view already inside parent.
      return bind(view);
   }

   /** Looks up each view by its id; a required view the layout lacks fails with its name. */
   public static PostRfqFragmentBinding bind(View view) {
      // findViewById searches this view and its descendants, so ids are resolved within this tree
      // only and ids shared with other layouts do not clash.
      ImageView backButton = view.findViewById(R.id.backButton);
      if (backButton == null) {
         // getResourceName turns the numeric id into its package:type/name form so the message
         // names the view. Because the checks run in order, only the first absent view is reported
         // and none after it are tried.
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.backButton));
      }
      LinearLayout toolbarRow = view.findViewById(R.id.toolbarRow);
      if (toolbarRow == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.toolbarRow));
      }
      ShimmerFrameLayout shimmerView = view.findViewById(R.id.shimmerView);
      if (shimmerView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.shimmerView));
      }
      NestedScrollView scroll = view.findViewById(R.id.scroll);
      if (scroll == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.scroll));
      }
      LinearLayout formContainer = view.findViewById(R.id.formContainer);
      if (formContainer == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.formContainer));
      }
      EditText helperText = view.findViewById(R.id.helperText);
      if (helperText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.helperText));
      }
      EditText errorText = view.findViewById(R.id.errorText);
      if (errorText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.errorText));
      }
      TextView titleText = view.findViewById(R.id.titleText);
      if (titleText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.titleText));
      }
      AutoCompleteTextView dropdown = view.findViewById(R.id.dropdown);
      if (dropdown == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.dropdown));
      }
      EditText searchText = view.findViewById(R.id.searchText);
      if (searchText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.searchText));
      }
      Button generateButton = view.findViewById(R.id.generateButton);
      if (generateButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.generateButton));
      }
      ProgressBar progress = view.findViewById(R.id.progress);
      if (progress == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.progress));
      }
      LinearLayout checkRow = view.findViewById(R.id.checkRow);
      if (checkRow == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.checkRow));
      }
      ImageView icon = view.findViewById(R.id.icon);
      if (icon == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon));
      }
      RecyclerView documentsList = view.findViewById(R.id.documentsList);
      if (documentsList == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.documentsList));
      }
      TextView timeStart = view.findViewById(R.id.timeStart);
      if (timeStart == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.timeStart));
      }
      CheckBox note = view.findViewById(R.id.note);
      if (note == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.note));
      }
      LinearLayout buttonRow = view.findViewById(R.id.buttonRow);
      if (buttonRow == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.buttonRow));
      }
      CheckBox footnote = view.findViewById(R.id.footnote);
      if (footnote == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.footnote));
      }
      TextView termsText = view.findViewById(R.id.termsText);
      if (termsText == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.termsText));
      }
      Button primaryButton = view.findViewById(R.id.primaryButton);
      if (primaryButton == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.primaryButton));
      }
      // Reached only after all twenty-one lookups succeed. The root cast is the last check, so a
      // wrongly typed root fails after the children were already found.
      return new PostRfqFragmentBinding((LinearLayout) view, backButton, toolbarRow, shimmerView, scroll, formContainer, helperText, errorText, titleText, dropdown, searchText, generateButton, progress, checkRow, icon, documentsList, timeStart, note, buttonRow, footnote, termsText, primaryButton);
   }
}
