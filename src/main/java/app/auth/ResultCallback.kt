package app.auth

/**
 * Builds a view state from the values its implementer holds (ActivityCallbackAdapter builds an
 * RfqViewState from a seven-value tuple).
 */
interface ResultCallback {
    fun buildState(): Any
}
