/*
 * Binds the views of one form layout to named fields so screen code can reach them without
 * repeating lookups. inflate inflates the layout and resolves every required child by ID in a
 * fixed nested order. It wraps the shimmer include's ShimmerFrameLayout in a ShimmerCardBinding
 * and hands the results to the first constructor, while any missing view ends the chain with a
 * NullPointerException naming that view's resource. The second constructor is a separate path: it
 * routes several arguments into differently named fields and fills four mutable fields that
 * inflate leaves null. The two paths store different view types in the same field, so several
 * fields are typed View or Object and callers must check the runtime type before casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

/**
 * Holds one reference per view of the form layout. The final fields are fixed once a constructor
 * returns, while the four public fields declared after inflate can be reassigned by any caller.
 */
public final class FormScreenBinding {
    /**
     * A TextView in both paths; inflate fills it from the view at the first ID it checks, before
     * any other lookup.
     */
    public final TextView titleText;
    /**
     * Typed TextView so it can hold the Button that inflate passes in as well as the plain
     * TextView from the second constructor, since Button extends TextView.
     */
    public final TextView hint;
    /**
     * A CheckBox after inflate and a plain TextView after the second constructor, so reading
     * checked state needs an instanceof test first.
     */
    public final TextView note;
    /**
     * Split the same way as note: the second CheckBox found by inflate, or a TextView from the
     * second constructor.
     */
    public final TextView footnote;
    /**
     * A LinearLayout from both constructors, passed straight through under the same name.
     */
    public final LinearLayout formContainer;
    /**
     * An EditText after inflate and a plain TextView after the second constructor; only the
     * EditText case is editable.
     */
    public final TextView helperText;
    /**
     * Same split as helperText: the second EditText found by inflate, or a TextView argument of
     * the second constructor.
     */
    public final TextView errorText;
    public final ImageView icon;
    /**
     * Both constructors store the NestedScrollView argument here; the second also stores that same
     * object in complaintsList.
     */
    public final NestedScrollView scroll;
    /**
     * Both RecyclerView fields come straight from the matching RecyclerView arguments in either
     * constructor.
     */
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    /**
     * The second constructor also stores this same RelativeLayout in rootStore, so both fields
     * then reference one view.
     */
    public final RelativeLayout toolbarRow;
    /**
     * Typed View because inflate stores the inflated FrameLayout root here, which the caller must
     * attach itself, while the second constructor stores its RecyclerView argument named
     * searchText.
     */
    public final View dropdown;
    /**
     * Holds a Button when built by inflate and the header title (an AppCompatTextView) when built
     * by the second constructor.
     */
    public final Object shimmer;
    /**
     * inflate fills timeStart, timeEnd, dateLabel, amountLabel and totalLabel, in that order, from
     * the last five TextView lookups it keeps.
     */
    public final TextView timeStart;
    public final TextView timeEnd;
    public final TextView dateLabel;
    public final TextView amountLabel;
    public final TextView totalLabel;
    /**
     * LinearLayout after inflate and TextView after the second constructor; actionRow, buttonRow
     * and checkRow share this split, hence the View type.
     */
    public final View actionRow;
    public final View buttonRow;
    public final View checkRow;
    /**
     * A MaterialAutoCompleteTextView after inflate. The second constructor stores its searchInput
     * TextView here, so searchText and searchInput then reference the same view.
     */
    public final View searchText;
    /**
     * The EditText found near the end of inflate's chain, or a plain TextView from the second
     * constructor.
     */
    public final TextView searchInput;
    /**
     * A ProgressBar after inflate but a TextView after the second constructor, so showing or
     * hiding it is the only use both cases share.
     */
    public final View progress;
    /**
     * Object because inflate supplies a Button and the second constructor an AppCompatTextView. In
     * the second path, shimmer holds that same object too.
     */
    public final Object primaryButton;

