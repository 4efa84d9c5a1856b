/*
 * Handles two click actions on CompanyHomeFragment, choosing by kind; both read the fragment's
 * sellerDetails and do nothing when it is null. Kind 0 shares sellerSharedUrl as plain text
 * through the system chooser. Any other kind opens a bottom sheet listing the seller's quick
 * details, gated by the host activity's isDialogClosed flag. That path requires the host to be a
 * CompanyDetailsActivityOld, or the cast throws.
 */
package app.company.contacts

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener2
import app.ui.adapter.QuickDetailsAdapter
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.google.android.material.bottomsheet.BottomSheetDialog

class ContactsClickListener(
    val owner: CompanyHomeFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val it = owner.sellerDetails
                if (it != null) {


                    val sellerSharedUrl = it.sellerSharedUrl
                    if (sellerSharedUrl != null) {
                        val _intent = Intent()
                        _intent.setAction(Intent.ACTION_SEND)
                        _intent.setType("text/plain")
                        _intent.putExtra(Intent.EXTRA_SUBJECT, "CompHomeFragOld_Mvk\$123")
                        _intent.putExtra(Intent.EXTRA_TEXT, sellerSharedUrl)
                        // createChooser makes the system show an app picker even when a default
                        // share target is set.
                        owner.startActivity(Intent.createChooser(_intent, "Share"))
                    }
                }
            }
            else -> {
                val sellerDetails = owner.sellerDetails
                if (sellerDetails != null) {
                    if (sellerDetails.companyQuickDetails != null) {
                        val currentDetails = owner.sellerDetails
                        // Re-reads sellerDetails; the null checks just above are what let the !!
                        // pass.
                        val companyQuickDetails = currentDetails?.companyQuickDetails!!
                        val activity = owner.activity as CompanyDetailsActivityOld
                        val details = activity.removeNulls(companyQuickDetails)
                        // isDialogClosed guards against stacked sheets. It is cleared once the sheet
                        // shows, so later clicks open nothing until it is set true again.
                        if (activity.isDialogClosed) {
                            val bottomSheetDialog = BottomSheetDialog(activity, R.style.NoBackgroundDialogTheme)
                            bottomSheetDialog.setContentView(R.layout.activity_quick_details)
                            // The sheet is not cancelable, so back presses and outside taps leave
                            // it open; only the close_details listener can dismiss it.
                            bottomSheetDialog.setCancelable(false)
                            val closeQuickDetails = bottomSheetDialog.findViewById<View>(R.id.close_details) as ImageView
                            closeQuickDetails.setOnClickListener(ActionClickListener2(6, bottomSheetDialog, activity))
                            val rvQuickDetails = bottomSheetDialog.findViewById<View>(R.id.rv_quick) as RecyclerView
                            rvQuickDetails.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                            rvQuickDetails.setHasFixedSize(true)
                            rvQuickDetails.adapter = QuickDetailsAdapter(activity, details, true)
                            // Copies the window's current attributes and overrides only the size,
                            // so the sheet spans the full width and is as tall as its content.
                            val layoutParams = WindowManager.LayoutParams()
                            layoutParams.copyFrom(bottomSheetDialog.window!!.attributes)
                            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                            bottomSheetDialog.window!!.attributes = layoutParams
                            // The transparent window background lets only the inflated layout
                            // draw, and bottom gravity anchors it to the screen's lower edge.
                            bottomSheetDialog.window!!.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
                            bottomSheetDialog.window!!.setGravity(Gravity.BOTTOM)
                            bottomSheetDialog.show()
                            activity.isDialogClosed = false
                        }
                    }
                }
            }
        }
    }
}
