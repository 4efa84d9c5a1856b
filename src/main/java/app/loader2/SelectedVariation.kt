package app.loader2

/**
 * The item picked in one variation group of a product: the group's id and the item's id.
 */
class SelectedVariation {
    @JvmField
    var variationId: String? = null

    @JvmField
    var itemId: String? = null
 * A variation picked on the product page: the picked item and the variation group it belongs to.
 * VariationClickListener fills id and parentId; the product screen and the variation dialog read
 * them back as itemId and variationId.
 */
class SelectedVariation {
    var id: String? = null
    var parentId: String? = null

    val itemId: String? get() = id
    val variationId: String? get() = parentId
}
