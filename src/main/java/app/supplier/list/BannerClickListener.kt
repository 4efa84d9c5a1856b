/*
 * Click listener that, on any click, hides the owner's certificates layout with an animation and
 * increments its helper's view count.
 */
package app.supplier.list

import android.view.View
import android.widget.RelativeLayout

class BannerClickListener(@JvmField val owner: EventDialogFragment, @JvmField val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 counts the view before hiding; any other type hides first.
        when (type) {
            0 -> {
                owner.helper.incrementViewCount()
                owner.hideLayoutWithAnimation(owner.binding.certificates as RelativeLayout)
            }

            else -> {
                owner.hideLayoutWithAnimation(owner.binding.certificates as RelativeLayout)
                owner.helper.incrementViewCount()
            }
        }
    }
}
