/*
 * Shows the groups a user can pick from in a bottom sheet and passes the chosen one to onSelect.
 * onCreateDialog looks up each required view in turn, wraps them in a ViewBindingHolder, and wires
 * the close icon, container and action button to GroupDialogClickListener kinds 0, 1 and 2. It
 * then creates the adapter over the groups list and subscribes two GroupListObservers to the host
 * activity's view model. Those observers refill the same list the adapter was given. The host
 * activity must be MyWishListActivity, because both this class and its listeners cast to it.
 */
package app.adapters3

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBindingHolder
import app.feedback.ApiResponseHandler
import app.models.ProductGroup
import views.ViewFinder as ViewLookup
import app.wishlist.CompanyGroupAdapter
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectGroupDialog(
    folderId: String,
    val groups: ArrayList<ProductGroup>,
    var onSelect: (ProductGroup) -> Unit
) : BottomSheetDialogFragment() {

    // The system's constructor when it recreates the dialog: folderId comes back with the
    // arguments, the observers refill groups, and the host fragment sets onSelect again.
    constructor() : this("", ArrayList(), {})

    // Kept in the arguments, so the dialog the system recreates keeps it.
    val folderId: String get() = requireArguments().getString("folderId")!!

    /**
     * Set in onCreateDialog and cleared in onDestroyView; the later !! reads in onCreateDialog
     * depend on the assignment just before them.
     */
    var binding: ViewBindingHolder? = null

    /**
     * Assigned in onCreateDialog before the observers and the action button are wired. Both of
     * them read it, so neither may fire before that point.
     */
    lateinit var adapter: CompanyGroupAdapter

    /**
     * Runs for both constructors and replaces any existing arguments with a new Bundle that holds
     * only folderId.
     */
    init {
        // folderId here is the constructor's
        arguments = Bundle().apply { putString("folderId", folderId) }
        Log.d("WLGBSD_Mvk\$123", "setGroupList ${groups.size}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the holder so it doesn't keep the destroyed views.
        binding = null
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        val rootView =
            layoutInflater.inflate(2131558549, null, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = 2131361951
        // The lookups run in a fixed order, and the first null ends the chain. For example, if
        // this button is found but the next ImageView is missing, missingId already holds the
        // second lookup's id when the throw below is reached.
        val checkAllGroups = ViewLookup.findChild(rootView, 2131361951) as Button?
        if (checkAllGroups != null) {
            missingId = 2131362494
            // This view is only checked for presence; it isn't kept in the holder.
            if ((ViewLookup.findChild(rootView, 2131362494) as ImageView?) != null) {
                missingId = 2131362459
                val dialogClose = ViewLookup.findChild(rootView, 2131362459) as ImageView?
                if (dialogClose != null) {
                    missingId = 2131362694
                    val dialogCloseRightSkewedLayout =
                        ViewLookup.findChild(rootView, 2131362694) as LinearLayout?
                    if (dialogCloseRightSkewedLayout != null) {
                        missingId = 2131363162
                        val productDetailListRecycler =
                            ViewLookup.findChild(rootView, 2131363162) as RecyclerView?
                        if (productDetailListRecycler != null) {
                            missingId = 2131363611
                            val pdBottomSheetDesc =
                                ViewLookup.findChild(rootView, 2131363611) as TextView?
                            if (pdBottomSheetDesc != null) {
                                missingId = 2131363581
                                val tvCertificates = ViewLookup.findChild(rootView, 2131363581) as TextView?
                                if (tvCertificates != null) {
                                    // The cast throws ClassCastException if the inflated root is
                                    // not a LinearLayout.
                                    val root = rootView as LinearLayout
                                    this.binding = ViewBindingHolder(
                                        root,
                                        checkAllGroups,
                                        dialogClose,
                                        dialogCloseRightSkewedLayout,
                                        productDetailListRecycler,
                                        tvCertificates,
                                        9
                                    )
                                    dialog.setContentView(root)
                                    Log.d("WLGBSD_Mvk\$123", "onCreateDialog------Select Group----------------")
                                    (this.binding!!.certificates as TextView).text = "Select List"
                                    (this.binding!!.closeView as ImageView).setOnClickListener(
                                        GroupDialogClickListener(this@SelectGroupDialog, 0)
                                    )
                                    Log.d("WLGBSD_Mvk\$123", "Group Size:${groups.size}")

                                    // The adapter gets the same groups instance that the observers
                                    // clear and refill, along with this dialog's folderId.
                                    adapter = CompanyGroupAdapter(
                                        folderId,
                                        groups,
                                        ApiResponseHandler(this@SelectGroupDialog, 8)
                                    )

                                    (this.binding!!.listView as RecyclerView).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                                    (this.binding!!.listView as RecyclerView).adapter = adapter

                                    // Throws ClassCastException under any other host activity. If
                                    // viewModel or a list is null, that observer isn't registered
                                    // and the dialog shows only the groups passed to the
                                    // constructor.
                                    val mywishlist = activity as MyWishListActivity
                                    // The dialog is passed as the owner, so the subscriptions
                                    // follow this fragment's lifecycle. Kind 0 watches
                                    // primaryGroupList and kind 1 watches secondaryGroupList.
                                    mywishlist.viewModel?.primaryGroupList?.observe(
                                        (this@SelectGroupDialog), GroupListObserver(
                                            this@SelectGroupDialog, 0
                                        )
                                    )
                                    val mywishlist2 = activity as MyWishListActivity
                                    mywishlist2.viewModel?.secondaryGroupList?.observe(
                                        (this@SelectGroupDialog), GroupListObserver(
                                            this@SelectGroupDialog, 1
                                        )
                                    )

                                    (this.binding!!.containerView as LinearLayout).setOnClickListener(
                                        GroupDialogClickListener(this@SelectGroupDialog, 1)
                                    )
                                    (this.binding!!.actionView as Button).setOnClickListener(
                                        GroupDialogClickListener(this@SelectGroupDialog, 2)
                                    )
                                    // Reached only when every lookup above returned a view.
                                    return dialog
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the first missing id into its resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: " +
                rootView.resources.getResourceName(missingId)
        )
    }
}
