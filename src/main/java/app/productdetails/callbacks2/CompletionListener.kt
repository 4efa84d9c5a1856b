/*
 * On playback end, shows the listener icon and hides the client icon, the same icon state that
 * updateControls(false) sets for a paused video.
 */
package app.productdetails.callbacks2

class CompletionListener(val owner: VideoPlayerFragment) : android.media.MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: android.media.MediaPlayer) {
        val a = owner
        (a.binding.listener as android.widget.ImageView).visibility = android.view.View.VISIBLE
        (a.binding.client as android.widget.ImageView).visibility = android.view.View.GONE
    }
}
