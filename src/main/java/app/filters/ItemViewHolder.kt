package app.filters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.raldarel.melsalia.R
import recycler.BaseViewHolder

/**
 * A row of the settings popup (FiltersAdapter mode 0): title, subtitle and icon; a is the row,
 * shrunk to nothing when the row is not shown.
 */
class ItemViewHolder(@JvmField val owner: EventClickListener, view: View) : BaseViewHolder(view) {
    @JvmField val a: View = view
    @JvmField val titleView: TextView = view.findViewById(R.id.settingTitle)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.settingSubtitle)
    @JvmField val iconView: ImageView = view.findViewById(R.id.settingIcon)
}
