/*
 * Lets the user scrub the VideoView. PreparedListener sets the bar's max to the duration, so
 * progress is a position in milliseconds.
 */
package app.productdetails.callbacks2

class SeekListener(val owner: VideoPlayerFragment) : android.widget.SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set by PlayerTask has fromUser false, so it does not seek.
        if (fromUser) {
            (owner.binding.namePattern as android.widget.VideoView).seekTo(seekBar.progress)
        }
    }
    override fun onStartTrackingTouch(bar: android.widget.SeekBar) {}
    override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {
        (owner.binding.namePattern as android.widget.VideoView).seekTo(seekBar.progress)
    }
}
