package widget

import com.google.android.material.textfield.TextInputLayout

/**
 * A one-field form whose input box shows an error until the user types again (TextChangeListener
 * kind 14 clears it on every change).
 */
class BannerSingleBinding(private val input: InputBinding) {

    fun inputBinding(): InputBinding = input

    /** The input row: the layout that shows the field's error. */
    class InputBinding(@JvmField val userInputTextLayout: TextInputLayout)
}
