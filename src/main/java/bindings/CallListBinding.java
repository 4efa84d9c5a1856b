/*
 * Keeps the mobile sign-in form's views as public final fields that the constructor sets once.
 * There is no inflate or bind, so the caller looks each view up and passes it in. getMobileInput
 * is a second way to reach the number field.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the mobile sign-in form (layout fragment_signin_mobile), looked up by SignInFragment in
 * its onCreateView.
 */
public final class CallListBinding {
    public final ConstraintLayout root;
    public final TextView sendOtpButton;
    public final EditText mobileNumberEditText;
    public final ShapeableImageView facebookIcon;
    public final ShapeableImageView googleIcon;
    public final ShapeableImageView truecallerIcon;
    public final LinearLayout mobileNumberLayout;
    public final TextView infoText;
    public final TextView errorText;
    public final TextView passwordLoginText;
    public final TextView emailLoginText;
    public final TextView signUpText;
    /**
     * The three dividers are typed only as View, so only View members such as visibility can be
     * used on them without a cast.
     */
    public final View firstDivider;
    public final View secondDivider;
    public final View thirdDivider;

    /**
     * Arguments are stored in order with no checks, so the caller must pass them in this exact
     * order. A null argument leaves its field null.
     */
    public CallListBinding(ConstraintLayout root, TextView sendOtpButton, EditText mobileNumberEditText,
            ShapeableImageView facebookIcon, ShapeableImageView googleIcon, ShapeableImageView truecallerIcon,
            LinearLayout mobileNumberLayout, TextView infoText, TextView errorText, TextView passwordLoginText,
            TextView emailLoginText, TextView signUpText, View firstDivider, View secondDivider, View thirdDivider) {
        this.root = root;
        this.sendOtpButton = sendOtpButton;
        this.mobileNumberEditText = mobileNumberEditText;
        this.facebookIcon = facebookIcon;
        this.googleIcon = googleIcon;
        this.truecallerIcon = truecallerIcon;
        this.mobileNumberLayout = mobileNumberLayout;
        this.infoText = infoText;
        this.errorText = errorText;
        this.passwordLoginText = passwordLoginText;
        this.emailLoginText = emailLoginText;
        this.signUpText = signUpText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /** The mobile number field, as the sign-in screen names it (onNewIntent). */
    public EditText getMobileInput() {
        // Returns the same object as mobileNumberEditText, so changes made through either one are
        // seen through the other.
        return mobileNumberEditText;
    }
}
