/*
 * Handles clicks on VideoPlayerFragment controls, with one listener instance per control and the
 * action code choosing the behaviour. Codes 0, 2 and 3 publish a LiveDataKeyValues snapshot of the
 * url, position and playing state to the fragment's view model. Code 1 syncs the play and pause
 * icons with the player, code 4 forwards to onControlsClicked, and any other code toggles
 * playback.
 */
package app.productdetails.callbacks2

import android.view.View
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.viewmodel.newdesign.LiveDataKeyValues

class VideoControlClickListener(
    private val owner: VideoPlayerFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The view model calls are safe calls, so with no view model the snapshot is still
                // built but never published.
                owner.viewModel?.videoFlagLiveData?.setValue(false)
                val values = LiveDataKeyValues().apply {
                    url = owner.videoUrl
                    // The flag is cleared first, and then the live position and playing state are
                    // published.
                    position = owner.binding.videoView.currentPosition
                    isPlaying = owner.binding.videoView.isPlaying
                }
                owner.viewModel?.videoPlaybackLiveData?.setValue(values)
            }
            1 -> {
                // Shows the pause icon while the video plays and the play icon otherwise; it only
                // reads the player state and does not change it.
                if (owner.binding.videoView.isPlaying) {
                    owner.binding.playIcon.visibility = View.GONE
                    owner.binding.pauseIcon.visibility = View.VISIBLE
                } else {
                    owner.binding.playIcon.visibility = View.VISIBLE
                    owner.binding.pauseIcon.visibility = View.GONE
                }
            }
            2 -> {
                try {
                    // Pausing and rewinding happen before the snapshot, and isPlaying is set to
                    // false rather than read, so the published state is always stopped.
                    if (owner.binding.videoView.isPlaying) {
                        owner.binding.videoView.pause()
                    }
                    owner.binding.videoView.seekTo(0)
                    owner.binding.seekBar.setProgress(0)
                    val values = LiveDataKeyValues().apply {
                        url = owner.videoUrl
                        position = owner.binding.videoView.currentPosition
                        isPlaying = false
                    }
                    owner.viewModel?.videoPlaybackLiveData?.setValue(values)
                    if (owner.fromDialog == 0) {
                        owner.parentFragmentManager.popBackStack()
                    } else {
                        owner.parentFragmentManager.popBackStack()
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logException(
                        ex,
                        "VidelPlayFrag_Mvk${"$"}123",
                        "Error closing video player"
                    )
                }
            }
            3 -> {
                // State is captured before togglePlayback, so the transferred snapshot holds the
                // position and playing flag from before the toggle; the flag is set to true last.
                val values = LiveDataKeyValues().apply {
                    url = owner.videoUrl
                    isPlaying = owner.binding.videoView.isPlaying
                    position = owner.binding.videoView.currentPosition
                }
                owner.viewModel?.videoPlaybackTransferLiveData?.setValue(values)
                owner.togglePlayback()
                owner.viewModel?.videoFlagLiveData?.setValue(true)
            }

            4 -> {
                owner.onControlsClicked()
            }

            else -> {
                owner.togglePlayback()
            }
        }
    }
}
