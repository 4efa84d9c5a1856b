/*
 * Routes one click to one of many actions, chosen by the integer type fixed at construction and
 * applied to an untyped target that each branch casts to the class it expects. Codes 0–12 navigate
 * back from or finish a screen. The middle codes open, close or animate panels, dialogs and
 * sheets, or start an activity. Code 25 commits a category selection, and 27 checks a
 * forgot-password mobile number or email before asking for a code. The listener keeps no state of
 * its own, so a type and target that do not match fail at the cast with ClassCastException.
 */
package app.listeners

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.adapters2.BannerViewHolder
import app.binding2.ViewBindingHolder
import app.callback.CancellableDialog
import app.dialog.DialogOwner
import app.filters.AnimatedSwitcher
import app.filters.BottomPanel
import app.filters.PanelState
import app.listeners3.PasswordFormBinding
import app.listeners3.VerifyDialogController
import app.listeners4.ActivityWishListBinding
import app.loader.CompanyViewModel
import app.network.NetworkUtils
import app.ranking.adapter.TopRankingAdapter
import app.regex.StringUtils
import app.sheets.SheetHolder
import app.ui.adapter.MixedListAdapter
import app.util2.AppUtils
import app.inputs.ListPanel
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.FullImageActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import com.raldarel.melsalia.ui.main.activities.others.PdfViewerActivity
import com.raldarel.melsalia.ui.main.activities.others.WebViewActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.StateWiseCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.util.regex.Pattern

/**
 * type and target come as a pair: type picks the branch, and target must be an instance of the
 * class that branch casts to.
 */
