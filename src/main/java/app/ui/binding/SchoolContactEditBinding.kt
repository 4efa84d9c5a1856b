/*
 * Inflates the school contact edit layout and holds its entry fields plus the close and save
 * views, which are typed as plain View so any view type fits.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.raldarel.melsalia.R

/** The views of the school contact details edit screen (fragment_school_contact_edit). */
class SchoolContactEditBinding(
    @JvmField val root: LinearLayout,
    @JvmField val website: EditText,
    @JvmField val mobile: EditText,
    @JvmField val stdCode: EditText,
    @JvmField val landline: EditText,
    @JvmField val email: EditText,
    @JvmField val close: View,
    @JvmField val save: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SchoolContactEditBinding {
            // The layout is inflated with attachToParent false, so parent (which may be null) only
            // supplies layout parameters and the caller adds the root itself. The root must be a
            // LinearLayout, or the cast below throws.
            val v = inflater.inflate(R.layout.fragment_school_contact_edit, parent, false)
            return SchoolContactEditBinding(
                v as LinearLayout,
                v.findViewById(R.id.sce_website),
                v.findViewById(R.id.sce_mobile),
                v.findViewById(R.id.sce_std_code),
                v.findViewById(R.id.sce_landline),
                v.findViewById(R.id.sce_email),
                v.findViewById(R.id.sce_close),
                v.findViewById(R.id.sce_save),
            )
        }
    }
}
