package app.items

/**
 * Told by the company page whether its add/remove wish-list request went through; the callers
 * pass a lambda taking that flag.
 */
fun interface AppCheckTokenListener {
    fun onResult(success: Boolean)
}
