/*
 * Shows a ViewPager2 with one VideoPlayerFragment page per usable URL from the fragment arguments.
 * onCreate reads the URL list, onCreateView inflates the layout into a ListenerAdapter binding,
 * and onViewCreated fills a TabPagerAdapter or hides the pager when no page qualifies.
 */
package app.productdetails.callbacks2

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import app.adapters.TabPagerAdapter
import app.supplier.list.ListenerAdapter
import views.ViewFinder
import app.logging.ErrorLogger
import app.regex.StringUtils

import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.viewmodel.newdesign.LiveDataKeyValues

import java.util.ArrayList

class VideoListFragment : Fragment() {
    lateinit var binding: ListenerAdapter
    /**
     * Null when the arguments or their "videoUrlsList" entry are missing; the pager is then
     * hidden.
     */
    var videoUrls: ArrayList<String>? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.arguments?.let { videoUrls = it.getStringArrayList("videoUrlsList") }
        // The cast throws unless the host activity is a ProductDetailsNewActivity.
        val activity = activity as ProductDetailsNewActivity
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, group: android.view.ViewGroup?, bundle: Bundle?): android.view.View {
        val inflatedView = layoutInflater.inflate(2131558665, group, false)
        val viewRoot = inflatedView
        // A missing pager fails here, with the ID's resource name in the message, rather than
        // later on a null binding field.
        val viewPager = ViewFinder.find(viewRoot, 2131364202) as androidx.viewpager2.widget.ViewPager2?
        if (viewPager == null) {
            val idName = viewRoot.getResources().getResourceName(2131364202)
            throw NullPointerException("Missing required view with ID: $idName")
        }
        val viewGroup = viewRoot as android.widget.LinearLayout
        binding = ListenerAdapter(viewGroup, viewPager)
        return viewGroup
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        try {
            val fragmentAdapter = TabPagerAdapter(requireActivity())
            val fragment = fragmentAdapter.fragments
            val uris = videoUrls
            if (uris != null) {
                for (s in uris) {
                    // Skips null entries and those whose StringUtils.trim text is empty or the
                    // literal "null"; the untrimmed s is the one stored as the URL.
                    if (s != null && !TextUtils.isEmpty(StringUtils.trim(s).toString()) && !TextUtils.equals(StringUtils.trim(s).toString(), "null")) {
                        // Every page starts at position 0, paused, with type "half" and fromDialog
                        // 0, which makes its player show only modeZeroIcon.
                        val keyValues = LiveDataKeyValues()
                        keyValues.url = s
                        keyValues.position = 0
                        keyValues.isPlaying = false
                        val videoPlayerFragment: Fragment = VideoPlayerFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("keyValues", keyValues)
                        bundle.putString("videoViewType", "half")
                        bundle.putInt("fromDialog", 0)
                        videoPlayerFragment.setArguments(bundle)
                        fragment.add(videoPlayerFragment)
                    }
                }
                // The adapter is set only when at least one page was added; otherwise the pager is
                // hidden, as for a null list.
                if (fragment.size > 0) {
                    (binding.target as androidx.viewpager2.widget.ViewPager2).setAdapter(fragmentAdapter)
                } else {
                    (binding.target as androidx.viewpager2.widget.ViewPager2).setVisibility(View.GONE)
                }
            } else {
                (binding.target as androidx.viewpager2.widget.ViewPager2).setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, "VideoFrag_Mvk$123", "onViewCreated")
        }
    }
}
