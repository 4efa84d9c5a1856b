package R

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.core.view.WindowInsetsCompat
import app.network.AppPreferences
import callback.LoadMoreCallback
import app.chat.util.ChatUtils
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import app.enquiry.EnquiryListFragment
import app.supplier.list.ListenerAdapter as ChatActionPublisher
import format.Appender
import format.Sink
import handlers.HandlerCallback
import app.logging.ErrorLogger
import app.notifications.list.NotificationsListFragment
import app.rfq3.RfqListFragment
import app.rfq3.RfqListFragment2
import tasks.PendingTask
import java.io.Serializable

/**
 * One handler serves several unrelated callbacks. `type` selects the behaviour, and `target` must
 * hold the object that branch casts to, or the callback fails with ClassCastException.
 */
class ActiveStatusHandler : ViewUtils.OnApplyWindowInsetsListener, MenuPresenter.Callback, LoadMoreCallback,
    ValueEventListener, Sink {

    var type: Int
    val target: Any?
    var flag: Boolean = false

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(target: Any?, flag: Boolean, type: Int) {
        this.type = type
        this.target = target
        this.flag = flag
    }

    /**
     * Type 9 is the postMessage mode. Deferred tasks go to a main-looper Handler as message 1.
     */
    constructor() {
        type = 9
        target = Handler(Looper.getMainLooper(), HandlerCallback(1))
    }

    /**
     * Type 0 carries a direction algorithm, and `flag` becomes the fallback answer of isRtlText.
     */
    constructor(algorithm: DirectionAlgorithm?, flag: Boolean) : this(algorithm, 0) {
        this.flag = flag
    }

    constructor(flag: Boolean, activity: SupportChatActivity) {
        type = 6
        this.flag = flag
        target = activity
    }

    /**
     * Type 8 joins values. `flag` starts true so the first value gets no leading separator.
     */
    constructor(builder: StringBuilder) {
        type = 8
        target = builder
        flag = true
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        when (type) {
            5 -> {
                if (snapshot.value != null) {
                    val chatRefToken = snapshot
                        .value.toString()
                    // A blank token, or the literal text "null" in any case, counts as absent and
                    // nothing is written.
                    if (!chatRefToken.isBlank() && !chatRefToken.equals(
                            "null",
                            ignoreCase = true
                        )
                    ) {
                        val isActive = flag
                        val activity = target as ChattingActivityNew
                        try {
                            val chatParentRefBuyer: DatabaseReference =
                                activity.getBuyerDetailsRef()
                            // The onDisconnect writes are registered before the live values, so if
                            // the connection drops the server still records the last active time
                            // and status.
                            chatParentRefBuyer.child("activeTime").onDisconnect()
                                .setValue(ServerValue.TIMESTAMP)
                            chatParentRefBuyer.child("activeNow").onDisconnect()
                                .setValue(isActive)
                            chatParentRefBuyer.child("activeNow")
                                .setValue(isActive)
                            chatParentRefBuyer.child("activeTime")
                                .setValue(ServerValue.TIMESTAMP)
                            val fcmRegToken =
                                AppPreferences.getFcmToken(activity)
                            chatParentRefBuyer.child("fcmRegToken").setValue(fcmRegToken)
                        } catch (ex: Exception) {
                            ErrorLogger.log(ex, "ChatActivity_Mvk\$123", "updateBuyerActiveStatus")
                        }
                        // The placeholder seller "SELLER_0" has no company connection to update.
                        if (activity.sellerPath != "SELLER_0") {
                            val chatConnectCompanyRefBuyer =
                                activity.getBuyerSellersRef()
                            chatConnectCompanyRefBuyer.child("userId")
                                .b(ChatActionPublisher(chatConnectCompanyRefBuyer, 29))
                        }
                    }
                }
            }
            else -> {
                // Every type other than 5 treats `target` as a SupportChatActivity.
                if (snapshot.value != null) {
                    val chatRefToken = snapshot
                        .value.toString()
                    if (!chatRefToken.isBlank() && !chatRefToken.equals(
                            "null",
                            ignoreCase = true
                        )
                    ) {
                        val isActive = flag
                        val tag = "SupportChat_Mvk\$123"
                        Log.d(tag, "updateBuyerActiveStatus:$isActive")
                        val activity = target as SupportChatActivity
                        val supportChatRefBuyer: DatabaseReference =
                            ChatUtils.getChatRef(activity.userType)
                                .child(activity.chatId)
                        supportChatRefBuyer.child("activeTime").onDisconnect()
                            .setValue(ServerValue.TIMESTAMP)
                        supportChatRefBuyer.child("activeNow").onDisconnect()
                            .setValue(isActive)
                        supportChatRefBuyer.child("activeNow")
                            .setValue(isActive)
                        supportChatRefBuyer.child("activeTime")
                            .setValue(ServerValue.TIMESTAMP)
                        val fcmRegToken =
                            AppPreferences.getFcmToken(activity)
                        supportChatRefBuyer.child("fcmRegToken").setValue(fcmRegToken)
                        Log.d(tag, "updateNewMsgCountToZero")
                    }
                }
            }
        }
    }

    /**
     * Each branch sets its end flag before requesting the page, so repeated calls return early
     * until that flag is cleared. `threshold` is not read.
     */
    override fun loadMore(threshold: Int) {
        when (type) {
            4 -> {
                val f = (target as EnquiryListFragment)
                if (f.isEndReached) return
                f.isEndReached = true
                f.loadEnquiryPage(f.loadState, flag)
            }
            7 -> {
                val f10 = (target as NotificationsListFragment)
                if (f10.isLastPage) return
                f10.isLastPage = true
                f10.fetchNotifications(f10.pendingAction, flag)
            }
            10 -> {
                val f2 = (target as RfqListFragment)
                if (f2.endReached) return
                f2.endReached = true
                f2.loadPage(f2.pageOffset, flag)
            }
            else -> {
                // Any type other than 4, 7 or 10 lands here.
                val f3 = (target as RfqListFragment2)
                if (f3.draftsEndReached) return
                f3.draftsEndReached = true
                f3.loadDraftsPage(f3.draftsStatus, flag)
            }
        }
    }

    // Runs the task right away unless a run is already in progress or a later frame is requested
    @Synchronized
    fun postMessage(task: PendingTask, forceNextFrame: Boolean) {
        // `flag` marks a run in progress, so a task posted from inside another task is queued
        // rather than run recursively. The method is synchronized so two threads can't both claim
        // the run.
        if (!flag && !forceNextFrame) {
            flag = true
            task.run()
            flag = false
        } else {
            (target as Handler).obtainMessage(1, task).sendToTarget()
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }

    override fun onFinish() {
    }

    /**
     * Reports the submenu as opened for feature 108 and claims it by returning true.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        (target as l.G_2).b.onMenuOpened(108, subMenu)
        return true
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        // `flag` stops re-entry if dismissing the overflow popup closes the menu again.
        if (flag) return
        flag = true
        val actionBar = target as l.G_2
        val menuView: ActionMenuView? = actionBar.a.a.a
        if (menuView != null) {
            val presenter = menuView.B
            if (presenter != null) {
                presenter.c()
                val popup = presenter.C
                if (popup != null && popup.b()) {
                    popup.i.dismiss()
                }
            }
        }
        // 108 is AppCompat's support action bar feature id, the same one onOpenSubMenu reports.
        actionBar.b.onPanelClosed(108, menu)
        flag = false
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // 7 = system bars, 32 = mandatory system gestures
        val systemBarInsets = insets.getInsets(7)
        val gestureInsets = insets.getInsets(32)
        val behavior = target as BottomSheetBehavior<*>
        // The top inset is recorded whatever the padding flags say.
        behavior.insetTop = systemBarInsets.top
        val isRtl = ViewUtils.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        if (behavior.paddingBottomSystemWindowInsets) {
            behavior.insetBottom = insets.systemWindowInsetBottom
            // For example, initial bottom padding 16 plus a 48 px inset gives 64.
            paddingBottom = initialPadding.bottom + behavior.insetBottom
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // In RTL the left side starts from the end padding, otherwise from the start padding,
            // and then the left bar inset is added.
            paddingLeft = (if (isRtl) initialPadding.end else initialPadding.start) + systemBarInsets.left
        }
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (isRtl) initialPadding.start else initialPadding.end) + systemBarInsets.right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != systemBarInsets.left) {
            layoutParams.leftMargin = systemBarInsets.left
            marginsChanged = true
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != systemBarInsets.right) {
            layoutParams.rightMargin = systemBarInsets.right
            marginsChanged = true
        }
        if (behavior.marginTopSystemWindowInsets && layoutParams.topMargin != systemBarInsets.top) {
            layoutParams.topMargin = systemBarInsets.top
            marginsChanged = true
        }
        // Layout params are written back only when a margin actually changed, avoiding a needless
        // layout request.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val gestureInsetBottomEnabled = flag
        if (gestureInsetBottomEnabled) {
            behavior.gestureInsetBottom = gestureInsets.bottom
        }
        // Peek height depends on both bottom insets, so it is recomputed only when one of them was
        // applied.
        if (behavior.paddingBottomSystemWindowInsets || gestureInsetBottomEnabled) {
            behavior.updatePeekHeight(false)
        }
        return insets
    }

    /**
     * Decides direction from the first strong character among the first i2 characters. Null text,
     * a negative count or a count beyond the length throws IllegalArgumentException.
     */
    fun isRtlText(sequence: CharSequence?, i2: Int): Boolean {
        if (sequence == null || i2 < 0 || sequence.length - i2 < 0) {
            throw IllegalArgumentException()
        }
        // With no algorithm the answer is just the `flag` default.
        if (target as DirectionAlgorithm? == null) {
            return isActive()
        }
        // 2 means undecided, 1 left-to-right, 0 right-to-left. The scan stops at the first
        // decisive character.
        var i3 = 2
        var i4 = 0
        while (i4 < i2 && i3 == 2) {
            val directionality = Character.getDirectionality(sequence[i4])
            i3 = if (directionality.toInt() != 0) {
                if (directionality.toInt() != 1) {
                    if (directionality.toInt() != 2) {
                        when (directionality.toInt()) {
                            // Java directionality codes are 0 L, 1 R, 2 AL, 14/15 LRE/LRO and
                            // 16/17 RLE/RLO. Digits, spaces and punctuation stay undecided.
                            14, 15 -> {
                                1
                            }
                            16, 17 -> {
                                0
                            }
                            else -> {
                                2
                            }
                        }
                    } else {
                        0
                    }
                } else {
                    0
                }
            } else {
                1
            }
            i4++
        }
        // "123 abc" reaches 'a' and returns false. Text of only digits and spaces falls back to
        // `flag`.
        return if (i3 == 0) {
            true
        } else {
            if (i3 != 1) isActive()
            else false
        }
    }

    /**
     * Values 1, 2, 3 give "1, 2, 3". `item` is not read.
     */
    override fun appendItem(item: Appender, value: Int) {
        val first = flag
        val builder = target as StringBuilder
        if (first) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(value)
    }

    fun isActive(): Boolean {
        return flag
    }

    companion object {
        /**
         * Both factories build type-2 handlers and differ only in the starting `flag`.
         */
        @JvmStatic
        fun forSerializable(serializable: Serializable?): ActiveStatusHandler {
            return ActiveStatusHandler(serializable, true, 2)
        }

        @JvmStatic
        fun forObject(obj: Any?): ActiveStatusHandler {
            return ActiveStatusHandler(obj, false, 2)
        }
    }
}