class ActionClickListener(
        val target: Any,
        val type: Int
) : View.OnClickListener {

    /**
     * Only case 15 reads v, so every other case runs the same way when the view is null.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as MyWishListActivity).navigateBack()
            }
            1 -> {
                (target as FullImageActivity).finish()
            }
            2 -> {
                (target as LegalInformationActivity).finish()
            }
            3 -> {
                (target as PdfViewerActivity).finish()
            }
            4 -> {
                (target as WebViewActivity).finish()
            }
            5 -> {
                (target as ProductListActivity).finish()
            }
            6 -> {
                (target as ClassesMainActivity).finish()
            }
            7 -> {
                (target as RoomsMainActivity).finish()
            }
            8 -> {
                (target as SchoolsMainActivity).finish()
            }
            9 -> {
                (target as StateWiseCompaniesActivity).finish()
            }
            10 -> {
                (target as TopRankingCatActivity).finish()
            }
            11 -> {
                (target as TopRankingsCompaniesActivity).finish()
            }
            12 -> {
                (target as TopRankingsProductsActivity).finish()
            }
            13 -> {
                BottomPanel.hide(this.target as BottomPanel)
            }
            14 -> {
                // index() works as a three-way step: 0 animates the content view to openOffset, 1
                // animates it to closeOffset, and any other value, such as 2 or -1, dismisses the
                // whole dialog instead of animating.
                val state = target as PanelState;
                val index = state.index();
                val view = state.panel.contentView;
                if (index == 0) {
                    state.panel.animateTo(state.panel.openOffset, view);
                } else if (index == 1) {
                    state.panel.animateTo(state.panel.closeOffset, view);
                } else {
                    state.panel.dialog.dismiss();
                }
            }
            15 -> {
                val switcher = target as AnimatedSwitcher;
                // reset runs on every click before either animation starts; if v is null or is
                // neither button, nothing is started after the reset.
                switcher.reset()
                if (v?.id == R.id.btn_animate_in) {
                    switcher.animationIn.start();
                } else if (v?.id == R.id.btn_animate_out) {
                    switcher.animationOut.start();
                }
            }
            // Cases 16 and 17 have the same body: each starts the adapter's detailIntent from its
            // activity.
            16 -> {
                (target as TopRankingAdapter).run {
                    activity.startActivity(detailIntent)
                }
            }
            17 -> {
                (target as TopRankingAdapter).run {
                    activity.startActivity(detailIntent)
                }
            }
            18 -> {
                (target as MixedListAdapter).run {

                }
            }
            // 19: material's TextInputLayout clear-text end icon (library code); nothing in the app builds this kind.
            20 -> {
                (target as ListPanel).dismissPanel();
            }
            // 21: material's TextInputLayout password-toggle end icon (library code); nothing in the app builds this kind.
            22 -> {
                (target as BannerViewHolder).run {
                    // presenter is nullable, and when it is null the click has no effect.
                    presenter?.refresh();
                }
            }
            23 -> {
                (target as VerifyDialogController).run {
                    alertDialog.dismiss();
                }
            }
            24 -> {
                (target as SheetHolder).run {
                    // The cast is to a nullable BottomSheetDialog, so a null sheet is skipped by
                    // the safe call, while a non-null value of another type throws.
                    val dialog = sheetDialog as BottomSheetDialog?;
                    dialog?.dismiss();
                }
            }
            25 -> {

                (target as ViewBindingHolder).run {
                    // The selection is serialised with Gson only for the debug log, and nothing
                    // reads the result.
                    Log.d("SubCatDilgAdp_Mvk$123", "showAlertDialog:" + "btnSubmit" + Gson().toJson(certificates))
                    // certificates must be an ArrayList. An empty selection leaves the dialog open
                    // and shows a toast, using key as the CompanyDetailsActivity context.
                    if ((certificates as ArrayList<*>).isEmpty()) {
                        Toast.makeText(key as CompanyDetailsActivity, "Select at least one category", Toast.LENGTH_SHORT).show()
                    } else {
                        (separator as CompanyViewModel).categoryAdapter.update(certificates)
                        // The dialog closed here is the one held in
                        // ViewBindingHolder.cachedInstance, not one reached through this receiver.
                        // If it is null, the adapter is still updated but nothing closes.
                        ViewBindingHolder.cachedInstance?.dismiss();
                    }
                }
            }
            26 -> {
                (target as DialogOwner).run {
                    dialog().dismiss()
                }
            }
            // Inside run, type resolves to the binding's own member, which shadows the listener's
            // Int field. That string value chooses between the mobile and email paths.
            27 -> {

                (target as ActivityWishListBinding).run {
                    // The keyboard is hidden with the decor view's window token before any check,
                    // so it is already down when an error state appears. If the window or decor
                    // view is null, a null token is passed.
                    val imm = hostActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(hostActivity().getWindow()?.getDecorView()?.getWindowToken(), 0)

                    // Any type other than "mobile" takes the email path.
                    if (type == "mobile") {
                        // The mobile number is read from the field named password, turned into a
                        // string, trimmed by StringUtils and turned into a string again.
                        val enteredMobileNumber =
                                StringUtils.trim(((bindingGlobal as PasswordFormBinding).password as EditText).text.toString()).toString()
                        // Blank input and the literal text "null" are both treated as missing.
                        // Past that, only exactly 10 characters pass, so "987654321" (9) or
                        // "98765432100" (11) gets the invalid message and no request is sent.
                        if (AppUtils.isBlankTrimmed(enteredMobileNumber) || AppUtils.equalsTrimmed(enteredMobileNumber, "null")) {
                            showMobileState("Please enter mobile number")
                            // return@run leaves only the run lambda, but nothing follows it in
                            // onClick, so the click handling ends here.
                            return@run
                        } else if (enteredMobileNumber.length != 10) {
                            showMobileState("Please enter valid mobile number")
                            return@run
                        }
                        AppUtils.logConcat("Observed validationSuccess:", enteredMobileNumber, "message", "D_F_P_Mvk$123");
                        ((bindingGlobal as PasswordFormBinding).newPassword as LinearLayout).setBackgroundResource(R.drawable.shape_default);
                        ((bindingGlobal as PasswordFormBinding).mActivity as TextView).text = "";
                        ((bindingGlobal as PasswordFormBinding).mActivity as TextView).visibility = View.GONE;
                        // The error styling and message are cleared first, then the activity's own
                        // hideKeyBoard runs after the manual hide at the top.
                        hostActivity().hideKeyBoard();
                        // When connected, the progress bar is shown and the activity is asked to
                        // send the code with "mobile", the number and "new". hostActivity() must
                        // be a SignInNewDesignActivity or the cast throws.
                        if (NetworkUtils.isConnected(hostActivity())) {
                            ((bindingGlobal as PasswordFormBinding).binding as ProgressBar).visibility = View.VISIBLE;
                            (hostActivity() as SignInNewDesignActivity).sendForgotPasswordOtp("mobile", enteredMobileNumber, "new");
                        } else {
                            Toast.makeText(hostActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The email is read from the field named otp and trimmed the same way as
                        // the mobile number.
                        val enteredEmailId =
                                StringUtils.trim(((bindingGlobal as PasswordFormBinding).otp as EditText).text.toString()).toString();
                        if (AppUtils.isBlankTrimmed(enteredEmailId) || AppUtils.equalsTrimmed(enteredEmailId, "null")) {
                            showEmailState("Please enter email address")
                            return@run
                        } else {
                            // The try covers both StringUtils.check calls and the regex, so an
                            // exception in any of them leaves matches false, just as a failed
                            // check does.
                            val matches =
                                    try {
                                        // consecutive dots or a space make the address invalid
                                        if (StringUtils.check(enteredEmailId, "..") || StringUtils.check(enteredEmailId, " ")) {
                                            false
                                        } else {
                                            Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matcher(enteredEmailId).matches();
                                        }
                                    } catch (ex: Exception) {
                                        false;
                                    }
                            if (!matches) {
                                showEmailState("Please enter valid email address")
                                return@run
                            }
                        }
                        // Success follows the mobile path, except that the otp field's background
                        // is reset instead of the newPassword container's.
                        AppUtils.logConcat("Observed validateEmailSuccess:", enteredEmailId, "message", "D_F_P_Mvk$123");
                        ((bindingGlobal as PasswordFormBinding).otp as EditText).setBackgroundResource(R.drawable.shape_default);
                        ((bindingGlobal as PasswordFormBinding).mActivity as TextView).text = "";
                        ((bindingGlobal as PasswordFormBinding).mActivity as TextView).visibility = View.GONE;
                        hostActivity().hideKeyBoard();
                        // When offline, a toast is shown and no request is sent.
                        if (NetworkUtils.isConnected(hostActivity())) {
                            ((bindingGlobal as PasswordFormBinding).binding as ProgressBar).visibility = View.VISIBLE;
                            (hostActivity() as SignInNewDesignActivity).sendForgotPasswordOtp("email", enteredEmailId, "new");
                        } else {
                            Toast.makeText(hostActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            28 -> {
                (target as CancellableDialog).run {
                    cancel();
                }
            }
            else -> {
                (target as DialogOwner).run {
                    // Every type not listed above, including 19 and 21, lands here and needs
                    // target to be a DialogOwner. It closes bottomSheet, whereas case 26 closes
                    // dialog() on the same type.
                    bottomSheet.dismiss()
                }
            }
        }
    }

}
