package app.ranking.adapter

/**
 * The screen behind a HomeComponentAdapter: told which section (the first code), which action and
 * which row a tap in the section asked for.
 */
fun interface ComponentCallback {
    fun onComponentAction(section: Int, action: Int, position: Int)

    /**
     * A chip row's tap (ItemClickListener): the adapter's section code, the id read from the tapped
     * item and its row. Screens that read only the three codes get them through onComponentAction.
     */
    fun onRoomClick(section: Int?, id: Int?, position: Int) = onComponentAction(section ?: 0, id ?: 0, position)
}
