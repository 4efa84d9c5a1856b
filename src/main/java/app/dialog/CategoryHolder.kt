package app.dialog

/**
 * The all-categories dialog as its selection callback (ObjectWrapper) reads it: type 1 picks the
 * primary category and closes the dialog, any other type picks the secondary one.
 */
class CategoryHolder(
    @JvmField val type: Int,
    @JvmField val viewModel: Any?,
    @JvmField val dialog: Any?,
)