    /**
     * Stores each argument in the field of the same name, so argument position alone decides which
     * view lands in which field; inflate in this class calls it with the views it found.
     */
    public FormScreenBinding(FrameLayout dropdown, TextView titleText, MaterialAutoCompleteTextView searchText, ShimmerCardBinding shimmer,
            Button hint, CheckBox note, CheckBox footnote, LinearLayout formContainer, EditText helperText, EditText errorText,
            ImageView icon, LinearLayout actionRow, LinearLayout buttonRow, LinearLayout checkRow, NestedScrollView scroll,
            ProgressBar progress, RecyclerView firstList, RecyclerView secondList, RelativeLayout toolbarRow,
            Button primaryButton, EditText searchInput, TextView timeStart, TextView timeEnd, TextView dateLabel,
            TextView amountLabel, TextView totalLabel) {
        // When called from inflate, this first parameter receives the inflated root FrameLayout,
        // not a child view.
        this.dropdown = dropdown;
        this.titleText = titleText;
        this.searchText = searchText;
        // Receives the ShimmerCardBinding that inflate builds around the ShimmerFrameLayout found
        // under the shimmer include.
        this.shimmer = shimmer;
        this.hint = hint;
        this.note = note;
        this.footnote = footnote;
        this.formContainer = formContainer;
        this.helperText = helperText;
        this.errorText = errorText;
        this.icon = icon;
        this.actionRow = actionRow;
        this.buttonRow = buttonRow;
        this.checkRow = checkRow;
        this.scroll = scroll;
        this.progress = progress;
        this.firstList = firstList;
        this.secondList = secondList;
        this.toolbarRow = toolbarRow;
        // From inflate this is the Button found at the third lookup, the same ID later checked
        // again under the shimmer include.
        this.primaryButton = primaryButton;
        this.searchInput = searchInput;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.dateLabel = dateLabel;
        this.amountLabel = amountLabel;
        this.totalLabel = totalLabel;
    }

    /**
     * This constructor takes a different mix of view types than inflate supplies. Here every
     * text-like field gets a TextView, including progress, actionRow, buttonRow and checkRow.
     * Its only caller, the quotation details screen (QuotationDetailsFragment), reads the views
     * under its own names: dropdown is the product image list, searchText the text passed as
     * searchInput, shimmer the header title, rootView the company logo, complaintsList the scroll,
     * rootStore the loading row and buttonError the shimmer block.
     */
    public FormScreenBinding(LinearLayout rootLayout, TextView titleText, ImageView icon, ShapeableImageView dropdown,
            LinearLayout formContainer, NestedScrollView scroll, RecyclerView firstList, RecyclerView secondList,
            RecyclerView searchText, RelativeLayout toolbarRow, ShimmerCardBinding shimmer, TextView timeStart,
            TextView timeEnd, TextView dateLabel, TextView amountLabel, TextView totalLabel, TextView hint, TextView note,
            TextView footnote, TextView actionRow, TextView buttonRow, TextView checkRow, TextView helperText,
            TextView errorText, TextView searchInput, TextView progress, AppCompatTextView primaryButton) {
        this.titleText = titleText;
        this.icon = icon;
        // Crossover: dropdown takes the RecyclerView argument named searchText, while the
        // ShapeableImageView passed as dropdown goes to rootView on the next line.
        this.dropdown = searchText;
        // The only path that sets rootView; after inflate it stays null.
        this.rootView = dropdown;
        this.formContainer = formContainer;
        this.scroll = scroll;
        // complaintsList and scroll reference the same NestedScrollView, so changes through one
        // are visible through the other.
        this.complaintsList = scroll;
        this.firstList = firstList;
        this.secondList = secondList;
        // searchText takes the searchInput TextView, and the same object is stored in searchInput
        // below; the RecyclerView passed as searchText ends up in dropdown instead.
        this.searchText = searchInput;
        this.toolbarRow = toolbarRow;
        // rootStore aliases toolbarRow, the same RelativeLayout.
        this.rootStore = toolbarRow;
        // shimmer receives the AppCompatTextView argument, which is also stored in primaryButton,
        // so code that expects a ShimmerCardBinding in shimmer must check the type first.
        this.shimmer = primaryButton;
        // The ShimmerCardBinding argument lands only in buttonError on this path, the reverse of
        // inflate, which puts its ShimmerCardBinding in shimmer.
        this.buttonError = shimmer;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.dateLabel = dateLabel;
        this.amountLabel = amountLabel;
        this.totalLabel = totalLabel;
        this.hint = hint;
        this.note = note;
        this.footnote = footnote;
        // All three row fields receive TextViews here, where inflate supplies LinearLayouts.
        this.actionRow = actionRow;
        this.buttonRow = buttonRow;
        this.checkRow = checkRow;
        this.helperText = helperText;
        this.errorText = errorText;
        this.searchInput = searchInput;
        // A TextView here, so nothing in this path is a ProgressBar.
        this.progress = progress;
        // Same AppCompatTextView already stored in shimmer above.
        this.primaryButton = primaryButton;
    }

