package app.ui.binding

import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView

/**
 * The views of fragment_school_profile (SchoolProfileFragment): the scrolling root and the three
 * containers that hold the contact, details and sourcing sections.
 */
class SchoolProfileBinding(
    @JvmField val root: NestedScrollView,
    @JvmField val topLayout: FrameLayout,
    @JvmField val middleLayout: FrameLayout,
    @JvmField val bottomLayout: FrameLayout,
)
