/*
 * Turns a click into callback.onComponentAction, with the first argument chosen by type. Types 0,
 * 6 and above, and negative values send 21. Types 2 and 3 send 12, and types 4 and 5 send 13. Each
 * of these passes clickAction as both other arguments.
 */
package app.ranking.adapter

import android.view.View

class FilterClickListener(
    private val homeComponentAdapter: HomeComponentAdapter,
    private val clickAction: Int,
    private val type: Int
) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Where ?. is used, a null callback makes the click a silent no-op.
                homeComponentAdapter.callback?.onComponentAction(
                    21, clickAction, clickAction
                )
            }
            1 -> {
                // Only type 1 passes clickAction itself as the action code, with 0 as the third
                // argument.
                homeComponentAdapter.callback?.onComponentAction(
                    clickAction, clickAction, 0
                )
            }
            2, 3 -> {

                homeComponentAdapter.callback?.onComponentAction(
                    12, clickAction, clickAction
                )
            }
            4 -> {

                homeComponentAdapter.callback?.onComponentAction(
                    13, clickAction, clickAction
                )
            }
            5 -> {
                homeComponentAdapter.callback!!.onComponentAction(
                    13, clickAction, clickAction
                )
            }
            else -> {

                homeComponentAdapter.callback?.onComponentAction(
                    21, clickAction, clickAction
                )
            }
        }
    }
}
