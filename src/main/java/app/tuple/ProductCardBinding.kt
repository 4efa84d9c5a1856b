package app.tuple

/**
 * Seven values carried together, in slot order (ActivityCallbackAdapter reads slots one to four as
 * BuyerDetails, five and six as SellerDetails and seven as the DialogOwner).
 */
class ProductCardBinding(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
)
