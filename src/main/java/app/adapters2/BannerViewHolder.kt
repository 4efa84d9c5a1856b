package app.adapters2

/**
 * A banner row whose retry button reloads it through its presenter (ActionClickListener kind 22).
 */
interface BannerViewHolder {
    val presenter: Presenter?

    /** Loads the banner's content again. */
    fun interface Presenter {
        fun refresh()
    }
}
