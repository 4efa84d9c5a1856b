/*
 * Plays one video in a VideoView with its own icons, seek bar and time labels, kept in step with
 * the host activity's ProductDetailsViewModel. onCreate reads the URL, start position and
 * fromDialog mode from arguments, onCreateView builds the VerificationBinding, and onViewCreated
 * loads and seeks the video, attaches this package's listeners and then observes the view model. A
 * main-looper handler runs the PlayerTask posts: progressUpdater refreshes progress every 200 ms
 * while playing, and playHideTask hides the icons two seconds after play starts. onDestroyView
 * stops playback and cancels those posts, and onResume and onStop report playState to the view
 * model.
 */
package app.productdetails.callbacks2

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import app.binding.VerificationBinding
import app.loader2.ProductDetailsViewModel
import app.logging.ErrorLogger
import views.ViewFinder

import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.viewmodel.newdesign.LiveDataKeyValues

import java.util.Arrays

class VideoPlayerFragment : Fragment() {
    /**
     * Assigned only when arguments exist. If it stays unset, reading it in onViewCreated throws,
     * which is caught and logged, so no video loads.
     */
    lateinit var videoUrl: String
    /**
     * Stays null if the host lookup in onCreate is not reached or fails; the safe calls then skip
     * the observers and the playState updates.
     */
    var viewModel: ProductDetailsViewModel? = null
    /**
     * Selects the one visible mode icon in onViewCreated: 0 shows modeZeroIcon, 1 modeOneIcon and
     * 2 modeTwoIcon; other values leave the layout's own visibility.
     */
    var fromDialog: Int = 0
    lateinit var binding: VerificationBinding
    var keyValues: LiveDataKeyValues? = null
    /**
     * Start position in milliseconds, taken from keyValues and applied once in onViewCreated.
     */
    var seekPosition: Int = 0
    /**
     * Bound to the main looper, so every posted task runs on the UI thread and may touch views.
     */
    val handler = Handler(Looper.getMainLooper())
    val hideControlsTask = PlayerTask(this, 2)
    /**
     * Posted by playVideo to hide both icons 2000 ms after playback starts.
     */
    private val playHideTask = PlayerTask(this, 1)
    /**
     * Kind 3: each run refreshes progress through kind 0, which reposts this same instance while
     * playing.
     */
    val progressUpdater = PlayerTask(this, 3)

