/*
 * Turns each edit of a profile field into a status string on the fragment, with the check chosen
 * by the mode fixed at construction.
 */
package app.signin2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.company.contacts.CompanyProfileFragment;

import com.bumptech.glide.ValidationUtils;

/**
 * Reports the state of an email field after every edit. Mode 0 checks the text with ValidationUtils.isValidEmail and
 * writes the primary status; any other mode only writes an empty or "typing" secondary status.
 */
public final class EmailTextWatcher implements TextWatcher {
    /**
     * Set once in the constructor: 0 routes to showPrimaryFieldStatus with email validation, and
     * any other value routes to showSecondaryFieldStatus.
     */
    public final int mMode;
    public final CompanyProfileFragment presenter;

    public EmailTextWatcher(CompanyProfileFragment presenter, int mode) {
        super();
        mMode = mode;
        this.presenter = presenter;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The empty test runs first, so a cleared field resets the status to an empty string
        // instead of showing the error. In mode 1, typing one character sets the secondary status
        // to "typing" and deleting it sets it back to "".
        switch (mMode) {
            case 0:
                if (TextUtils.isEmpty(editable)) {
                    presenter.showPrimaryFieldStatus("");
                }
                else if (!ValidationUtils.isValidEmail(String.valueOf(editable))) {
                    presenter.showPrimaryFieldStatus("Please enter valid email address");
                }
                else {
                    if (!ValidationUtils.isValidEmail(String.valueOf(editable))) {
                        presenter.showPrimaryFieldStatus("Please enter valid email address");
                    }
                    else {
                        // Here "typing" marks an address that passed isValidEmail, while in the
                        // default branch it only marks non-empty text.
                        presenter.showPrimaryFieldStatus("typing");
                    }
                }
                break;
            default:
                if (TextUtils.isEmpty(editable)) {
                    presenter.showSecondaryFieldStatus("");
                }
                else {
                    presenter.showSecondaryFieldStatus("typing");
                }
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        // No mode reacts before or during an edit; only afterTextChanged writes a status.
        switch (mMode) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        switch (mMode) {
        }
    }

    private void ignoreEditA(int i10, int i11, int i12, CharSequence charSequence) {
    }

    private void ignoreEditB(int i10, int i11, int i12, CharSequence charSequence) {
    }

    private void ignoreEditC(int i10, int i11, int i12, CharSequence charSequence) {
    }

    private void ignoreEditD(int i10, int i11, int i12, CharSequence charSequence) {
    }
}
