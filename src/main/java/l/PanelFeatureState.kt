package l

import androidx.appcompat.view.menu.MenuBuilder

/** One panel of an activity's window: a is its feature id, h the menu it shows. */
class PanelFeatureState(@JvmField val a: Int) {
    @JvmField
    var h: MenuBuilder? = null
}
