package app.states

/**
 * Told the name of the state whose card was tapped in a home states section
 * (ActionClickListener2 kind 20).
 */
fun interface StateSelectionListener {
    fun onStateSelected(stateName: String?)
}
