package app.ui.binding

import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * Views of the RFQ success sheet (new_fragment_rfq_success) that its screen uses: the two action
 * buttons and the icon. RfqSuccessFragment checks the layout's other views itself.
 */
class RfqSuccessBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val firstButton: Button,
    @JvmField val secondButton: Button,
    @JvmField val iconImage: ImageView
)
