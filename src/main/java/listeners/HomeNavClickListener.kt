/*
 * Maps each clickable nav item to a menu tab index: kind 0 opens tab 4, kinds 1 to 3 open tabs 0
 * to 2, and any other kind opens tab 3.
 */
package listeners

import android.view.View
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity

class HomeNavClickListener(val activity : HomeActivity, private val kind : Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(kind)
        {
            0 -> activity.selectMenuTab(4)
            1 -> activity.selectMenuTab(0)
            2 -> activity.selectMenuTab(1)
            3 -> activity.selectMenuTab(2)
            else -> activity.selectMenuTab(3)
        }
    }
}
