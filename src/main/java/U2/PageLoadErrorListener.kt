package U2

/** Told when loading the next page failed, so the list can show its error footer. */
interface PageLoadErrorListener {
    fun onPageLoadError()
}
