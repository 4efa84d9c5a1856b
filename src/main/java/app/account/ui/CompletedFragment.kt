/*
 * Shows a signup-complete screen that puts a name into one text view and, when the host is
 * SignupStepsActivity, schedules a move to the home screen after four seconds. onCreate stores the
 * "username" argument, onCreateView inflates the layout and builds binding from the views it
 * checks, and onViewCreated uses both to set the text and post DelayedStepAction runnables to the
 * main looper. binding is lateinit, so onViewCreated relies on onCreateView having returned
 * normally.
 */
package app.account.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MultiKindCallback
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import data.DataHolder
import app.logging.ErrorLogger
import views.ViewFinder

class CompletedFragment : Fragment() {
    /**
     * Assigned only in onCreateView once all three required views are found; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MultiKindCallback
    /**
     * Missing arguments or a missing key become an empty string, so later code never sees null
     * here.
     */
    private var username: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        username = arguments?.getString("username") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = layoutInflater.inflate(2131558598, container, false)
        // Each required view is checked in turn; the id of the first missing one is reported
        var id = 2131363568
        // id is moved to the next id before each lookup, so when a check fails it still holds the
        // id of the view that was absent.
        if (ViewFinder.findById<TextView>(view, 2131363568) != null) {
            id = 2131363569
            if (ViewFinder.findById<TextView>(view, 2131363569) != null) {
                id = 2131364146
                val subTitle = ViewFinder.findById<TextView>(view, 2131364146)
                if (subTitle != null) {
                    // The inflated root must be a LinearLayout; any other root type throws
                    // ClassCastException here.
                    val root = view as LinearLayout
                    binding = MultiKindCallback(21, subTitle, root)
                    return root
                }
            }
        }
        // getResourceName turns the failing numeric id into its resource name so the exception
        // message is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Only a SignupStepsActivity host gets the name text and the delayed navigation; any other
        // host leaves the view as inflated.
        if (activity is SignupStepsActivity) {
            try {

                // The argument is used unless it is blank after trimming or is the literal text
                // "null". For example, " null " trims to "null" and falls back to the stored
                // user's first name.
                if (!TextUtils.isEmpty(username.trim().toString())
                    && !TextUtils.equals(username.trim().toString(), "null")) {
                    (binding.b as TextView).text = username
                } else {

                    // In the fallback path, a null DataHolder.user or a null first name leaves the
                    // text unchanged.
                    val userProfile = DataHolder.user
                    if(userProfile != null){
                        val sUserName = userProfile.getMobFirstName()
                        if(sUserName != null){
                            (binding.b as TextView).text = sUserName
                        }
                    }
                }

                // With mode 0 the runnable checks the host type again when it runs 4000 ms later,
                // because the fragment's activity can differ or be gone by then.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    DelayedStepAction(
                        this,
                        0
                    ), 4000
                )
            } catch (e: ClassCastException) {
                // ClassCastException, for example from the TextView cast, is logged under its own
                // label. Every other exception falls through to the general catch.
                ErrorLogger.logError(e, "ComptdFrag_Mvk$123", "ClassCastException")
            } catch (e: Exception) {
                ErrorLogger.logError(e, "ComptdFrag_Mvk$123", "Exception")
            }
        }

        if (activity is SignupStepsActivity) {
            try {
                // A second runnable, with mode 1, is posted with the same 4000 ms delay. Mode 1
                // calls goToHome through a direct cast with no type check.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    DelayedStepAction(
                        this,
                        1
                    ), 4000
                )
            } catch (e: Exception) {
                // Errors here are logged through AppUtils with an "Exception:" prefix builder
                // instead of ErrorLogger.
                AppUtils.logException(e, StringBuilder("Exception:"), "ComptdFrag_Mvk$123", e)
            }
        }
    }
}
