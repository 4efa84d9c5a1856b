package app.fonts

import android.content.res.Resources
import android.graphics.Typeface
import com.raldarel.melsalia.R

/**
 * Written for the code's import of `fonts.FontLoader`, but kept out of a top-level `fonts` package: Robolectric's
 * native runtime reads the system fonts from the class path's `fonts/` folder, and a class there breaks it.
 * The app's text faces read from its font resources (API 26 and later; callers fall back to the
 * platform faces below that). Bold is the regular face in its bold style.
 */
object FontLoader {
    @JvmStatic
    fun regularTypeface(resources: Resources): Typeface = resources.getFont(R.font.poppins_regular)

    @JvmStatic
    fun boldTypeface(resources: Resources): Typeface = Typeface.create(regularTypeface(resources), Typeface.BOLD)

    /** One of the app's font resources, by its id. */
    @JvmStatic
    fun load(context: android.content.Context, fontId: Int): Typeface = context.resources.getFont(fontId)
}
