/*
 * Keeps VideoPlayerFragment's time label and seek bar in step with playback, and hides its play
 * and pause icons. progressUpdater (kind 3) runs kind 0 on the UI thread, and kind 0 reposts
 * progressUpdater every 200 ms, so the loop lasts only while the VideoView is playing.
 */
package app.productdetails.callbacks2

// kind 0 refreshes the elapsed time and the seek bar while playing, kinds 1 and 2 hide the
// play and pause buttons, any other kind runs kind 0 on the UI thread.
class PlayerTask(val owner: VideoPlayerFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val b = owner
                // Once playback pauses or ends, nothing is reposted and the loop stops until
                // something posts it again, as playVideo, PreparedListener and onResume do.
                if ((b.binding.namePattern as android.widget.VideoView).isPlaying) {
                    (b.binding.firstName as android.widget.TextView).text = VideoPlayerFragment.formatTime((b.binding.namePattern as android.widget.VideoView).currentPosition)
                    (b.binding.requestId as android.widget.SeekBar).progress = (b.binding.namePattern as android.widget.VideoView).currentPosition
                    b.handler.postDelayed(b.progressUpdater, 200L)
                }
                return
            }
            1 -> {
                val b = owner
                (b.binding.listener as android.widget.ImageView).visibility = android.view.View.GONE
                (b.binding.client as android.widget.ImageView).visibility = android.view.View.GONE
                return
            }
            2 -> {
                val b = owner
                (b.binding.listener as android.widget.ImageView).visibility = android.view.View.GONE
                (b.binding.client as android.widget.ImageView).visibility = android.view.View.GONE
                return
            }
            else -> {
                // With no attached activity, the safe call skips the run and the loop ends.
                owner.activity?.runOnUiThread(PlayerTask(owner, 0))
                return
            }
        }
    }
}
