/*
 * Copies the bottom navigation view's height into the shared Int holder after a layout pass, when
 * the view has been measured and its height is no longer the 0 it reads before layout.
 */
package listeners

import android.util.Log
import android.view.ViewTreeObserver
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import kotlin.jvm.internal.Ref

 class BottomNavHeightListener(private val heightHolder: Ref.IntRef,
                              private val activity: HomeActivity) : ViewTreeObserver.OnGlobalLayoutListener {
     override fun onGlobalLayout() {
         //Getting the height of the bottom navigation view
         heightHolder.element = activity.bottomNavigationView.height
         Log.d("HomeActivity_Mvk\$123", "bottomNavigationView height:${heightHolder.element}")
         // Unregistering after the first callback makes this a one-shot read, so later layout
         // passes leave the holder unchanged.
         activity.bottomNavigationView.viewTreeObserver.removeOnGlobalLayoutListener(this)
     }
 }
