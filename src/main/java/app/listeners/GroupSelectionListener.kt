package app.listeners

/**
 * What a group chip click of the products page reaches: the fragment that shows the group's
 * products and the list of groups the chips stand for.
 */
interface GroupSelectionListener {
    val fragment: Any?
    val groups: Any?
}
