package signin

import androidx.lifecycle.Observer
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity

/** Shows a server message of the sign-in view model on the sign-in screen (kind 0). */
class ResponseMessageObserver(
    private val activity: SignInNewDesignActivity,
    private val kind: Int
) : Observer<String> {

    override fun onChanged(value: String) {
        activity.showErrorMessage(value)
    }
}
