package app.inputs

/** A search field whose icon TaskRunnable kind 10 shows again once the field has settled. */
fun interface SearchField {
    fun showIcon(animate: Boolean)
}
