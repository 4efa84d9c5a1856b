/*
 * Inflates the profile-photo layout with no parent and wraps its root and two required children.
 * find throws with the missing id's resource name, and a view of an unexpected class fails the
 * casts in inflate.
 */
package k7

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.raldarel.melsalia.R
import views.ViewFinder

/**
 * Views of the profile-photo dialog (layout dialog_profile_photo) that BuyerBaseActivity.showProfileDialog
 * shows: the root, the blurred background and the round avatar.
 */
class DialogProfilePhotoBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val profileBackground: ImageView,
    @JvmField val profileAvatar: ShapeableImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogProfilePhotoBinding {
            val root = inflater.inflate(R.layout.dialog_profile_photo, null, false)
            return DialogProfilePhotoBinding(root as RelativeLayout, find(root, R.id.profileBackground) as ImageView,
                find(root, R.id.profileAvatar) as ShapeableImageView)
        }

        /**
         * Returns a non-null view or throws, so the casts in inflate act only on views that were
         * found.
         */
        private fun find(root: View, id: Int): View = ViewFinder.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
