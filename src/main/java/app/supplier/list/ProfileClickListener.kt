/*
 * Handles taps on the rows of the profile photo bottom sheet, with type choosing the action, and
 * every branch dismisses the sheet first. Types 0 and 1 build an image picker intent for the
 * camera or the gallery and pass it to the fragment's imagePickerLauncher, type 2 builds and shows
 * a delete photo bottom sheet, and any other type asks HomeActivity to show its profile dialog
 * with 0. The fragment must be attached to a HomeActivity, because each branch casts its activity
 * to that class.
 */
package app.supplier.list

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import app.imagepicker.CompoundButtonHelper
import app.listeners3.DialogDismissClickListener
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.DialogDeletePhotoBinding
import app.listeners4.ActivityWishListBinding as DialogDeletePhoto
import provider.ImagePickerMode

class ProfileClickListener(
    val sheet: BottomSheetDialog,
    val fragment: AccountFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
    when (type) {
        0 -> {
        sheet.dismiss()
            val intent = CompoundButtonHelper(fragment.activity as HomeActivity)
               .apply {
                   // Types 0 and 1 differ only in imageProvider, and both ask for an oval crop.
                   crop = true
                   cropOval = true
                   imageProvider = ImagePickerMode.CAMERA

               }.buildImagePickerIntent()
               fragment.imagePickerLauncher.launch(intent)
        }
        1 -> {
        sheet.dismiss()
            val intent = CompoundButtonHelper(fragment.activity as HomeActivity)
                .apply {
                    crop = true
                    cropOval = true
                    imageProvider = ImagePickerMode.GALLERY
                }.buildImagePickerIntent()
            fragment.imagePickerLauncher.launch(intent)      }
        2 -> {
        sheet.dismiss()
            // The dialog object is put together field by field before show(): its activity, the
            // view model as photoCallback, a BottomSheetDialog holding the inflated binding, and
            // then the binding itself.
            val deleteDialog = DialogDeletePhoto(11, false)
            val activity = fragment.activity as HomeActivity
            val viewModel = fragment.viewModel
            Log.d("DialogDelete_Mvk\$123", "DialogDeletePhoto.showAlert")
            val binding = DialogDeletePhotoBinding.inflate(LayoutInflater.from(activity))
            deleteDialog.mActivity = activity
            deleteDialog.photoCallback = viewModel
            deleteDialog.dialog = BottomSheetDialog(deleteDialog.mActivity, 2132017456)
            deleteDialog.dialog.setContentView(binding.root)
            deleteDialog.bindingGlobal = binding
            binding.contentLayout.visibility = View.VISIBLE
            // The root, the image and the content layout each get a DialogDismissClickListener on
            // the same dialog, told apart by the indexes 0, 1 and 2.
            binding.root.setOnClickListener(DialogDismissClickListener(deleteDialog, 0))
            binding.imageView.setOnClickListener(DialogDismissClickListener(deleteDialog, 1))
            binding.contentLayout.setOnClickListener(DialogDismissClickListener(deleteDialog, 2))
            deleteDialog.dialog.show()
        }
        else -> {
        sheet.dismiss()
            (fragment.activity as HomeActivity).showProfileDialog(0)
        }
    }
}
}
