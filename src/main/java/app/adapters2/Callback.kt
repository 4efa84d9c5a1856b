package app.adapters2

/**
 * The callback a MultiModeAdapter is built with (BlogsListActivity's ActivityCallbackAdapter,
 * ClassesMainActivity's MultiHandler, TopRankingCatActivity's ObjectWrapper): its action is what
 * the holder asks for when tapped. The chips' taps themselves reach it as a FragmentClickListener
 * (IndexClickListener), so a callback with no action of its own keeps this empty one.
 */
interface Callback {
    fun onAction() {}
}
