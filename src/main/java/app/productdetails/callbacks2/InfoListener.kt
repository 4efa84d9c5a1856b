/*
 * Toggles the countryCode progress bar from the player's info events. PreparedListener attaches
 * this listener only once preparation has finished.
 */
package app.productdetails.callbacks2

// Shows the progress bar while the player is buffering.
class InfoListener(val owner: VideoPlayerFragment) : android.media.MediaPlayer.OnInfoListener {
    override fun onInfo(player: android.media.MediaPlayer, what: Int, extra: Int): Boolean {
        val a = owner
        when (what) {
            702 -> (a.binding.countryCode as android.widget.ProgressBar).visibility = android.view.View.GONE
            701 -> (a.binding.countryCode as android.widget.ProgressBar).visibility = android.view.View.VISIBLE
        }
        // Returning true marks every info event as handled, including codes that change nothing
        // here.
        return true
    }
}
