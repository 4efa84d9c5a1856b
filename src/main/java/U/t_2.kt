package U

import android.view.View

/** An accessibility action on a view; true when it was performed. */
interface t_2 {
    fun f(view: View): Boolean
}
