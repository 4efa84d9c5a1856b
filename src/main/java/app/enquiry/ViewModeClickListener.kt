/*
 * Handles a click, with the action fixed by the mode given at construction: mode 0 switches the
 * product screen to its group view, mode 1 to its category view, and any other mode sends a back
 * press to a ForgotPasswordActivity host. The two view modes mirror each other. Each sets the
 * fragment's paging flags, clears both shared filter maps in DataHolder, highlights one icon,
 * shows one label and list while hiding the other pair, and then reloads the first page through
 * loadFirstFun.
 */
package app.enquiry

import android.util.Log
import android.view.View
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import data.DataHolder

private const val TAG = "SCPFrag_Consts_Mvk\$123"

class ViewModeClickListener(private val fragment: SelectProductsFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                Log.d(TAG, "Group View")
                fragment.apply {
                    canLoadMore = true
                    isLoading = true
                    // Clearing both maps first means the reload builds its request with no group
                    // or category filter.
                    DataHolder.savedFilters.clear()
                    DataHolder.tempSavedFilters.clear()
                    // The selected view's icon gets the primary colour and the other gets the
                    // title colour, with no theme passed to getColor.
                    binding.groupIcon.setColorFilter(resources.getColor(R.color.colorPrimary, null))
                    binding.categoryIcon.setColorFilter(resources.getColor(R.color.backgroundTitleColor, null))

                    binding.categoryLabel.visibility = View.GONE
                    binding.groupLabel.visibility = View.VISIBLE

                    binding.categoryList.visibility = View.GONE
                    binding.groupList.visibility = View.VISIBLE
                    // Fails early if the hosting activity has not been set yet
                    activitySPLA
                    // isLoading was set to true a few lines up, so loadFirstFun always runs from
                    // this branch.
                    if (isLoading) {
                        loadFirstFun()
                    }

                }
            }
            1 -> {
                Log.d(TAG, "Cat View")

                fragment.apply {
                    canLoadMore = true
                    isLoading = true
                    DataHolder.savedFilters.clear()
                    DataHolder.tempSavedFilters.clear()
                    binding.categoryIcon.setColorFilter(resources.getColor(R.color.colorPrimary, null))
                    binding.groupIcon.setColorFilter(resources.getColor(R.color.backgroundTitleColor, null))

                    binding.categoryLabel.visibility = View.VISIBLE
                    binding.groupLabel.visibility = View.GONE

                    binding.categoryList.visibility = View.VISIBLE
                    binding.groupList.visibility = View.GONE
                    // Fails early if the hosting activity has not been set yet
                    activitySPLA
                    // canLoadMore was set to true above, so this branch also always reloads.
                    if (canLoadMore) {
                        loadFirstFun()
                    }
                }
            }
            else -> {
                // With any other host activity, the click does nothing.
                if (fragment.activity is ForgotPasswordActivity) {
                    (fragment.activity as ForgotPasswordActivity).onBackPressed()
                }
            }
        }
    }
}
