/*
 * Abstract runtime exception that keeps the fragment it concerns alongside its message.
 */
package fragments

import androidx.fragment.app.Fragment

abstract class FragmentException(val fragment: Fragment, message: String?) :
    RuntimeException(message)
