package app.callbacks

/**
 * Told when a room row of the school sourcing form changes: its quantity goes up or down, or its
 * drop-down selection (the comma-joined ids) changes. fragment is the form the rows belong to.
 */
interface RoomQuantityCallback {
    val fragment: Any?

    fun increaseQuantity(roomId: Int, quantity: Int, dropDownId: String)

    fun decreaseQuantity(roomId: Int, quantity: Int, dropDownId: String)
}
