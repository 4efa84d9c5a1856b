/*
 * Shows a timed event dialog built from an EventData passed in the fragment arguments. onCreate
 * reads the model, onCreateView builds the view holder from five required children, and
 * onViewCreated creates the tracker and calls showEventData. showEventData styles the button,
 * fades in the layout and loads the image; for a positive duration it also starts a dismissal
 * timer on a background thread and a progress loop on the main thread, and each of these ends in
 * dismissAllowingStateLoss. onDestroy cancels the timer and stops its thread, and missing or bad
 * data leads to dismiss() or to BannerClickListener with 0.
 */
package app.supplier.list

import anim.LayoutAnimatorListener
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.binding2.ViewBindingHolder
import app.network.EventTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.EventData
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import app.logging.ErrorLogger
import app.compat.BundleUtils
import views.ViewFinder

class EventDialogFragment : DialogFragment() {
    /**
     * Null until onCreate reads it, and it stays null when there are no arguments or when reading
     * them threw.
     */
    var eventData: EventData? = null
    /**
     * Bound to timerThread's looper; both are kept in fields so onDestroy can cancel the pending
     * dismissal and quit the thread.
     */
    var dismissHandler: Handler? = null
    var timerThread: HandlerThread? = null // Separate thread for handling dismissal
    /**
     * Assigned in onCreateView; showEventData and ProgressRunnable read it, so they only work once
     * the view has been built.
     */
    lateinit var binding : ViewBindingHolder
    lateinit var helper : EventTracker
    /**
     * Created in startProgressBarAnimation; ProgressRunnable reposts itself through this field on
     * every tick.
     */
    var mainHandler: Handler? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            // Dialog style 0 with the event theme
            setStyle(0, 2132017503)
            // Retrieve data from arguments
            val b = arguments
            // If the arguments hold no model, the throw is caught below and only logged, and
            // eventData stays null, so showEventData takes its null branch.
            if (b != null) {
                // From TIRAMISU on, the model is read through BundleUtils; older versions read the
                // "eventData" key with getParcelable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    eventData = BundleUtils.getEventData(b)
                        ?: throw IllegalArgumentException("Model is required")
                } else {
                    eventData = b.getParcelable<EventData>("eventData") ?: throw IllegalArgumentException("Model is required")
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "EvntFrag_Mvk$123", "onCreate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root must be a RelativeLayout, because it is cast to one before the holder
        // is built.
        val view = inflater.inflate(R.layout.fragment_event_dialog, container, false)
        // Id of the child being looked up, reported if it is missing
        var missingId = 2131361964
        // Children are looked up in a fixed order, and missingId is updated before each lookup, so
        // if the third lookup returns null the exception names that third resource.
        val buttonView = ViewFinder.findChildViewById(view, 2131361964) as TextView?
        if (buttonView != null) {
            missingId = 2131362495
            val iconView = ViewFinder.findChildViewById(view, 2131362495) as ImageView?
            if (iconView != null) {
                missingId = 2131362522
                val imageView = ViewFinder.findChildViewById(view, 2131362522) as ShapeableImageView?
                if (imageView != null) {
                    missingId = 2131363052
                    val progressBar = ViewFinder.findChildViewById(view, 2131363052) as ProgressBar?
                    if (progressBar != null) {
                        missingId = 2131363207
                        val layout = ViewFinder.findChildViewById(view, 2131363207) as RelativeLayout?
                        if (layout != null) {
                            val root = view as RelativeLayout
                            binding = ViewBindingHolder(root, buttonView, iconView, imageView, progressBar, layout, 17)
                            return root
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // If the host is not a HomeActivity, the cast throws and the exception is only logged,
            // so showEventData never runs and no timer starts.
            val activity = activity as HomeActivity
            helper = EventTracker(activity)
            showEventData()
        } catch (e: Exception) {
            ErrorLogger.logError(e,"EvntFrag_Mvk$123","onViewCreated")
        }
    }

    fun hideLayoutWithAnimation(view: RelativeLayout) {
        Log.d("EvntFrag_Mvk$123","hideRloutWithAnimation")
        // Fades the view from alpha 1 to 0 over 1000 ms; the listener built from 3, the view and
        // this fragment receives the animator's callbacks.
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = 1000
        }

        fadeOut.start()

        fadeOut.addListener(LayoutAnimatorListener(3,view,this))
    }
    fun startTimer() {
        try {
            val eventData = eventData
            if (eventData != null) {
                Log.d("EvntFrag_Mvk$123","Timer Started")
                // The thread must be started before its looper is read, because
                // HandlerThread.getLooper returns null for a thread that is not alive.
                val thread = HandlerThread("DismissDialogThread").also {
                    timerThread = it
                    it.start()
                }

                // The delayed call runs on the timer thread and hands the dismissal to the main
                // thread; the app may be in the background by then, with its state saved. The
                // duration is in seconds: 5 becomes 5000 ms.
                dismissHandler = Handler(thread.looper).apply {
                    postDelayed({
                        Handler(Looper.getMainLooper()).post { dismissAllowingStateLoss() }
                    }, eventData.appEventDuration * 1000L)

                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e,"EvntFrag_Mvk$123","startTimer")
        }
    }
    fun showEventData() {
        try {
            eventData?.let {
                Log.d("EvntFrag_Mvk$123","showEventData:${Gson().toJson(it)}")
                // Content is shown only when an image is set and showAppEventImageIcon is 1;
                // otherwise the dialog is dismissed at once.
                if (it.appEventImage != null && it.showAppEventImageIcon == 1) {
                    // This parse and the !! below sit outside the inner try, so an invalid text
                    // color or a null background aborts to the outer catch.
                    val appButtonTextColor = Color.parseColor(it.appButtonTextColor)
                    val button = binding.key as TextView
                    val appButtonBackground = it.appButtonBackground!!
                    // An unparseable background color is only logged; the button keeps its layout
                    // background and the setup continues.
                    try {
                        val backgroundColor = Color.parseColor(appButtonBackground)
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.RECTANGLE
                        drawable.cornerRadius = 8f
                        drawable.setColor(backgroundColor)
                        button.background = drawable
                        button.gravity = Gravity.CENTER
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, "EvntFrag_Mvk$123", "setRoundedBackgroundWithColor")
                    }
                    (binding.key as TextView).setTextColor(appButtonTextColor)
                    (binding.key as TextView).text = it.appButtonText
                    (binding.separator as ImageView).visibility = View.GONE
                    (binding.key as TextView).visibility = View.GONE
                    // Type 1 stretches the layout to fill its parent, with the dimension margin on
                    // all four sides; other types keep the layout params from the XML.
                    if (it.appEventType == 1 ) {
                        val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                        val marginInPx = resources.getDimension(R.dimen.event_image_horizontal_margin).toInt()
                        params.setMargins(marginInPx, marginInPx, marginInPx, marginInPx)
                        (binding.certificates as RelativeLayout).layoutParams = params
                    }
                    val layout: View = binding.certificates as RelativeLayout
                    Log.d("EvntFrag_Mvk$123", "visibleRloutWithAnimation")
                    // The alpha runs from 0 to 1 over 1000 ms, and the layout is made visible in
                    // the same pass.
                    val fadeIn = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f)
                    fadeIn.duration = 1000
                    fadeIn.start()
                    layout.visibility = View.VISIBLE
                    try {
                        val activity = activity as HomeActivity
                        // Glide ties the request to the activity and shows the placeholder until
                        // the image loads; any Throwable is printed and the setup goes on.
                        val request = Glide.with(activity).load(it.appEventImage)
                            .placeholder(R.drawable.default_image)
                        (request as RequestBuilder<*>).into(binding.preferences as ShapeableImageView)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                    // With a duration of 5, the timer dismisses at 5000 ms and the progress loop
                    // reaches 100 at about the same moment. In both branches the separator ends up
                    // visible and the key stays hidden.
                    if (it.appEventDuration > 0) {
                        startTimer()
                        startProgressBarAnimation()
                        (binding.queue as ProgressBar).visibility = View.VISIBLE
                        (binding.separator as ImageView).visibility = View.VISIBLE
                        (binding.key as TextView).visibility = View.GONE
                    } else {
                        (binding.queue as ProgressBar).visibility = View.GONE
                        (binding.separator as ImageView).visibility = View.VISIBLE
                    }
                    (binding.separator as ImageView).setOnClickListener(BannerClickListener(this, 0))
                    (binding.key as TextView).setOnClickListener(BannerClickListener(this, 1))
                } else {
                    dismiss()
                }
            } ?: run {
                // Without a model, the separator's listener with 0 is invoked directly instead of
                // waiting for a tap.
                Log.d("EvntFrag_Mvk$123", "Events data is null")
                BannerClickListener(this, 0).onClick(binding.separator as ImageView)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e,"EvntFrag_Mvk$123","showEventData")
            // Any failure in the setup falls back to the same handler with 0 that the null-model
            // branch uses.
            BannerClickListener(this, 0).onClick(binding.separator as ImageView)
        }
    }

    fun startProgressBarAnimation() {
        try {
            Log.d("EvntFrag_Mvk$123","startProgressBarAnimation")
            mainHandler = Handler(Looper.getMainLooper())
            // Without a model the loop falls back to 3000 ms, which gives 30 ms per tick.
            val durationMillis = eventData?.let {
                (it.appEventDuration * 1000L)
            } ?: (3000L)
            // Splits the run into 100 steps. For 5 s, 5000 ms gives 50 ms per tick; the first run
            // is posted with no delay, so progress 0 through 100 is set by 5000 ms, and the next
            // run at 5050 ms dismisses.
            val intervalMillis = durationMillis / 100
            // Progress step per tick; not used
            val delta = 100 * intervalMillis / durationMillis
            mainHandler?.post(
                ProgressRunnable(
                    this@EventDialogFragment,
                    intervalMillis
                )
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e,"EvntFrag_Mvk$123","startProgressBarAnimation")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clean up the Handler and stop the timer thread
        dismissHandler?.removeCallbacksAndMessages(null)
        // removeCallbacksAndMessages(null) drops every pending message, so the delayed dismissal
        // cannot fire after destroy; quitSafely then ends the looper once messages already due
        // have been handled.
        timerThread?.quitSafely()
        dismissHandler = null
        timerThread = null
    }
}
