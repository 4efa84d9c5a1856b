package app.supplier.list

/**
 * The last row a home list reported as tapped (NotificationParams.onItemClick kinds 11 and the
 * rooms), kept by the fragment that shows the list; -1 until a row is tapped.
 */
class PositionTracker {
    var position: Int = -1
        private set

    fun update(position: Int) {
        this.position = position
    }
}
