package app.listeners

/** Told when a list's state is reset. */
interface ResetListener {
    fun onReset()
}
