package app.listeners

/** Told when a product's saved (favourite) state changed, to redraw its heart. */
interface OnFavoriteChangedListener {
    fun updateFavoriteIcon(favValue: Int, isFavorite: Boolean)
}
