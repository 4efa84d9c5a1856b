package callbacks

/**
 * Told when the user closes the "password changed" message (BuyerBaseActivity.showPasswordChangeDialog):
 * the forgot-password screen then goes on to sign-in or back.
 */
interface ResetPasswordListener {
    fun onResetFinished()
}
