package app.signin

import android.content.DialogInterface
import android.util.Log
import app.auth.parcel.FilterItemBinding

// ─────────────────────────────────────────────────────────────────────────────
// DialogDismissListener
//
// DialogInterface.OnClickListener that logs and dismisses the dialog for
// mode 0 (sign-in screen) and mode 1 (sign-up screen); other modes do nothing.
// ─────────────────────────────────────────────────────────────────────────────

class DialogDismissListener(val mode: Int) : DialogInterface.OnClickListener {

    /**
     * This constructor always gives mode 2, which takes the else branch, so clicks leave the
     * dialog open.
     */
    constructor(binding: FilterItemBinding) : this(2)

    private fun dismissDialog(di: DialogInterface, i: Int) {}

    /**
     * The button index i is ignored, so every button acts the same for a given mode.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        when (mode) {
            0 -> {
                Log.d("SinInNewDAct_Mvk\$123", "onClick: Closing dialog")
                di.dismiss()
            }
            1 -> {
                Log.d("SignupHome_Mvk\$123", "onClick: Closing dialog")
                di.dismiss()
            }
            else -> return
        }
    }
}
