/*
 * Checks a mobile number field after each edit, or for other modes only reports whether a second
 * field is empty, writing status strings to a BradaRenFragment. In mode 0, a number beginning with
 * any digit from 0 to 5 is rejected. At exactly ten characters the status is cleared and the
 * keyboard hidden; any other length shows "typing". The other two TextWatcher callbacks do nothing
 * in any mode.
 */
package app.signin2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.bradaren.ui.BradaRenFragment;
import app.regex.StringHelper;

import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity;

public final class MobileTextWatcher implements TextWatcher {
    /**
     * 0 selects the mobile-number checks through setEmailFieldStatus; any other value selects the
     * empty or "typing" report through setPasswordFieldStatus.
     */
    public final int mMode;
    public final BradaRenFragment presenter;

    public MobileTextWatcher(BradaRenFragment presenter, int mode) {
        super();
        mMode = mode;
        this.presenter = presenter;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        // Neither branch does anything here or in onTextChanged; all the work happens in
        // afterTextChanged.
        switch (mMode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        switch (mMode) {
            case 0:
                break;
            default:
                break;
        }
    }
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (mMode) {
            case 0:
                if (TextUtils.isEmpty(editable)) {
                    presenter.setEmailFieldStatus("");
                }
                else if (StringHelper.startsWith(String.valueOf(editable),"0",false)
                        || StringHelper.startsWith(String.valueOf(editable),"1",false)
                        || StringHelper.startsWith(String.valueOf(editable),"2",false)
                        || StringHelper.startsWith(String.valueOf(editable),"3",false)
                        || StringHelper.startsWith(String.valueOf(editable),"4",false)
                        || StringHelper.startsWith(String.valueOf(editable),"5",false)) {
                    // The prefix branch comes before the length test, so a ten-character entry
                    // starting with 3 still gets this message. Each check passes false as the
                    // third argument to startsWith.
                    presenter.setEmailFieldStatus("Please enter valid mobile number");
                }
                else if (String.valueOf(editable).length() == 10){
                    // presenter.listBinding must be a SignInNewDesignActivity here, or the cast on
                    // the next line throws ClassCastException.
                    presenter.setEmailFieldStatus("");
                    ((SignInNewDesignActivity) presenter.listBinding).hideKeyBoard();
                } else {
                    presenter.setEmailFieldStatus("typing");
                }
                break;
            default:
                // Any non-empty text, whatever its content, reports "typing"; this mode does no
                // format check.
                if (TextUtils.isEmpty(editable)) {
                    presenter.setPasswordFieldStatus("");
                }
                else {
                    presenter.setPasswordFieldStatus("typing");
                }
                break;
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
