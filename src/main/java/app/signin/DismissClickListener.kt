/*
 * Dismisses the bottom sheet dialog it was built with when the attached view is clicked. The kind
 * given at construction picks a branch of the when, but every branch, else included, calls dismiss
 * on that same dialog, so any integer gives the same result.
 */
package app.signin

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Click listener that dismisses [dialog]; every [kind] does the same.
 */
class DismissClickListener(
    val dialog: BottomSheetDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val b = dialog
        // The clicked view is never read, and kinds outside 0 to 28, negative ones included, fall
        // to else and still dismiss.
        when (kind) {
            0 -> {
                b.dismiss()
            }

            1 -> {
                b.dismiss()
            }

            2 -> {
                b.dismiss()
            }

            3 -> {
                b.dismiss()
            }

            4 -> {
                b.dismiss()
            }

            5 -> {
                b.dismiss()
            }

            6 -> {
                b.dismiss()
            }

            7 -> b.dismiss()
            8 -> b.dismiss()
            9 -> b.dismiss()
            10 -> b.dismiss()
            11 -> b.dismiss()
            12 -> b.dismiss()
            13 -> b.dismiss()
            14 -> b.dismiss()
            15 -> b.dismiss()
            16 -> b.dismiss()
            17 -> b.dismiss()
            18 -> {
                b.dismiss()
            }

            19 -> {
                b.dismiss()
            }

            20 -> b.dismiss()
            21 -> b.dismiss()
            22 -> b.dismiss()
            23 -> b.dismiss()
            24 -> b.dismiss()
            25 -> b.dismiss()
            26 -> b.dismiss()
            27 -> b.dismiss()
            28 -> b.dismiss()
            else -> b.dismiss()
        }
    }
}
