/*
 * Turns an inflated sign-up name and e-mail layout into typed view references. inflate builds the
 * view tree and passes it to bind, which finds each required child by id and wraps them with the
 * root ScrollView. A missing child stops binding with an exception naming the resource, so a
 * layout that loses one of these ids fails when the binding is created, not later when the view is
 * read.
 */
package h1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.raldarel.melsalia.R

/**
 * Views of the sign-up "Name-Email" step (layout fragment_signup_name_email) that
 * NameEmailStepFragment and its watchers and listeners read. nextEditText is the field the IME
 * "next" action of the name field moves to: the e-mail field.
 */
class CallListBinding(
    @JvmField val root: ScrollView,
    @JvmField val animation: LottieAnimationView,
    @JvmField val nameLabel: TextView,
    @JvmField val nameDesc: TextView,
    @JvmField val nameInput: EditText,
    @JvmField val nameError: TextView,
    @JvmField val nameLink: TextView,
    @JvmField val emailLabel: TextView,
    @JvmField val emailInput: EditText,
    @JvmField val emailError: TextView,
    @JvmField val emailLink: TextView,
    @JvmField val skipButton: TextView
) {
    @JvmField
    val nextEditText: EditText = emailInput

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CallListBinding {
            // Inflated with attachToRoot false, so the returned view is the layout's own root
            // rather than the parent, and attaching is done by hand below.
            val view = inflater.inflate(R.layout.fragment_signup_name_email, parent, false)
            if (attachToParent) {
                // parent must be non-null when attachToParent is true; the !! throws otherwise.
                parent!!.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): CallListBinding {
            // T is inferred from the type of each constructor parameter the result is passed to.
            fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments follow the field order; the view itself becomes the root and must be a
            // ScrollView, or the cast throws.
            return CallListBinding(
                view as ScrollView,
                required(R.id.animation),
                required(R.id.name_label),
                required(R.id.name_desc),
                required(R.id.name_input),
                required(R.id.name_error),
                required(R.id.name_link),
                required(R.id.email_label),
                required(R.id.email_input),
                required(R.id.email_error),
                required(R.id.email_link),
                required(R.id.skip_button)
            )
        }
    }
}