    companion object {
        @JvmStatic
        fun formatTime(millis: Int): String {
            // Integer division floors to whole seconds, and minutes are not wrapped into hours.
            // For example, 125999 ms gives 125 s and "02:05", and 3725000 ms gives "62:05".
            val totalSec = millis / 1000
            val min = totalSec / 60
            val sec = totalSec % 60
            return java.lang.String.format("%02d:%02d", *Arrays.copyOf(arrayOf(min, sec), 2))
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so this must run after onCreateView, and they
     * detach when the view is destroyed. Each stream's current value is delivered once the view
     * lifecycle is started.
     */
    fun initObservers() {
        try {
            // Stream-to-kind mapping: playbackValues 0, seekValues 1, pauseRequest 2 and
            // controlCommand 3, which PlaybackObserver treats as its text-command case.
            viewModel?.playbackValues?.observe(viewLifecycleOwner, PlaybackObserver(this, 0))
            viewModel?.seekValues?.observe(viewLifecycleOwner, PlaybackObserver(this, 1))
            viewModel?.pauseRequest?.observe(viewLifecycleOwner, PlaybackObserver(this, 2))
            viewModel?.controlCommand?.observe(viewLifecycleOwner, PlaybackObserver(this, 3))
        } catch (e: Exception) {
            ErrorLogger.log(e, "VidelPlayFrag_Mvk$123", "initObservers")
        }
    }

    /**
     * Starts the view, switches the icons to their playing state, then posts the icon hide after
     * 2000 ms and the progress loop after 200 ms.
     */
    fun playVideo() {
        val hideTask = try {
            (binding.namePattern as android.widget.VideoView).start()
            // Clearing earlier hide tasks first means repeated plays restart the two-second timer
            // instead of stacking hides.
            updateControls(true)
            playHideTask
        } catch (e: Exception) {
            ErrorLogger.log(e, "VidelPlayFrag_Mvk$123", "playVideo")
            return
        }
        try {
            handler.postDelayed(hideTask, 2000L)
            handler.postDelayed(progressUpdater, 200L)
        } catch (e: Exception) {
            ErrorLogger.log(e, "VidelPlayFrag_Mvk$123", "playVideo")
        }
    }

    /**
     * Pauses only a playing view, but updates the icons either way. It shows listener and cancels
     * pending hides, so the controls stay up while paused.
     */
    fun pauseVideo() {
        try {
            if ((binding.namePattern as android.widget.VideoView).isPlaying) {
                (binding.namePattern as android.widget.VideoView).pause()
            } else {
                android.util.Log.d("VidelPlayFrag_Mvk$123", "Video already under Paused mode")
            }
            updateControls(false)
        } catch (e: Exception) {
            ErrorLogger.log(e, "VidelPlayFrag_Mvk$123", "playVideo")
        }
    }

    /**
     * Keeps exactly one icon visible: true shows client and hides listener, and false does the
     * reverse. For example, updateControls(false) gives listener VISIBLE and client GONE.
     */
    fun updateControls(playing: Boolean) {
        (binding.listener as android.widget.ImageView).visibility = if (playing) android.view.View.GONE else android.view.View.VISIBLE
        (binding.client as android.widget.ImageView).visibility = if (playing) android.view.View.VISIBLE else android.view.View.GONE
        // Removing both hide tasks keeps an earlier delayed hide from blanking the icon just
        // shown.
        handler.removeCallbacks(hideControlsTask)
        handler.removeCallbacks(playHideTask)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            val f = this.arguments
            if (f != null) {
                // A missing parcel yields an empty LiveDataKeyValues. If its position or url is
                // null, the !! throws and the catch logs it; videoUrl then stays unset and
                // viewModel is not fetched.
                keyValues = f.getParcelable<LiveDataKeyValues>("keyValues") ?: LiveDataKeyValues()
                f.getString("videoViewType")
                fromDialog = f.getInt("fromDialog", 0)
                seekPosition = keyValues?.position!!
                videoUrl = keyValues?.url!!
            }
            viewModel = (activity as ProductDetailsNewActivity).viewModel
        } catch (e: Exception) {
            ErrorLogger.log(e, "VidelPlayFrag_Mvk$123", "onCreate")
        }
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, group: android.view.ViewGroup?, bundle: Bundle?): android.view.View {
        val contentView = inflater.inflate(2131558664, group, false)
        val itemRoot = contentView
        // Each required child is looked up by ID, and a missing one throws NullPointerException
        // naming the resource, so a layout mismatch fails at inflation.
        val firstIcon = ViewFinder.find(itemRoot, 2131362414) as android.widget.ImageView?
        if (firstIcon == null) {
            val idName = itemRoot.resources.getResourceName(2131362414)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val secondIcon = ViewFinder.find(itemRoot, 2131362415) as android.widget.ImageView?
        if (secondIcon == null) {
            val idName = itemRoot.resources.getResourceName(2131362415)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val thirdIcon = ViewFinder.find(itemRoot, 2131362502) as android.widget.ImageView?
        if (thirdIcon == null) {
            val idName = itemRoot.resources.getResourceName(2131362502)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val fourthIcon = ViewFinder.find(itemRoot, 2131362523) as android.widget.ImageView?
        if (fourthIcon == null) {
            val idName = itemRoot.resources.getResourceName(2131362523)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val fifthIcon = ViewFinder.find(itemRoot, 2131362533) as android.widget.ImageView?
        if (fifthIcon == null) {
            val idName = itemRoot.resources.getResourceName(2131362533)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val firstPanel = ViewFinder.find(itemRoot, 2131362701) as android.widget.LinearLayout?
        if (firstPanel == null) {
            val idName = itemRoot.resources.getResourceName(2131362701)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val secondPanel = ViewFinder.find(itemRoot, 2131362814) as android.widget.LinearLayout?
        if (secondPanel == null) {
            val idName = itemRoot.resources.getResourceName(2131362814)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val progressBar = ViewFinder.find(itemRoot, 2131363052) as android.widget.ProgressBar?
        if (progressBar == null) {
            val idName = itemRoot.resources.getResourceName(2131363052)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val seekBar = ViewFinder.find(itemRoot, 2131363277) as android.widget.SeekBar?
        if (seekBar == null) {
            val idName = itemRoot.resources.getResourceName(2131363277)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val firstLabel = ViewFinder.find(itemRoot, 2131363698) as android.widget.TextView?
        if (firstLabel == null) {
            val idName = itemRoot.resources.getResourceName(2131363698)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val secondLabel = ViewFinder.find(itemRoot, 2131364123) as android.widget.TextView?
        if (secondLabel == null) {
            val idName = itemRoot.resources.getResourceName(2131364123)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val videoView = ViewFinder.find(itemRoot, 2131364196) as android.widget.VideoView?
        if (videoView == null) {
            val idName = itemRoot.resources.getResourceName(2131364196)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val rootView = contentView as android.widget.RelativeLayout
        // Other classes cast the binding fields to ImageView, ProgressBar, SeekBar, TextView and
        // VideoView, so the argument order must match the field that VerificationBinding assigns
        // each view to.
        binding = VerificationBinding(
            rootView,
            firstIcon,
            secondIcon,
            thirdIcon,
            fourthIcon,
            fifthIcon,
            progressBar,
            seekBar,
            firstLabel,
            secondLabel,
            videoView,
            13
        )
        return binding.rootView as android.widget.RelativeLayout
    }

    /**
     * Steps run in order: load the URI, wire and pick the mode icon, seek to the start position,
     * attach the seek bar listener, show the loading bar, set the prepared and completion
     * listeners, and only then observe the model.
     */
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        try {
            val uri = android.net.Uri.parse(videoUrl)
            (binding.namePattern as android.widget.VideoView).setVideoURI(uri)
            (binding.modeOneIcon as android.widget.ImageView).setOnClickListener(VideoControlClickListener(this, 0))
            (binding.modeTwoIcon as android.widget.ImageView).setOnClickListener(VideoControlClickListener(this, 2))
            (binding.modeZeroIcon as android.widget.ImageView).setOnClickListener(VideoControlClickListener(this, 3))
            // Only the icon that belongs to the current fromDialog mode is shown.
            when (fromDialog) {
                1 -> {
                    (binding.modeZeroIcon as android.widget.ImageView).visibility = android.view.View.GONE
                    (binding.modeOneIcon as android.widget.ImageView).visibility = android.view.View.VISIBLE
                    (binding.modeTwoIcon as android.widget.ImageView).visibility = android.view.View.GONE
                }
                0 -> {
                    (binding.modeZeroIcon as android.widget.ImageView).visibility = android.view.View.VISIBLE
                    (binding.modeOneIcon as android.widget.ImageView).visibility = android.view.View.GONE
                    (binding.modeTwoIcon as android.widget.ImageView).visibility = android.view.View.GONE
                }
                2 -> {
                    (binding.modeTwoIcon as android.widget.ImageView).visibility = android.view.View.VISIBLE
                    (binding.modeOneIcon as android.widget.ImageView).visibility = android.view.View.GONE
                    (binding.modeZeroIcon as android.widget.ImageView).visibility = android.view.View.GONE
                }
            }
            // The start position is applied before PreparedListener's click on the listener icon.
            val message = "Seek to:$seekPosition"
            android.util.Log.d("VidelPlayFrag_Mvk$123", message)
            (binding.namePattern as android.widget.VideoView).seekTo(seekPosition)
            (binding.requestId as android.widget.SeekBar).setOnSeekBarChangeListener(SeekListener(this))
            (binding.countryCode as android.widget.ProgressBar).visibility = android.view.View.VISIBLE
            (binding.namePattern as android.widget.VideoView).setOnPreparedListener(PreparedListener(this))
            (binding.namePattern as android.widget.VideoView).setOnCompletionListener(CompletionListener(this))
            // Registered last, so model values that seek or play arrive after the player listeners
            // are in place.
            initObservers()
        } catch (e: Exception) {
            ErrorLogger.log(e, "VidelPlayFrag_Mvk$123", "onViewCreated")
        }
    }

    /**
     * Cancelling the tasks after stopPlayback keeps pending posts from touching the stopped view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding.namePattern as android.widget.VideoView).stopPlayback()
        handler.removeCallbacks(progressUpdater)
        handler.removeCallbacks(hideControlsTask)
        handler.removeCallbacks(playHideTask)
    }

    override fun onResume() {
        super.onResume()
        viewModel?.playState?.setValue(true)
        // The progress loop ends when playback stops, so it is restarted here only if the view is
        // still playing.
        if ((binding.namePattern as android.widget.VideoView).isPlaying) {
            handler.postDelayed(progressUpdater, 200L)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel?.playState?.setValue(false)
    }

    /** The play icon, shown while paused: starts the video again. */
    fun onControlsClicked() {
        playVideo()
    }

    /** Pauses a playing video and plays a paused one (the pause icon, the inline mode icon). */
    fun togglePlayback() {
        if ((binding.namePattern as android.widget.VideoView).isPlaying) {
            pauseVideo()
        } else {
            playVideo()
        }
    }
}
