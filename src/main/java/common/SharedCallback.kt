package common

import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Small callbacks of the home screen, by kind: 8 receives the notification-permission answer, 9
 * is the pager's page transformer (pages fade in place instead of sliding, since the bottom menu
 * switches them).
 */
class SharedCallback(private val kind: Int) : ActivityResultCallback<Boolean>, ViewPager2.PageTransformer {

    override fun onActivityResult(result: Boolean) {
        Log.d("HomeActivity_Mvk\$123", "POST_NOTIFICATIONS granted:$result")
    }

    override fun transformPage(page: View, position: Float) {
        when (kind) {
            9 -> {
                page.translationX = -position * page.width
                page.alpha = (1f - abs(position)).coerceIn(0f, 1f)
            }
            else -> Unit
        }
    }
}
