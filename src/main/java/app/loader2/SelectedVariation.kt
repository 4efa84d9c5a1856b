package app.loader2

/**
 * The item picked in one variation group of a product: the group's id and the item's id.
 */
class SelectedVariation {
    @JvmField
    var variationId: String? = null

    @JvmField
    var itemId: String? = null
}
