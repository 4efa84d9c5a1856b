/*
 * Finishes setup once the media is prepared. It fits the seek bar and total-time label to the
 * duration, starts the progress loop, hides the loading bar, wires the controls, then clicks the
 * listener icon so its new handler runs at once.
 */
package app.productdetails.callbacks2

import app.logging.ErrorLogger

class PreparedListener(val owner: VideoPlayerFragment) : android.media.MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: android.media.MediaPlayer) {
        val a = owner
        try {
            (a.binding.requestId as android.widget.SeekBar).max = player.duration
            (a.binding.lastName as android.widget.TextView).text = VideoPlayerFragment.formatTime(player.duration)
            a.handler.postDelayed(a.progressUpdater, 200L)
            (a.binding.countryCode as android.widget.ProgressBar).visibility = android.view.View.GONE
            (a.binding.listener as android.widget.ImageView).setOnClickListener(VideoControlClickListener(a, 4))
            (a.binding.client as android.widget.ImageView).setOnClickListener(VideoControlClickListener(a, 5))
            (a.binding.namePattern as android.widget.VideoView).setOnClickListener(VideoControlClickListener(a, 1))
            (a.binding.listener as android.widget.ImageView).performClick()
            // Info events count only from this point on; the loading bar shown before preparation
            // is hidden above.
            player.setOnInfoListener(InfoListener(a))
        } catch (e: Exception) {
            ErrorLogger.log(e, "VidelPlayFrag_Mvk$123", "videoView.setOnPreparedListener")
        }
    }
}
