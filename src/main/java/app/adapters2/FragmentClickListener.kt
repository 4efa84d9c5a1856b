package app.adapters2

/**
 * The tap on a chip of MultiModeAdapter, handed to the adapter's callback: the chip's position,
 * and the item (IndexClickListener passes the position again). MultiHandler's kind 9 answers it
 * for ClassesMainActivity.
 */
interface FragmentClickListener {
    fun onItemClick(position: Int, item: Any?)
}
