package app.receiver

/**
 * What a filter chip's click hands back to its screen: kind 24 is the stories list, with the
 * activity to reload and the chips to mark selected.
 */
class AdapterListener(
    @JvmField val kind: Int,
    @JvmField val activity: Any?,
    @JvmField val filters: Any?
)
