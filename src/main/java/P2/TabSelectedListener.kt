package P2

/** Told when a tab was selected: its position and the item behind it. */
interface TabSelectedListener {
    fun onTabSelected(v0: Int, o1: Any?)
}
