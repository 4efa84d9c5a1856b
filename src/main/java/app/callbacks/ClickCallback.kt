package app.callbacks

/**
 * The click role a screen hands to its list adapter; kind 25 is the stories list's story rows.
 */
class ClickCallback(@JvmField val kind: Int)
