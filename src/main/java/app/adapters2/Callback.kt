package app.adapters2

/**
 * The callback a MultiModeAdapter is built with (BlogsListActivity's ActivityCallbackAdapter,
 * ClassesMainActivity's MultiHandler): its action is what the holder asks for when tapped.
 */
interface Callback {
    fun onAction()
}
