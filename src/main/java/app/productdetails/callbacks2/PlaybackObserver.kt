/*
 * Applies the view model's LiveData values to the owner VideoPlayerFragment's VideoView and
 * controls. initObservers creates one instance per stream and chooses the kind, and onChanged
 * casts each value to the type that kind expects.
 */
package app.productdetails.callbacks2

import androidx.lifecycle.Observer

import com.raldarel.melsalia.ui.main.viewmodel.newdesign.LiveDataKeyValues

// kind 0 seeks and then plays or pauses, kind 1 seeks and resumes playback, kind 2 pauses,
// any other kind handles a "play"/"pause"/"stop" command.
class PlaybackObserver(val owner: VideoPlayerFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // Precondition: the value must be a LiveDataKeyValues with position and isPlaying
                // set, or the cast or the !! throws, uncaught here.
                val values = o as LiveDataKeyValues
                val b = owner
                (b.binding.namePattern as android.widget.VideoView).seekTo(values.position!!)
                val b1 = values.isPlaying!!
                if (b1) {
                    b.playVideo()
                } else {
                    b.pauseVideo()
                }
                return
            }
            1 -> {
                val values = o as LiveDataKeyValues
                val b = owner
                (b.binding.namePattern as android.widget.VideoView).seekTo(values.position!!)
                val b1 = values.isPlaying!!
                // Unlike kind 0, this calls start directly, so the icons, the progress loop and
                // the hide timer are not updated, and a false isPlaying keeps the current play
                // state.
                if (b1) {
                    (b.binding.namePattern as android.widget.VideoView).start()
                }
                return
            }
            2 -> {
                val b = o as Boolean?
                val b1 = owner
                b1.pauseVideo()
                return
            }
            else -> {
                // Play and pause are passed on as taps on the icons, so they run through the click
                // listeners that PreparedListener sets; "stop", null and any other text do
                // nothing.
                val s = o as String?
                val b = owner
                when (s) {
                    "play" -> (b.binding.listener as android.widget.ImageView).performClick()
                    "pause" -> (b.binding.client as android.widget.ImageView).performClick()
                    "stop" -> {}
                }
                return
            }
        }
    }
}
