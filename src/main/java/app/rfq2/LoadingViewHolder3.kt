package app.rfq2

import android.widget.LinearLayout
import recycler.BaseViewHolder

/** The loading row at the end of the RFQ products list while the next page loads. */
class LoadingViewHolder3(root: LinearLayout) : BaseViewHolder(root)
