package P2

/** Told when a tab was selected: its position and the item behind it. */
interface x_2 {
    fun v(v0: Int, o1: Any?)
}
