package app.ranking.adapter

/**
 * The screen behind a HomeComponentAdapter: told which section (the first code), which action and
 * which row a tap in the section asked for.
 */
fun interface ComponentCallback {
    fun onComponentAction(section: Int, action: Int, position: Int)
}
