package app.permission

/**
 * What to do once the user agrees to the storage-permission dialog (BuyerBaseActivity.showPermissionDialog):
 * its Yes button calls onResult before the dialog closes. Screens pass a lambda (MyProfileActivity) or their
 * CallbackDispatcher (SupportChatActivity), which requests the permissions.
 */
fun interface ResultCallback {
    fun onResult()
}
