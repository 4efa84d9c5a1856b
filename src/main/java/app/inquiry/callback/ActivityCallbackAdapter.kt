/*
 * Connects several listener interfaces to screens by casting `target` according to `kind`. The
 * database snapshot and error callbacks either update the chat screen (kind 1) or save buyer
 * details (other kinds). Attachment clicks either confirm and delete an RFQ attachment (kind 5) or
 * append a suggested question to the search text. The remaining methods back a permission request,
 * a blog category filter, a Gson object constructor and an RfqViewState builder. Each method
 * assumes `target` has the type its branch expects; a mismatched pairing fails with
 * ClassCastException at the cast.
 */
package app.inquiry.callback

import app.adapters2.Callback
import app.auth.ResultCallback
import app.ui.binding.ChatProfileBinding
import app.rfq3.PostRfqStep2Fragment
import app.rfq3.UpdateRfqFragment
import app.signin.DismissClickListener
import app.util2.AppUtils
import app.regex.StringUtils
import app.message.CompanyUser
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.BlogItem
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.state.RfqViewState
import app.company2.SellerDetails
import app.tuple.ProductCardBinding
import app.buyer.BuyerDetails
import app.dialog.DialogOwner
import app.logging.LogHelper
import app.adapters2.FragmentClickListener
import app.attachments.AttachmentActionListener
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator

/**
 * Shared implementation of several callbacks. `kind` selects which callback this instance
 * backs and `target` is the object it acts on.
 */
class ActivityCallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Callback, D6.m, ObjectConstructor<Any>, FragmentClickListener, AttachmentActionListener, ResultCallback,
    app.questions.QuestionListener {

    // Callback — asks MyProfileActivity for the permission
    override fun onAction() { (target as MyProfileActivity).requestPermission() }

    // Snapshot received
    override fun n(dataSnapshot: com.google.firebase.database.DataSnapshot) {
        // Kind 1 treats target as the chat screen; any other kind treats it as a
        // ChatProfileBinding, so only these two target types work in this method.
        when (kind) {
            1 -> {
                val currentUser = dataSnapshot.t()
                val activity = target as ChattingActivityNew
                // When t() gives null, the seller-details block is skipped. If a message is
                // waiting to be sent, the chat metadata is created instead.
                if (currentUser != null) {
                    val user: CompanyUser? = dataSnapshot.v(CompanyUser::class.java)
                    if (user != null) {
                        try {
                            Log.d("ChatActivity_Mvk\$123", "updateSellerDetailsToViews()")
                            user.activeNow
                            // Only an explicit true hides the last-seen row; a null or false
                            // activeNow leaves the row as it is.
                            if (user.activeNow == true) {
                                (activity.binding.lastSeenLayout as RelativeLayout).setVisibility(View.GONE)
                                activity.resources.getColor(android.R.color.holo_green_dark, null)
                                // A null activeTime throws here; the outer handler catches the
                                // NullPointerException and logs it with the 979: prefix, skipping
                                // the rest of this block.
                                val activeTime2: Long = user.activeTime!!
                                activity.applicationContext
                                // Values below 1_000_000_000_000 are taken as seconds and scaled
                                // to milliseconds, so 1_700_000_000 becomes 1_700_000_000_000;
                                // larger values are used as milliseconds.
                                val millis = if (activeTime2 < 1_000_000_000_000L) activeTime2 * 1000 else activeTime2
                                // Whole minutes since the last activity, truncated by integer
                                // division: 150_000 ms ago gives 2.
                                val diffMin = try {
                                    (System.currentTimeMillis() - millis) / 60000
                                } catch (e2: Exception) {
                                    0L
                                }
                                if (diffMin > 1) {
                                    activity.applicationContext
                                    // Time-ago values are computed here but not used.
                                    try {
                                        var time = activeTime2
                                        if (time < 1_000_000_000_000L) {
                                            time *= 1000
                                        }
                                        val now = System.currentTimeMillis()
                                        if (time != 0L && time <= now && time > 0L) {
                                            val diff = now - time
                                            if (diff >= 60000L && diff >= 120000L) {
                                                if (diff < 3000000L) {
                                                    val minutes = diff / 60000
                                                } else if (diff >= 5400000L) {
                                                    if (diff < 86400000L) {
                                                        val hours = diff / 3600000
                                                    } else if (diff >= 172800000L) {
                                                        val days = diff / 86400000
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e5: Exception) {
                                    }
                                }
                            }
                            try {
                                if (TextUtils.isEmpty(user.companyLogo!!)) {
                                    val chatPartner = activity.chatPartner!!
                                    chatPartner.companyLogo!!
                                }
                            } catch (e3: Throwable) {
                                e3.printStackTrace()
                            }
                        } catch (e4: Exception) {
                            AppUtils.logErrorMessage(e4, StringBuilder("979:"), "message", "ChatActivity_Mvk\$123")
                        }

                    }
                } else if (activity.messageInFlight) {
                    ChattingActivityNew.createChatMetadata(activity)
                }
            }

            else -> {
                // Buyer details are written only when t() returns null; h() also writes them, so a
                // failed read triggers a save too.
                if (dataSnapshot.t() != null) {
                    Log.d("SendInquiryToChat_Mvk\$123", "Buyer details already existed")
                } else {
                    ChatProfileBinding.saveBuyerDetails(target as ChatProfileBinding)
                }
            }
        }
    }

    // Database read failed
    override fun h(error: com.google.firebase.database.DatabaseError) {
        // Mirrors n(): kind 1 still creates chat metadata for a pending message despite the
        // failure, and other kinds save buyer details as if none existed.
        when (kind) {
            1 -> {
                val activity = target as ChattingActivityNew
                if (activity.messageInFlight) {
                    ChattingActivityNew.createChatMetadata(activity)
                }
                LogHelper.logMessage(StringBuilder("Exception:"), error.b, "message", "ChatActivity_Mvk\$123")
            }

            else -> {
                ChatProfileBinding.saveBuyerDetails(target as ChatProfileBinding)
                Log.d("SendInquiryToChat_Mvk\$123", "DatabaseError:254:" + error.b)
            }
        }
    }

    // Creates an instance of the target class
    override fun construct(): Any {
        // Target must be a Class here; UnsafeAllocator builds the instance without running any
        // constructor, so field initializers and init blocks do not run.
        val tt = target as Class<*>
        return try {
            UnsafeAllocator.INSTANCE.newInstance(tt)
        } catch (e: Exception) {
            // Any allocation failure is rethrown as a RuntimeException that keeps the original
            // exception as its cause.
            throw RuntimeException("Unable to create instance of $tt. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }

    // FragmentClickListener.onItemClick — BlogsListActivity's category chips
    override fun onItemClick(
        position: Int,
        item: Any?,
    ) {
        // A null item is ignored entirely; otherwise position must be a valid index into
        // categories, or the lookup throws.
        if (item != null) {
            val activity = target as BlogsListActivity
            activity.selectedCategory = (activity.categories[position] as BlogItem).id.toString()
            // Without an adapter the chip highlight is not updated, but the filter change and the
            // reload still run.
            activity.categoriesAdapter?.let { adapter ->
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
            // Both the page counter and the class-level selectedPosition are reset before loading,
            // so the fetch for the new category starts from page 0.
            activity.paginationPage = 0
            BlogsListActivity.selectedPosition = 0
            activity.loadBlogsPage(0, activity.selectedCategory)
        }
    }

    // AttachmentActionListener.onAttachmentClick — PostRfqStep2Fragment or UpdateRfqFragment
    override fun onAttachmentClick(i: Int) {
        when (kind) {
            // Kind 5 deletes an RFQ attachment; any other kind treats target as UpdateRfqFragment
            // and i as an index into similarProducts.
            5 -> {
                val activity = target as PostRfqStep2Fragment
                val attachments = activity.attachments!!
                val path = attachments[i].fileUrl
                // A file with a real URL asks for confirmation first; a missing or blank URL, or
                // the literal text "null", is removed at once without a dialog.
                if (path != null && !AppUtils.isBlankTrimmed(path) && !AppUtils.equalsTrimmed(path, "null")) {
                    val activity1 = activity.activity as PostRfqActivity
                    val dialog = BottomSheetDialog(
                        activity1,
                        R.style.toolsDialogStyle
                    )
                    dialog.setContentView(R.layout.dialog_common_message)
                    // Tapping outside does not close the sheet, so the user must choose No or
                    // Delete.
                    dialog.setCanceledOnTouchOutside(false)
                    val txtMessage =
                        dialog.findViewById<View>(R.id.tvTitleCommonDialog) as TextView
                    val txtNoBtnDialogCommonMessage =
                        dialog.findViewById<View>(R.id.tvMessageCommonDialog) as TextView
                    val txtNoBtnDialogCommon =
                        dialog.findViewById<View>(R.id.btnYesDialogCommon) as Button
                    val btnNoYesDialogCommon =
                        dialog.findViewById<View>(R.id.btnNoYesDialogCommon) as Button
                    txtNoBtnDialogCommon.text = activity.getString(R.string.btn_delete)
                    txtMessage.text = "Delete"
                    txtNoBtnDialogCommonMessage.text = "Are you sure, You want to delete attachment?"
                    btnNoYesDialogCommon.text = "No"
                    btnNoYesDialogCommon.setOnClickListener(
                        DismissClickListener(
                            dialog,
                            23
                        )
                    )
                    // The index i is captured when the dialog opens and is used unchanged when
                    // Delete is tapped.
                    txtNoBtnDialogCommon.setOnClickListener {
                        // The fragment's list is trimmed first; if removing from the activity's
                        // parallel list fails at the same index, the error is only logged and the
                        // fragment's removal stands.
                        attachments.removeAt(i)
                        try {
                            activity.baseActivity.attachedInquiryFiles.removeAt(i)
                        } catch (e: Exception) {
                            AppUtils.logErrorMessage(e, StringBuilder("Exception:"), "message", "PostRfqFrgStp2_Mvk\$123")
                        }
                        // The add button is hidden when 3 or more attachments remain: deleting
                        // from 4 leaves 3 and keeps it hidden, while deleting from 3 leaves 2 and
                        // shows it.
                        if (attachments.size >= 3) {
                            activity.binding.ivAddAttachment.setVisibility(View.GONE)
                        } else {
                            activity.binding.ivAddAttachment.setVisibility(View.VISIBLE)
                        }
                        activity.attachmentAdapter!!.notifyDataSetChanged()
                        dialog.dismiss()
                    }
                    val window1 = dialog.getWindow()
                    AppUtils.showColoredDialog(0, window1!!, dialog)
                } else {
                    // Same removal and button update as the Delete handler, with no dialog to
                    // dismiss.
                    attachments.removeAt(i)
                    try {
                        activity.baseActivity.attachedInquiryFiles.removeAt(i)
                    } catch (e: Exception) {
                        AppUtils.logErrorMessage(e, StringBuilder("Exception:"), "message", "PostRfqFrgStp2_Mvk\$123")
                    }
                    if (attachments.size >= 3) {
                        activity.binding.ivAddAttachment.setVisibility(View.GONE)
                    } else {
                        activity.binding.ivAddAttachment.setVisibility(View.VISIBLE)
                    }
                    activity.attachmentAdapter!!.notifyDataSetChanged()
                }
            }

            else -> {
                val fragment = target as UpdateRfqFragment
                // The question!! below throws an uncaught NullPointerException when the selected
                // item has no question.
                val question = fragment.similarProducts!![i].question
                val text = (fragment.binding.searchText as EditText).text.toString()
                // Appends the selected question on a new line unless the text already contains it
                if (!StringUtils.contains(text, question!!)) {
                    // A newline is added only when the text is non-empty: "" plus "B" gives "B",
                    // and "A" plus "B" gives "A\nB".
                    val builder = StringBuilder(text).append(if (text.length == 0) "" else "\n")
                    val newText = builder.append(fragment.similarProducts!![i].question).toString()
                    (fragment.binding.searchText as EditText).setText(newText)
                    (fragment.binding.searchText as EditText).setSelection(newText.length)
                    (fragment.binding.searchText as EditText).requestFocus()
                }
            }
        }
    }

    // ResultCallback.buildState — builds an RfqViewState from the tuple's seven values
    override fun buildState(): Any {
        // Tuple slots go to RfqViewState in order, first through seventh. The casts require slots
        // one to four to be BuyerDetails, slots five and six to be SellerDetails and slot seven to
        // be DialogOwner.
        val tuple = target as ProductCardBinding
        val buyer = tuple.first as BuyerDetails
        val seller = tuple.fifth as SellerDetails
        val user = tuple.sixth as SellerDetails
        val supplier = tuple.second as BuyerDetails
        val inquiry = tuple.third as BuyerDetails
        val quote = tuple.fourth as BuyerDetails
        val dialogOwner = tuple.seventh as DialogOwner
        return RfqViewState(buyer, supplier, inquiry, quote, seller, user, dialogOwner)
    }

    // The question list adapter reports the tapped question as QuestionListener; the same handling
    // as onAttachmentClick's question branch.
    override fun onItemSelected(position: Int) {
        // With kind 5 this goes to the attachment-deletion branch instead, treating position as an
        // attachment index.
        onAttachmentClick(position)
    }
}
