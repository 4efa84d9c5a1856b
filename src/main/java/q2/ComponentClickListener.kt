package q2

/** Told when a component of a list was clicked: its id, the inner id and the position. */
interface ComponentClickListener {
    fun onComponentClick(integer: Int?, integer1: Int?, integer2: Int?)
}
