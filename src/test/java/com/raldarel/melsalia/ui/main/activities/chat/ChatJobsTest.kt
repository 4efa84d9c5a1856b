/*
 * Robolectric tests for the chat, support chat, support tickets, supplier calls, the notifications
 * inbox and push handling. The tests work through three channels: screens opened with JobRun, HTTP
 * calls to BackendServer made with Chat.post, and the Firebase database API. State is checked
 * afterwards in the same three ways: through screen texts, Firebase nodes read with dbValue, and
 * the server's lists copied out by reflection in Chat.state. Chat.signIn stores the token and user
 * the way the app does and must run before any screen that needs a buyer. Push tests build the
 * messaging service directly and inspect the PendingIntent of the notification it posts.
 */
package com.raldarel.melsalia.ui.main.activities.chat

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import app.bradaren.ui.BradaRenFragment
import app.bradaren.ui.ChatFragment
import app.company.contacts.CompanyHomeFragment2
import app.databinding.CallListBinding
import app.message.MessageDraft
import app.message.MessageRecord
import app.notifications.list.NotificationsListFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.shadows.ShadowDialog
import app.network.AppPreferences
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.android.material.textfield.TextInputEditText
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.R
import com.raldarel.melsalia.service.MyFirebaseMessagingServiceKt
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.CallDetailsActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.CallListActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import app.signup.SignupMobileFragment
import app.chat.util.ChatUtils
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity
import com.raldarel.melsalia.ui.main.activities.others.CustomerSupportActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import app.rfq3.RfqQuoteDetailsFragment
import data.DataHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The chat, support, connections, notifications and push screens. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun logs() {
        // Runs before each test so android.util.Log output from the app appears on standard
        // output.
        ShadowLog.stream = System.out
    }

    @Test
    fun chatWithSupplier_sendsTextAndImage() = JobRun.withBackend {
        Chat.signIn()
        // The seller ids become the chat's Firebase path segments Seller_701_601, which later
        // reads rely on.
        val intent = Intent(app, ChattingActivityNew::class.java)
            .putExtra("seller_company_id", "701").putExtra("seller_user_id", "601")
            .putExtra("seller_company_name", "Bright Furniture Works").putExtra("seller_user_name", "Ravi")
        val chat = JobRun.open(ChattingActivityNew::class.java, intent)
        assertTrue(JobRun.texts(chat.window.decorView).contains("Bright Furniture Works"))
        // Each message is typed, sent and settled in turn, so the second send starts only after
        // the first has finished.
        for (text in listOf("Do you deliver to Kochi?", "We need 40 desks")) {
            (chat.binding.messageInput as EditText).setText(text)
            (chat.binding.sendButton as ImageView).performClick()
            JobRun.settle()
        }
        // A second on, the chat's start-up task has run too: the messages and the input bar stay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, (chat.binding.emptyLayout as View).visibility)
        assertEquals(View.GONE, (chat.binding.chatLayout as View).visibility)
        assertTrue((chat.binding.messageInput as View).isShown)
        val shown = JobRun.texts(chat.binding.messagesRecyclerView as View)
        assertTrue(shown.contains("Do you deliver to Kochi?") && shown.contains("We need 40 desks"))
        assertTrue(JobRun.texts(chat.window.decorView).none { it == "No messages yet" })
        // The chat list entry holds the last message sent.
        assertEquals("We need 40 desks", Chat.state("chatList").first()["last_message"].asString)
        // The last push goes to the seller's user id, 601.
        assertEquals("601", Chat.state("pushes").last()["to_id"].asString)
        // The image icon, "Device", the picker's file; the picked image's send icon uploads it.
        (chat.binding.imageButton as ImageView).performClick()
        // pickImage returns the preview dialog's root view; the view found by that resource id
        // inside it is clicked to send the image.
        Chat.pickImage(chat).findViewById<View>(2131362545).performClick()
        JobRun.settle()
        // The node holds the buyer's and seller's messages keyed by push id. single() fails unless
        // exactly one of them is an image.
        val sent = Chat.dbValues(FirebaseDatabase.getInstance().getReference("ChatModuleLive/BuyerSellerMsgs/Seller_701_601")
            .child("Buyer_${chat.buyerCompanyId}_${chat.buyerId}")).single { it["type"] == "image" }
        assertTrue((sent["filePath"] as String).endsWith(".jpg"))
        // The most recent dialog is no longer showing, so the upload's dialog was closed once the
        // send finished.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertTrue(Chat.imageShown(chat.binding.messagesRecyclerView as RecyclerView))
    }

    @Test
    fun supplierReplyAppearsInChat() = JobRun.withBackend {
        Chat.signIn()
        val intent = Intent(app, ChattingActivityNew::class.java)
            .putExtra("seller_company_id", "701").putExtra("seller_user_id", "601")
        val chat = JobRun.open(ChattingActivityNew::class.java, intent)
        // The seller app writes its reply where the buyer's own send writes (createAllNodes), from the seller's side.
        val msgs = FirebaseDatabase.getInstance().getReference("ChatModuleLive").child("BuyerSellerMsgs")
            .child("Seller_701_601").child("Buyer_${chat.buyerCompanyId}_${chat.buyerId}")
        // push().getKey() makes a fresh child key, which is used both as messageId and as the node
        // name, like the app's own sends.
        val reply = MessageRecord().apply {
            messageId = msgs.push().getKey()!!; message = "Yes, within 5 days"; type = "text"
            from = chat.sellerPath; to = chat.buyerPath; time = System.currentTimeMillis()
        }
        // settle lets the database listener deliver the new child to the open screen before the
        // list is checked.
        msgs.child(reply.messageId).setValue(reply)
        JobRun.settle()
        assertTrue(chat.messageList.any { (it as MessageDraft).message == "Yes, within 5 days" })
    }

    @Test
    fun aReplyAfterTheChatWasLeftDoesNotReachTheClosedScreen() = JobRun.withBackend {
        Chat.signIn()
        val intent = Intent(app, ChattingActivityNew::class.java)
            .putExtra("seller_company_id", "701").putExtra("seller_user_id", "601")
        // The controller is kept so the lifecycle can be driven step by step, unlike JobRun.open.
        val screen = Robolectric.buildActivity(ChattingActivityNew::class.java, intent).setup()
        JobRun.settle()
        val chat = screen.get()
        // The screen is destroyed, and its work settled, before the reply is written, so only a
        // listener still attached could add the reply.
        screen.pause().stop().destroy()
        JobRun.settle()
        val msgs = FirebaseDatabase.getInstance().getReference("ChatModuleLive").child("BuyerSellerMsgs")
            .child("Seller_701_601").child("Buyer_${chat.buyerCompanyId}_${chat.buyerId}")
        val reply = MessageRecord().apply {
            messageId = msgs.push().getKey()!!; message = "Sent after you left"; type = "text"
            from = chat.sellerPath; to = chat.buyerPath; time = System.currentTimeMillis()
        }
        msgs.child(reply.messageId).setValue(reply)
        JobRun.settle()
        assertTrue(chat.messageList.none { (it as MessageDraft).message == "Sent after you left" })
    }

    @Test
    fun blankMessageIsRefused() = JobRun.withBackend {
        Chat.signIn()
        val intent = Intent(app, ChattingActivityNew::class.java)
            .putExtra("seller_company_id", "701").putExtra("seller_user_id", "601")
        val chat = JobRun.open(ChattingActivityNew::class.java, intent)
        (chat.binding.messageInput as EditText).setText("   ")
        (chat.binding.sendButton as ImageView).performClick()
        JobRun.settle(5)
        assertEquals("Please type a message", ShadowToast.getTextOfLatestToast())
        // An empty chatList shows that the blank message never reached the backend.
        assertTrue(Chat.state("chatList").isEmpty())
    }

    @Test
    fun messageWithQuotesReachesTheSupplierAsJson() = JobRun.withBackend {
        Chat.signIn()
        val intent = Intent(app, ChattingActivityNew::class.java)
            .putExtra("seller_company_id", "701").putExtra("seller_user_id", "601")
        val chat = JobRun.open(ChattingActivityNew::class.java, intent)
        (chat.binding.messageInput as EditText).setText("Do you stock \"A4\" sheets?")
        (chat.binding.sendButton as ImageView).performClick()
        JobRun.settle()
        // custom_data holds JSON as a string. Parsing it and reading "message" back shows the
        // embedded quotes were escaped, not written raw.
        val data = JsonParser.parseString(Chat.state("pushes").last()["custom_data"].asString).asJsonObject
        assertEquals("Do you stock \"A4\" sheets?", data["message"].asString)
    }

    @Test
    fun leavingAChatWithoutSendingShowsTheBuyerOffline() = JobRun.withBackend {
        Chat.signIn()
        // The buyer chatted before, so the buyer's details are stored, offline.
        val buyer = "Buyer_${DataHolder.user!!.getPkMobileUserID()}"
        val details = FirebaseDatabase.getInstance().getReference("ChatModuleLive/BuyerDetails").child(buyer).child(buyer)
        // activeNow is seeded false so the test can see the chat screen switch it on.
        details.setValue(mapOf("userId" to DataHolder.user!!.getPkMobileUserID(), "activeNow" to false))
        val intent = Intent(app, ChattingActivityNew::class.java)
            .putExtra("seller_company_id", "701").putExtra("seller_user_id", "601")
        val screen = Robolectric.buildActivity(ChattingActivityNew::class.java, intent).setup()
        JobRun.settle()
        // Opening the chat marks the buyer active.
        assertEquals(true, Chat.dbValue(details.child("activeNow")))
        // Read and left, nothing sent.
        screen.pause().stop()
        JobRun.settle()
        assertEquals(false, Chat.dbValue(details.child("activeNow")))
    }

    @Test
    fun messagesTabListsChatConnections() = JobRun.withBackend {
        Chat.signIn()
        // A chat list entry is created directly on the backend before the home screen opens, so
        // the Messages tab has a connection to list.
        Chat.post("api/v2/update-chat-list", """{"company_id":"601","user_id":"1001","last_message":"Hello"}""")
        val home = JobRun.open(HomeActivity::class.java)
        val tab = home.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().first()
        JobRun.settle()
        assertTrue(JobRun.texts(tab.requireView()).contains("Bright Furniture Works"))
    }

    @Test
    fun supportChatCallsSupport() = JobRun.withBackend {
        Chat.signIn()
        val support = JobRun.open(SupportChatActivity::class.java)
        (support.binding.imageTwo as ImageView).performClick()
        JobRun.settle()
        // Exactly one call record must exist; the from and to numbers are the seeded buyer's and
        // the support line's.
        val call = Chat.state("calls").single()
        assertEquals("9876500001", call["from"].asString)
        assertEquals("8000007001", call["to"].asString)
    }

    @Test
    fun supportChatSendsMessage() = JobRun.withBackend {
        Chat.signIn()
        val support = JobRun.open(SupportChatActivity::class.java)
        (support.binding.headerBinding as EditText).setText("My enquiry got no reply")
        (support.binding.subtitleText as ImageView).performClick()
        JobRun.settle()
        // After a send the input is emptied, and the message shows in the list and in the
        // backend's chatList under a support key.
        assertEquals("", (support.binding.headerBinding as EditText).text.toString())
        assertTrue(support.messages.isNotEmpty())
        assertTrue(Chat.state("chatList").any { it.has("support") })
        assertTrue(JobRun.texts(support.window.decorView).contains("My enquiry got no reply"))
        (support.binding.footerBinding as ImageView).performClick()
        Chat.pickImage(support).findViewById<View>(2131362545).performClick()
        JobRun.settle()
        // The image is found under the path ChatUtils builds from the screen's sender, company,
        // chat and user-type fields.
        val sent = Chat.dbValues(ChatUtils.messagesReference(support.senderId, support.companyChatId,
            support.chatId, support.userType)).single { it["type"] == "image" }
        assertTrue((sent["filePath"] as String).contains("Message_Images"))
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertTrue(Chat.imageShown(support.binding.detailText as RecyclerView))
    }

    @Test
    fun raiseSupportTicket() = JobRun.withBackend {
        // Signed out (an earlier test's sign-in leaves the process-wide user behind): "Need help?" on sign-up.
        DataHolder.user = null
        val signup = JobRun.open(SignupNewDesignActivity::class.java)
        (signup.supportFragmentManager.findFragmentByTag("signup_with_mobile") as SignupMobileFragment).binding.helpButton.performClick()
        val screen = JobRun.open(CustomerSupportActivity::class.java, JobRun.next(signup)!!)
        // The form reads top down under the title, the loader hidden until the ticket is sent.
        val subject = screen.binding.certificates as TextInputEditText
        val submit = screen.binding.key as Button
        assertEquals(View.GONE, (screen.binding.preferences as View).visibility)
        assertEquals("Submit", submit.text.toString())
        assertTrue(JobRun.texts(screen.window.decorView).contains("Raise a ticket"))
        assertEquals("Subject", subject.hint.toString())
        assertEquals("Describe your issue", (screen.binding.queue as TextInputEditText).hint.toString())
        // top gives window y coordinates, so a larger value is lower. The subject sits below the
        // separator, and the submit button below the issue field.
        assertTrue(top(subject) > top(screen.binding.separator as View) && top(submit) > top(screen.binding.queue as View))
        subject.setText("OTP")
        (screen.binding.queue as TextInputEditText).setText("I did not receive an OTP")
        submit.performClick()
        JobRun.settle()
        val ticket = Chat.state("tickets").single()
        assertEquals("OTP", ticket["subject"].asString)
        assertEquals("I did not receive an OTP", ticket["issue"].asString)
        // With no signed-in user, the ticket carries an empty user_id.
        assertEquals("", ticket["user_id"].asString)
        // The loader is hidden again once the ticket has been sent.
        assertEquals(View.GONE, (screen.binding.preferences as View).visibility)
    }

    /**
     * getLocationInWindow fills x into index 0 and y into index 1; only y is returned.
     */
    private fun top(view: View): Int = IntArray(2).also { view.getLocationInWindow(it) }[1]

    @Test
    fun shortTicketSubjectIsRefused() = JobRun.withBackend {
        Chat.signIn()
        val screen = JobRun.open(CustomerSupportActivity::class.java)
        (screen.binding.certificates as TextInputEditText).setText("A")
        (screen.binding.queue as TextInputEditText).setText("Something else")
        (screen.binding.key as Button).performClick()
        JobRun.settle(5)
        // A one-letter subject is rejected with a toast, and no ticket is stored.
        assertEquals("Please enter valid subject name", ShadowToast.getTextOfLatestToast())
        assertTrue(Chat.state("tickets").isEmpty())
    }

    @Test
    fun requestCallFromSupplier() = JobRun.withBackend {
        Chat.signIn()
        // A buyer who has sent the supplier an enquiry is offered the call/chat sheet on its page.
        Chat.post("api/v2/contact-supplier", """{"seller_id":"601","description":"Need 40 desks"}""")
        val company = JobRun.open(CompanyDetailsActivity::class.java,
            Intent(app, CompanyDetailsActivity::class.java).putExtra("company_id", "701"))
        val home = company.supportFragmentManager.fragments.filterIsInstance<CompanyHomeFragment2>().first()
        home.binding.titleText.performClick()
        JobRun.settle(5)
        // The sheet is the latest dialog; its first button places the call.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonFirst).performClick()
        JobRun.settle()
        // One connect record for company 701 with connect_as "call" is what the button must
        // produce.
        val connect = Chat.state("connects").single()
        assertEquals("701", connect["company_id"].asString)
        assertEquals("call", connect["connect_as"].asString)
        // The reply's success 200 is taken as placed: no message about it.
        assertTrue(ShadowToast.shownToastCount() == 0)
    }

    @Test
    fun callHistoryListsCalls() = JobRun.withBackend {
        Chat.signIn()
        // A call is created directly on the backend so the history has a row when the screen
        // opens.
        Chat.post("api/v2/create-connect-as-call", """{"company_id":"701"}""")
        val calls = JobRun.open(CallListActivity::class.java)
        assertTrue(JobRun.texts(calls.window.decorView).contains("Bright Furniture Works"))
        // The call row opens the supplier's call details, which list the call.
        val tab = calls.supportFragmentManager.fragments.filterIsInstance<BradaRenFragment>().first()
        val rows = (tab.listBinding as CallListBinding).recyclerView as RecyclerView
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = JobRun.open(CallDetailsActivity::class.java, JobRun.next(calls)!!)
        // The details list has one item, the single call made above.
        assertEquals(1, details.findViewById<RecyclerView>(R.id.rv_connects).adapter!!.itemCount)
    }

    @Test
    fun notificationsInboxShowsNotification() = JobRun.withBackend {
        Chat.signIn()
        // Creating a ticket makes the backend add a "Support ticket created" notification.
        Chat.post("api/v2/create-ticket", """{"subject":"Refund","issue":"Please refund the advance"}""")
        val inbox = JobRun.open(NotificationsListActivity::class.java)
        assertTrue(JobRun.texts(inbox.window.decorView).contains("Support ticket created"))
    }

    @Test
    fun notificationMarkedReadAndDeletedFromList() = JobRun.withBackend {
        Chat.signIn()
        // custom_data is a JSON string whose enquery_id, 8001, must come through as the extra of
        // the screen that opens.
        Chat.post("api/push-notification", """{"to_id":"1001","title":"Enquiry reply","message":"Ravi replied",
            "type":"enquiry","custom_data":"{\"message_type\":\"enquiry\",\"enquery_id\":\"8001\"}"}""")
        Chat.post("api/v2/create-ticket", """{"subject":"Refund","issue":"Please refund the advance"}""")
        val inbox = JobRun.open(NotificationsListActivity::class.java)
        val list = (inbox.supportFragmentManager.findFragmentByTag("notification_list") as NotificationsListFragment)
            .binding.captionText as RecyclerView
        // Only rows attached to the RecyclerView are searched, and first() throws when no attached
        // row shows the title. This is why the test scrolls before each lookup.
        fun row(title: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { JobRun.texts(it).contains(title) }
        row("Enquiry reply").performClick()
        JobRun.settle()
        val opened = JobRun.next(inbox)!!
        assertEquals(EnquiryListActivity::class.java.name, opened.component!!.className)
        assertEquals("8001", opened.getStringExtra("enquery_id"))
        // Marked read, the row (scrolled to) no longer shows the unread marker.
        list.scrollToPosition(1)
        JobRun.settle(5)
        assertEquals(View.INVISIBLE, row("Enquiry reply").findViewById<ImageView>(2131362589).visibility)
        list.scrollToPosition(0)
        JobRun.settle(5)
        // The rows are lines of the list, not a screen each: several show at once.
        assertTrue((0 until list.childCount).count { list.getChildAt(it).top < list.height } >= 2)
        // The delete icon on the ticket row opens a confirmation dialog whose negative button
        // reads Cancel; the other button id confirms.
        row("Support ticket created").findViewById<ImageView>(2131362495).performClick()
        JobRun.settle(5)
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("Cancel", confirm.findViewById<Button>(2131361959).text.toString())
        confirm.findViewById<Button>(2131361972).performClick()
        JobRun.settle()
        // The history is fetched straight from the backend to compare the server's state with the
        // list.
        val left = Chat.post("api/v2/get-buyer-notification-history", "{}")["data"].asJsonArray.map { it.asJsonObject }
        assertEquals("1", left.single { it["title"].asString == "Enquiry reply" }["read_status"].asString)
        assertTrue(left.none { it["title"].asString == "Support ticket created" })
        // The list reloads as the stand-in has it: the deleted row is gone, nothing repeats.
        val shown = (0 until list.childCount).flatMap { JobRun.texts(list.getChildAt(it)) }
        assertTrue(shown.none { it == "Support ticket created" })
        // The adapter's count equals the server's count, so no row is duplicated or left behind.
        assertEquals(left.size, list.adapter!!.itemCount)
    }

    @Test
    fun notificationsSelectAllSelectsEveryRow() = JobRun.withBackend {
        Chat.signIn()
        Chat.post("api/v2/create-ticket", """{"subject":"Refund","issue":"Please refund the advance"}""")
        Chat.post("api/v2/create-ticket", """{"subject":"Invoice","issue":"Please send the invoice"}""")
        val inbox = JobRun.open(NotificationsListActivity::class.java)
        val frag = inbox.supportFragmentManager.findFragmentByTag("notification_list") as NotificationsListFragment
        // This view, found by its resource id on the activity, is the select-all control.
        inbox.findViewById<View>(2131362052).performClick()
        JobRun.settle()
        // Items with a null id are left out of the row count.
        val rows = frag.adapter!!.items.filter { it.id != null }
        assertTrue(rows.size >= 2)
        assertTrue(rows.all { it.isChecked == true })
        // The view model keeps selected ids as strings, so the ids are converted before comparing.
        assertEquals(rows.map { it.id.toString() }.toSet(), frag.viewModel!!.selectedSet)
    }

    @Test
    fun chatPushOpensChatScreen() {
        // No chat screen is open (an earlier test's chat leaves the process-wide marker behind).
        tracking.ActivityNames.LeveExistingMvkChatScreen = ""
        // Granted so the service may post; the permission-less test below shows nothing is posted
        // without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = Robolectric.buildService(MyFirebaseMessagingServiceKt::class.java).create().get()
        // The chat push's data, as the seller side sends it (the buyer's own chat sends the buyer_* twin).
        val data = """{"seller_user_id":"601","seller_company_id":"701","seller_company_name":"Bright Furniture Works",
            "seller_user_name":"Ravi","seller_profile_pic":"","message":"Hello","message_time":1765900000000,"message_type":"text"}"""
        // channelId picks the kind of push, and data carries the JSON payload the service reads.
        service.onMessageReceived(RemoteMessage.Builder("buyer").addData("channelId", "MvkChat")
            .addData("title", "Bright Furniture Works").addData("body", "Hello").addData("data", data).build())
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(nm).allNotifications.single()
        // Robolectric's shadow exposes the Intent saved in the notification's PendingIntent.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(ChattingActivityNew::class.java.name, opens.component!!.className)
        assertEquals("Hello", shadowOf(posted).contentText)
    }

    @Test
    fun quotePushOpensTheQuote() = JobRun.withBackend {
        Chat.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The first seeded quote supplies the id sent in the push and the code expected on screen.
        val quote = Chat.state("quotes").first()
        val service = Robolectric.buildService(MyFirebaseMessagingServiceKt::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("buyer").addData("channelId", "MvkQuote").addData("title", "New quotation")
            .addData("body", "A supplier quoted").addData("data", """{"quote_id":"${quote["pk_quote_id"].asString}"}""").build())
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val opens = shadowOf(shadowOf(nm).allNotifications.single().contentIntent).savedIntent
        // Opening the saved intent shows that the push leads to that quote's details fragment.
        val screen = JobRun.open(RfqListActivity::class.java, opens)
        assertTrue(screen.supportFragmentManager.fragments.any { it is RfqQuoteDetailsFragment })
        assertTrue(JobRun.texts(screen.window.decorView).any { it.contains(quote["quotation_code"].asString) })
    }

    @Test
    fun storyPushOpensTheStory() = JobRun.withBackend {
        Chat.signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = Robolectric.buildService(MyFirebaseMessagingServiceKt::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("buyer").addData("channelId", "MvkStory").addData("title", "New story")
            .addData("body", "How we built a reading room").addData("data", """{"url_slug":"how-we-built-a-reading-room"}""").build())
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val opens = shadowOf(shadowOf(nm).allNotifications.single().contentIntent).savedIntent
        val story = JobRun.open(StoryDetailsActivity::class.java, opens)
        assertEquals("02 Nov 2026", story.binding.tvDate.text.toString())
        assertTrue(JobRun.texts(story.window.decorView).contains("How we built a reading room"))
    }

    @Test
    fun pushWithoutChannelOpensSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val service = Robolectric.buildService(MyFirebaseMessagingServiceKt::class.java).create().get()
        // With no channelId, the notification opens the splash screen.
        service.onMessageReceived(RemoteMessage.Builder("buyer").addData("title", "Offers").addData("body", "New offers").build())
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val opens = shadowOf(shadowOf(nm).allNotifications.single().contentIntent).savedIntent
        assertEquals("com.raldarel.melsalia.ui.main.activities.SplashActivity", opens.component!!.className)
    }

    @Test
    fun nothingPostedWithoutNotificationPermission() {
        // No permission is granted, so even a valid RFQ push must post no notification.
        val service = Robolectric.buildService(MyFirebaseMessagingServiceKt::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("buyer").addData("channelId", "MvkRFQ").addData("body", "New quotes")
            .addData("data", """{"rfq_id":"9002"}""").build())
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
    }

    @Test
    fun fcmTokenRegisteredAfterSignIn() = JobRun.withBackend {
        Chat.signIn()
        // On a device the Facebook SDK's init provider starts it; Robolectric runs no providers.
        @Suppress("DEPRECATION")
        com.facebook.FacebookSdk.sdkInitialize(app)
        val signIn = JobRun.open(SignInNewDesignActivity::class.java)
        // What sign-in runs for a user at sign-up step 3 with an e-mail (callAfterLogin).
        signIn.getDeviceFirebaseToken("asha@school.example", true)
        JobRun.settle()
        // Exactly one token registration for buyer 1001, with a non-empty Firebase token.
        val registered = Chat.state("fcmTokens").single()
        assertEquals("1001", registered["buyer_id"].asString)
        assertTrue(registered["firebase_token"].asString.isNotEmpty())
    }

    /** Sign-in state as the app keeps it, and the stand-in's state read back. */
    object Chat {
        /**
         * Sends a raw JSON POST to BackendServer and returns the reply parsed as a JSON object.
         * The Authorization header carries the token as it is, with no scheme prefix. A token
         * argument overrides the stored one; passing "" sends an empty header. For an error
         * status, HttpURLConnection's inputStream throws IOException, so a failed request fails
         * the test.
         */
        fun post(path: String, json: String, token: String? = null): JsonObject {
            val c = URL(BackendServer.baseUrl() + path).openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            val bearer = token ?: AppPreferences.getAccessToken(RuntimeEnvironment.getApplication())
            c.setRequestProperty("Authorization", bearer)
            c.outputStream.use { it.write(json.toByteArray()) }
            return c.inputStream.use { JsonParser.parseString(it.reader().readText()).asJsonObject }
        }

        /** Signs the seeded buyer in with the password and stores token and user as the sign-in screen does. */
        fun signIn() {
            val ctx: Context = RuntimeEnvironment.getApplication()
            // The empty token keeps any stored token out of the sign-in request.
            val reply = post("api/global-verify-buyer-password", """{"mob_email":"asha@school.example","password":"school123"}""", "")
            val data = reply["data"].asJsonObject
            AppPreferences.setAccessToken(ctx, data["token"].asString)
            AppPreferences.saveUser(ctx, Gson().toJson(data["user"]))
            // The user is read back from preferences so DataHolder holds the same stored form the
            // app would load.
            DataHolder.user = AppPreferences.getUser(ctx)
        }

        /** "Device" in the source chooser, then the picker's activity on a picked PNG; its result goes back to the screen. */
        fun pickImage(screen: android.app.Activity): View {
            // Settling first lets the source chooser dialog show before its Device button is
            // clicked.
            JobRun.settle(3)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_device).performClick()
            // The screen's pick request is captured so its result can later be delivered under
            // that same request.
            val pick = shadowOf(screen).nextStartedActivityForResult.intent
            val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, pick).setup().get()
            // The embedded bytes are written to desk.png in the screen's cache dir, so the picker
            // receives a real file URI.
            val png = java.io.File(screen.cacheDir, "desk.png").apply {
                writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="))
            }
            // The picker itself starts an activity for a result; RESULT_OK with the file URI is
            // fed back to it.
            val get = shadowOf(picker).nextStartedActivityForResult
            shadowOf(picker).receiveResult(get.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(png)))
            // The picker's result code and data are passed on to the screen as the answer to its
            // original pick request.
            shadowOf(screen).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            JobRun.settle(3)
            // The preview dialog's root view is returned so callers can find and click its send
            // control.
            return ShadowDialog.getLatestDialog().findViewById<View>(R.id.chat_image_preview).rootView
        }

        /** A database node's value, as the database stand-in holds it. */
        fun dbValue(ref: com.google.firebase.database.DatabaseReference): Any? {
            // The listener fills value. settle(3) gives the read time to deliver, and the value
            // stays null if the read never arrives or is cancelled.
            var value: Any? = null
            ref.addSingleValueListener(object : com.google.firebase.database.ValueEventListener {
                override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { value = snapshot.getValue() }
                override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
            })
            JobRun.settle(3)
            return value
        }

        /** The values of a database node's children, as the database stand-in holds them. */
        @Suppress("UNCHECKED_CAST")
        fun dbValues(ref: com.google.firebase.database.DatabaseReference): List<Map<String, Any?>> =
            (dbValue(ref) as Map<String, Any?>).values.map { it as Map<String, Any?> }

        /** A message row of the list shows a picture. */
        fun imageShown(list: RecyclerView): Boolean = (0 until list.childCount)
            .map { list.getChildAt(it).findViewById<ImageView>(R.id.chat_item_image) }.any { it.isShown && it.drawable != null }

        @Suppress("UNCHECKED_CAST")
        fun state(list: String): List<JsonObject> {
            val field = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }
            val store = field.get(null)
            val l = store.javaClass.getDeclaredField(list).apply { isAccessible = true }
            return synchronized(store) { ArrayList(l.get(store) as List<JsonObject>) }
        }
    }

    @Test
    fun pullingTheCallListDownShowsACallMadeSinceItOpened() = JobRun.withBackend {
        Chat.signIn()
        Chat.post("api/v2/create-connect-as-call", """{"company_id":"701"}""")
        val calls = JobRun.open(CallListActivity::class.java)
        // Only the call made before opening shows; the second company's call does not exist yet.
        assertTrue(!JobRun.texts(calls.window.decorView).contains("Oakline Interiors"))
        Chat.post("api/v2/create-connect-as-call", """{"company_id":"702"}""")
        val tab = calls.supportFragmentManager.fragments.filterIsInstance<BradaRenFragment>().first()
        val swipe = (tab.listBinding as CallListBinding).swipeRefresh as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        // A pull on the list ends in the layout's refresh listener, as the gesture does on a device.
        val pulled = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
        // Refreshing is set first, as the gesture would. The final check shows the screen clears
        // it once the reload ends.
        swipe.isRefreshing = true
        pulled.onRefresh()
        JobRun.settle()
        assertTrue(JobRun.texts(calls.window.decorView).containsAll(listOf("Bright Furniture Works", "Oakline Interiors")))
        assertTrue(!swipe.isRefreshing)
    }
}
