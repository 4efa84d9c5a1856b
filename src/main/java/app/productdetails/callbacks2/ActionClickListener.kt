package app.productdetails.callbacks2

import android.view.View

/**
 * Click listener for [VariationDialogFragment]: mode 0 hands the loaded product details
 * to the view model, any other mode dismisses the dialog.
 */
class ActionClickListener(private val owner: VariationDialogFragment,
                          private val mode: Int
  ) : View.OnClickListener {

  override fun onClick(view: View) {
    when (mode) {
      0 -> {
        // While productDetails is null this does nothing and the dialog stays open.
        owner.productDetails?.let {
          owner.viewModel.productDetailsData.setValue(it)
        }
      }
      else -> {
        // Nothing happens when no dialog exists.
        owner.dialog?.dismiss()
      }
    }
  }
}
