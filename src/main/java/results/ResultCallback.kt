package results

/** A launched screen's result, handed over as the ActivityResult it is. */
interface ResultCallback {
    fun onActivityResult(result: Any?)
}