    /**
     * Resolves each required view in a fixed order, one nested null check per view. The int
     * titleText is set to each ID just before its lookup, so a null result leaves that ID for the
     * exception. Example: if every view up to the NestedScrollView exists but the ProgressBar at
     * 2131363051 is missing, titleText is 2131363051 when its check fails. Control then drops out
     * of every open block, and the final throw names that resource.
     */
    public static FormScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters for the root and may be
        // null; the caller must add the returned root to a parent itself.
        View view = layoutInflater.inflate(2131558624, parent, false);
        // Despite its name, this int holds the ID currently being looked up, not a view; the
        // TextView itself is titleText2.
        int titleText = 2131361885;
        TextView titleText2 = (TextView) ViewFinder.findChildViewById(view, 2131361885);
        if (titleText2 != null) {
            titleText = 2131361886;
            MaterialAutoCompleteTextView dateText = (MaterialAutoCompleteTextView) ViewFinder.findChildViewById(view, 2131361886);
            if (dateText != null) {
                titleText = 2131361970;
                Button positiveButton = (Button) ViewFinder.findChildViewById(view, 2131361970);
                if (positiveButton != null) {
                    titleText = 2131361974;
                    Button negativeButton = (Button) ViewFinder.findChildViewById(view, 2131361974);
                    if (negativeButton != null) {
                        titleText = 2131362047;
                        // This CheckBox must exist for inflate to succeed, yet no reference to it
                        // is kept.
                        if (((CheckBox) ViewFinder.findChildViewById(view, 2131362047)) != null) {
                            titleText = 2131362053;
                            CheckBox optionCheckBox = (CheckBox) ViewFinder.findChildViewById(view, 2131362053);
                            if (optionCheckBox != null) {
                                titleText = 2131362054;
                                CheckBox optionCheckBox2 = (CheckBox) ViewFinder.findChildViewById(view, 2131362054);
                                if (optionCheckBox2 != null) {
                                    titleText = 2131362179;
                                    LinearLayout sectionLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362179);
                                    if (sectionLayout != null) {
                                        titleText = 2131362261;
                                        EditText statusText = (EditText) ViewFinder.findChildViewById(view, 2131362261);
                                        if (statusText != null) {
                                            titleText = 2131362262;
                                            EditText summaryText = (EditText) ViewFinder.findChildViewById(view, 2131362262);
                                            if (summaryText != null) {
                                                titleText = 2131362474;
                                                ImageView titleIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362474);
                                                if (titleIcon != null) {
                                                    titleText = 2131362707;
                                                    LinearLayout primaryRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362707);
                                                    if (primaryRow != null) {
                                                        titleText = 2131362841;
                                                        LinearLayout secondaryRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362841);
                                                        if (secondaryRow != null) {
                                                            titleText = 2131362848;
                                                            LinearLayout accountRow = (LinearLayout) ViewFinder.findChildViewById(view, 2131362848);
                                                            if (accountRow != null) {
                                                                titleText = 2131362984;
                                                                NestedScrollView menuScroll = (NestedScrollView) ViewFinder.findChildViewById(view, 2131362984);
                                                                if (menuScroll != null) {
                                                                    titleText = 2131363051;
                                                                    ProgressBar menuSpinner = (ProgressBar) ViewFinder.findChildViewById(view, 2131363051);
                                                                    if (menuSpinner != null) {
                                                                        titleText = 2131363079;
                                                                        RecyclerView menuList = (RecyclerView) ViewFinder.findChildViewById(view, 2131363079);
                                                                        if (menuList != null) {
                                                                            titleText = 2131363148;
                                                                            RecyclerView menuFavorites = (RecyclerView) ViewFinder.findChildViewById(view, 2131363148);
                                                                            if (menuFavorites != null) {
                                                                                titleText = 2131363212;
                                                                                // A required presence check only; this
                                                                                // RelativeLayout is not kept, while the next one
                                                                                // becomes toolbarRow.
                                                                                if (((RelativeLayout) ViewFinder.findChildViewById(view, 2131363212)) != null) {
                                                                                    titleText = 2131363228;
                                                                                    RelativeLayout searchBar = (RelativeLayout) ViewFinder.findChildViewById(view, 2131363228);
                                                                                    if (searchBar != null) {
                                                                                        titleText = 2131363321;
                                                                                        // Kept as a plain View because its children are
                                                                                        // looked up next, with shimmerView rather than view
                                                                                        // as the search root.
                                                                                        View shimmerView = ViewFinder.findChildViewById(view, 2131363321);
                                                                                        if (shimmerView != null) {
                                                                                            // Reset to the ID already used for the outer Button
                                                                                            // because titleText still holds the include's ID;
                                                                                            // without it, a missing child would be reported
                                                                                            // under the include's ID.
                                                                                            titleText = 2131361970;
                                                                                            // This check and the LinearLayout and
                                                                                            // NestedScrollView checks below only require these
                                                                                            // children under shimmerView; none of them is
                                                                                            // stored.
                                                                                            if (((Button) ViewFinder.findChildViewById(shimmerView, 2131361970)) != null) {
                                                                                                titleText = 2131362179;
                                                                                                if (((LinearLayout) ViewFinder.findChildViewById(shimmerView, 2131362179)) != null) {
                                                                                                    titleText = 2131362741;
                                                                                                    if (((LinearLayout) ViewFinder.findChildViewById(shimmerView, 2131362741)) != null) {
                                                                                                        titleText = 2131362786;
                                                                                                        if (((LinearLayout) ViewFinder.findChildViewById(shimmerView, 2131362786)) != null) {
                                                                                                            titleText = 2131362789;
                                                                                                            if (((LinearLayout) ViewFinder.findChildViewById(shimmerView, 2131362789)) != null) {
                                                                                                                titleText = 2131362790;
                                                                                                                if (((LinearLayout) ViewFinder.findChildViewById(shimmerView, 2131362790)) != null) {
                                                                                                                    titleText = 2131362984;
                                                                                                                    if (((NestedScrollView) ViewFinder.findChildViewById(shimmerView, 2131362984)) != null) {
                                                                                                                        titleText = 2131363308;
                                                                                                                        // The one child of the include that is kept; if it
                                                                                                                        // is missing, control falls to the throw that reads
                                                                                                                        // shimmerView's resources.
                                                                                                                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(shimmerView, 2131363308);
                                                                                                                        if (shimmerLayout != null) {
                                                                                                                            // shimmerView must be a FrameLayout, or this cast
                                                                                                                            // throws ClassCastException before the remaining
                                                                                                                            // lookups run.
                                                                                                                            FrameLayout shimmerContainer = (FrameLayout) shimmerView;
                                                                                                                            // Wraps only the ShimmerFrameLayout; this object is
                                                                                                                            // what the first constructor stores in shimmer.
                                                                                                                            ShimmerCardBinding shimmerBinding = new ShimmerCardBinding(shimmerLayout);
                                                                                                                            // Lookups go back to view as the root. A failure
                                                                                                                            // from here on reaches the throw inside this block,
                                                                                                                            // which resolves the name through view's resources.
                                                                                                                            titleText = 2131363471;
                                                                                                                            EditText menuInput = (EditText) ViewFinder.findChildViewById(view, 2131363471);
                                                                                                                            if (menuInput != null) {
                                                                                                                                titleText = 2131363526;
                                                                                                                                // The TextInputLayout and the three plain TextViews
                                                                                                                                // checked without being kept are required for
                                                                                                                                // inflate to succeed, but are not stored.
                                                                                                                                if (((TextInputLayout) ViewFinder.findChildViewById(view, 2131363526)) != null) {
                                                                                                                                    titleText = 2131363610;
                                                                                                                                    if (((TextView) ViewFinder.findChildViewById(view, 2131363610)) != null) {
                                                                                                                                        titleText = 2131363744;
                                                                                                                                        TextView adminDashboardText = (TextView) ViewFinder.findChildViewById(view, 2131363744);
                                                                                                                                        if (adminDashboardText != null) {
                                                                                                                                            titleText = 2131363766;
                                                                                                                                            TextView adminUsersText = (TextView) ViewFinder.findChildViewById(view, 2131363766);
                                                                                                                                            if (adminUsersText != null) {
                                                                                                                                                titleText = 2131363944;
                                                                                                                                                if (((TextView) ViewFinder.findChildViewById(view, 2131363944)) != null) {
                                                                                                                                                    titleText = 2131364074;
                                                                                                                                                    if (((TextView) ViewFinder.findChildViewById(view, 2131364074)) != null) {
                                                                                                                                                        titleText = 2131364096;
                                                                                                                                                        if (((TextView) ViewFinder.findChildViewById(view, 2131364096)) != null) {
                                                                                                                                                            titleText = 2131364107;
                                                                                                                                                            // serviceListBottom, serviceListMiddle and
                                                                                                                                                            // serviceListTop become dateLabel, amountLabel and
                                                                                                                                                            // totalLabel, in that order.
                                                                                                                                                            TextView serviceListBottom = (TextView) ViewFinder.findChildViewById(view, 2131364107);
                                                                                                                                                            if (serviceListBottom != null) {
                                                                                                                                                                titleText = 2131364108;
                                                                                                                                                                TextView serviceListMiddle = (TextView) ViewFinder.findChildViewById(view, 2131364108);
                                                                                                                                                                if (serviceListMiddle != null) {
                                                                                                                                                                    titleText = 2131364113;
                                                                                                                                                                    TextView serviceListTop = (TextView) ViewFinder.findChildViewById(view, 2131364113);
                                                                                                                                                                    if (serviceListTop != null) {
                                                                                                                                                                        // The inflated root must be a FrameLayout. This cast
                                                                                                                                                                        // runs only after every lookup has passed, and a
                                                                                                                                                                        // wrong root type throws ClassCastException here.
                                                                                                                                                                        FrameLayout rootLayout = (FrameLayout) view;
                                                                                                                                                                        // The update RFQ screen clicks the button as primaryButton and runs the
                                                                                                                                                                        // loading shimmer as shimmer. The argument order must match the first
                                                                                                                                                                        // constructor's parameter list exactly, since many
                                                                                                                                                                        // neighbouring parameters share a type.
                                                                                                                                                                        return new FormScreenBinding(rootLayout, titleText2, dateText, shimmerBinding, negativeButton, optionCheckBox, optionCheckBox2, sectionLayout, statusText, summaryText, titleIcon, primaryRow, secondaryRow, accountRow, menuScroll, menuSpinner, menuList, menuFavorites, searchBar, positiveButton, menuInput, adminDashboardText, adminUsersText, serviceListBottom, serviceListMiddle, serviceListTop);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                            // Missing views of the root layout are reported against the root view
                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleText)));
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            // Reached when the ShimmerFrameLayout or any child
                                                                                            // checked under the include is missing; titleText
                                                                                            // then holds that child's ID, resolved through
                                                                                            // shimmerView's resources.
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(shimmerView.getResources().getResourceName(titleText)));
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for any missing view from the first TextView through the shimmer include itself;
        // titleText still holds the ID of the view whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(titleText)));
    }

    // Set only by the second constructor (the quotation details screen); null after inflate.
    public ShapeableImageView rootView;
    /**
     * When set, the same NestedScrollView object as scroll.
     */
    public NestedScrollView complaintsList;
    /**
     * When set, the same RelativeLayout object as toolbarRow.
     */
    public RelativeLayout rootStore;
    /**
     * Holds the second constructor's ShimmerCardBinding argument; inflate puts its
     * ShimmerCardBinding in shimmer and leaves this null.
     */
    public ShimmerCardBinding buttonError;

    /** The RFQ update form's submit button, read under this name by ActionClickListener3. */
    public Object getBtnSubmit() {
        // Returns primaryButton unchanged as Object: a Button after inflate and an
        // AppCompatTextView after the second constructor, so callers need a cast that matches how
        // this binding was built.
        return primaryButton;
    }
}
