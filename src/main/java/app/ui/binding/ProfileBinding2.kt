/*
 * Inflates activity_my_profile without a parent and passes its root and eleven looked-up child
 * views to the primary constructor in parameter order.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.raldarel.melsalia.R

/** The views of the my-profile screen (activity_my_profile), for MyProfileActivity. */
class ProfileBinding2(
    @JvmField val root: RelativeLayout,
    @JvmField val layoutProfileDetails: LinearLayout,
    @JvmField val ivBack: ImageView,
    @JvmField val tvTitle: TextView,
    @JvmField val ivEditProfile: ImageView,
    @JvmField val ivProfile: ImageView,
    @JvmField val tvEmail: TextView,
    @JvmField val tvMobile: TextView,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2,
    @JvmField val flContainer: FrameLayout,
    @JvmField val progressBar: ProgressBar,
) {
    companion object {
        /**
         * Lets Java callers write ProfileBinding2.inflate(inflater) instead of going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProfileBinding2 {
            val v = inflater.inflate(R.layout.activity_my_profile, null, false)
            // Each generic findViewById takes its type from the matching constructor parameter. So
            // swapping two arguments of different view types, or changing a view's class in the
            // layout, surfaces as a ClassCastException at runtime. The root cast fails the same
            // way if the layout's top view is not a RelativeLayout.
            return ProfileBinding2(
                v as RelativeLayout,
                v.findViewById(R.id.mp_details),
                v.findViewById(R.id.mp_back),
                v.findViewById(R.id.mp_title),
                v.findViewById(R.id.mp_edit),
                v.findViewById(R.id.iv_profile),
                v.findViewById(R.id.mp_email),
                v.findViewById(R.id.mp_mobile),
                v.findViewById(R.id.mp_tabs),
                v.findViewById(R.id.mp_pager),
                v.findViewById(R.id.mp_container),
                v.findViewById(R.id.mp_progress),
            )
        }
    }
}
