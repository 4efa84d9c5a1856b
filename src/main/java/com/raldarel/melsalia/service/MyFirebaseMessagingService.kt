/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications whose tap opens a
 * screen chosen by the message's channel id. onMessageReceived passes the notification part and
 * the data map to sendNotification. sendNotification reads the channel id, title, body and a JSON
 * "data" string, preferring data keys over notification fields. It then picks the tap intent by
 * channel, sets the channel name, description and notification id, optionally attaches a
 * downloaded picture, creates the channel on Android O and later, and posts. The steps share the
 * instance lateinit fields and the companion values, so they must run in this order within one
 * call.
 */
package com.raldarel.melsalia.service

import data.DataHolder
import app.logging.ErrorLogger

import app.message.ChatRoomDto

import com.google.firebase.crashlytics.FirebaseCrashlytics

import tracking.ActivityNames

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.SplashActivity
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.IOException
import java.net.URL

class MyFirebaseMessagingServiceKt : FirebaseMessagingService() {

    /**
     * Tap target set by the first channel switch in sendNotification. Every branch that reaches
     * the builder assigns it; only the two early returns leave it untouched.
     */
    lateinit var intentNew: Intent
    lateinit var pendingIntent: PendingIntent
    /**
     * Resolved per message and used three times: for routing, as the builder's channel, and as the
     * id of the created channel. An empty value becomes "Mvk".
     */
    lateinit var channelId: String
    lateinit var title: String
    lateinit var body: String
    /**
     * Raw JSON text from data["data"], or "" when that key is absent. Gson parses "" to null, so
     * the branches must cope with a null object.
     */
    lateinit var jsonData: String

    companion object {
        /**
         * Companion fields live for the whole process, so the badge count carries over between
         * messages; the channel name, description and id are set again for every message.
         */
        var notificationCount = 0
        /**
         * Fixed per channel (1000 to 1006) in the second switch, so a newer notification on the
         * same channel replaces the one already shown instead of stacking.
         */
        var notificationId = 1000
        var channelName = "Default"
        var channelDescription = "Default notification received "
        /**
         * Returns null below API 26, where NotificationChannel does not exist. The only caller
         * runs on O and later, so its !! holds. The vibration pattern alternates wait and vibrate
         * durations in milliseconds, starting with a 100 ms wait. Importance, lights and vibration
         * take effect only the first time a given id is created; later calls with the same id can
         * change little more than the name and description.
         */
        fun createNotificationChannel(
            channelId: String,
            channelName: String,
            channelDescription: String,
        ): NotificationChannel? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                channel.description = channelDescription
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.enableVibration(true)
                channel.setShowBadge(true)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
                return channel
            }
            return null
        }
    }

    /**
     * Any exception, including one thrown while serialising the message for the log, is logged and
     * swallowed, so a bad payload only results in no notification.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            ErrorLogger.logDebug("FMS_Mvk$123", "onMessageReceived")
            val notification: RemoteMessage.Notification? = remoteMessage.notification
            val data = remoteMessage.data
            ErrorLogger.logDebug(
                "FMS_Mvk$123",
                "Data:" + Gson().toJson(remoteMessage)
            )
            sendNotification(notification, data)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "FMS_Mvk$123", "onMessageReceived")
        }
    }

    /**
     * Only logs; the new token is neither stored nor sent anywhere here.
     */
    override fun onNewToken(token: String) {
        ErrorLogger.logDebug("FMS_Mvk$123", "-------onNewToken:----------")
    }

    fun sendNotification(notification: RemoteMessage.Notification?, data: Map<String, String>) {
        try {
            var bitmap: Bitmap?
            ErrorLogger.logDebug("FMS_Mvk$123", "sendNotification")
            // A data key wins even when its value is empty. For example, data {"channelId": ""}
            // yields "", which the check below turns into "Mvk". With no data key and no
            // notification part, the defaults "Mvk", "TradeNest" and "" apply.
            channelId = if (data.containsKey("channelId")) data["channelId"] ?: "" else notification?.channelId ?: "Mvk"
            title = if (data.containsKey("title")) data["title"] ?: "" else notification?.title ?: "TradeNest"
            body = if (data.containsKey("body")) data["body"] ?: "" else notification?.body ?: ""
            jsonData = if (data.containsKey("data")) data["data"] ?: "" else ""
            // Malformed JSON throws here, and the outer catch then drops the notification. A
            // missing "data" key gives null, which the MvkChat, MvkQuote and MvkStory branches
            // guard against.
            val jsonDataObject = Gson().fromJson(jsonData, JsonObject::class.java)
            ErrorLogger.logDebug(
                "FMS_Mvk$123",
                "notification:" + Gson().toJson(notification)
            )
            ErrorLogger.logDebug(
                "FMS_Mvk$123",
                "data:" + Gson().toJson(data)
            )
            if (channelId.isEmpty()) {
                channelId = "Mvk"
            }
            when (channelId) {
                "Mvk" -> {
                    ErrorLogger.logDebug("FMS_Mvk$123", channelId)
                    intentNew = Intent(this, SplashActivity::class.java)
                }
                "MvkChat" -> {
                    ErrorLogger.logDebug("FMS_Mvk$123", channelId)
                    intentNew = Intent(this, ChattingActivityNew::class.java)
                    // These two shared values are compared below, case-insensitively, against the
                    // literal "ChattingActivityNew:onCreate" and the payload's seller_user_id.
                    // Both must match for the notification to be suppressed.
                    val currentlyOpened_ChatWithUserId = ActivityNames.LeveExistingMvkChatScreen
                    val currentlyOpened_LoggedinUserId = ActivityNames.MvkChatScreenSellerId
                    if (jsonDataObject == null) {
                        intentNew = Intent(this, SplashActivity::class.java)
                        ErrorLogger.logDebug("FMS_Mvk$123", "jsonDataObject is null")
                    } else {
                        // Stays "" when the key is absent, so the suppression check then matches
                        // only if the stored value is also empty.
                        var seller_user_id = ""
                        if (jsonDataObject.has("seller_user_id")) {
                            seller_user_id = jsonDataObject["seller_user_id"].asString
                        }
                        // No notification while the chat with this seller is already open
                        if ((currentlyOpened_ChatWithUserId.equals(
                                "ChattingActivityNew:onCreate",
                                true
                            )) && (currentlyOpened_LoggedinUserId.equals(
                                seller_user_id,
                                true
                            ))
                        ) {
                            ErrorLogger.logDebug("FMS_Mvk$123", "not showing notification")
                            return
                        } else {
                            // Each of these keys must be present. A missing key gives a null
                            // element, and calling asString or asLong on it throws, so the outer
                            // catch drops the notification. message_time must also be numeric.
                            val room = ChatRoomDto()
                            room.setCompanyName(jsonDataObject["seller_company_name"].asString)
                            room.setCompanyId(jsonDataObject["seller_company_id"].asString)
                            room.setUserId(jsonDataObject["seller_user_id"].asString)
                            room.setUserName(jsonDataObject["seller_user_name"].asString)
                            room.setCompanyLogo(jsonDataObject["seller_profile_pic"].asString)
                            room.setLastMessage(jsonDataObject["message"].asString)
                            room.setLastMsgTime(jsonDataObject["message_time"].asLong)
                            room.setMsgType(jsonDataObject["message_type"].asString)
                            // The room is kept in a single shared slot, so each later chat message
                            // overwrites it before its own notification is posted.
                            DataHolder.rfqFilterState = room
                            ErrorLogger.logDebug("FMS_Mvk$123", "showing notification")
                        }
                    }
                }
                "MvkChatAssist" -> {
                    ErrorLogger.logDebug("FMS_Mvk$123", channelId)
                    // Unlike the seller chat, suppression here depends only on the screen marker,
                    // not on which user the message came from.
                    if ((ActivityNames.LeveExistingMvkChatScreen.equals("SupportChatActivity:onCreate", true))
                    ) {
                        ErrorLogger.logDebug("FMS_Mvk$123", "not showing notification")
                        return
                    } else {
                        intentNew = Intent(this, SupportChatActivity::class.java)
                    }
                }
                "MvkQuote" -> {
                    // The list opens on "RFQ Details" by default. A usable quote_id overwrites
                    // displayFragment with "rfq_quote_details". For example, "42" switches to
                    // quote details, while " null " trims to "null" and keeps the default.
                    intentNew = Intent(this, RfqListActivity::class.java).putExtra("displayFragment", "RFQ Details")
                    if (jsonDataObject?.has("quote_id") == true) {
                        val quote_id = jsonDataObject["quote_id"].asString
                        // A JSON null value (not the string "null") makes asString throw, which
                        // the outer catch handles.
                        if (quote_id != null && !TextUtils.isEmpty(quote_id.trim())
                            && !TextUtils.equals(quote_id.trim(), "null")
                        ) {
                            intentNew.putExtra("quote_id", quote_id)
                            intentNew.putExtra("displayFragment", "rfq_quote_details")
                        }
                    }
                }
                "MvkStory" -> {
                    ErrorLogger.logDebug("FMS_Mvk$123", channelId)
                    // The story's url_slug, handed on as the deep link does (SplashActivityForShare).
                    intentNew = Intent(this, StoryDetailsActivity::class.java)
                        .putExtra("STORY_SLAG_URL", jsonDataObject?.get("url_slug")?.asString)
                }
                "MvkRFQ" -> {
                    ErrorLogger.logDebug("FMS_Mvk$123", channelId)
                    intentNew = Intent(this, RfqListActivity::class.java).putExtra(
                        "displayFragment",
                        "RFQ Details"
                    )
                    // rfq_id is read without a has-check, so a null payload or a missing key
                    // throws and no notification is posted.
                    val rfq_id: String? = jsonDataObject["rfq_id"].asString
                    intentNew.putExtra("rfq_id", rfq_id)

                    if (jsonDataObject.has("quote_id")) {
                        val quote_id = jsonDataObject["quote_id"].asString

                        // Check if the retrieved quote_id is not null, not empty and not "null"
                        if (quote_id != null && !TextUtils.isEmpty(quote_id.trim()) && !TextUtils.equals(
                                quote_id.trim(),
                                "null"
                            )
                        ) {
                            intentNew.putExtra("quote_id", quote_id)
                            intentNew.putExtra("displayFragment", "rfq_quote_details")
                        }
                    }
                }
                "MvkInquiry" -> {
                    ErrorLogger.logDebug("FMS_Mvk$123", channelId)
                    body = if (data.containsKey("body")) data["body"] ?: "" else notification?.body ?: ""
                    intentNew = Intent(this, EnquiryListActivity::class.java ).putExtra("from","enquery_details")
                    // enquery_id is required in the same way. A missing payload or key ends in the
                    // outer catch with no notification.
                    val enquery_id = jsonDataObject["enquery_id"].asString
                    intentNew.putExtra("enquery_id",enquery_id)
                }
                else -> {
                    intentNew = Intent(this, SplashActivity::class.java)
                    ErrorLogger.logDebug("FMS_Mvk$123", channelId)
                }
            }
            // The builder is bound to channelId before the channel exists. That works because the
            // channel is created below, before notify.
            val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
                setContentTitle(title)
                setContentText(body)
                setAutoCancel(true)
            }

            val soundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            notificationBuilder.setSound(soundUri)
            // From Android O on, the channel's settings govern sound and vibration, so these two
            // builder calls affect only older versions.
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)
            // Incremented before the permission check, so the count also grows for notifications
            // that are never posted. The badge number is therefore a running total for the
            // process, not a count of visible notifications.
            notificationBuilder.setNumber(++notificationCount)
            // Each notification gets its own request code, so with FLAG_UPDATE_CURRENT a new one
            // aimed at the same activity keeps the extras of earlier pending taps. FLAG_IMMUTABLE is
            // required from Android 12 on.
            pendingIntent = PendingIntent.getActivity(
                this,
                System.currentTimeMillis().toInt(),
                intentNew,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Channel name, description and notification id per known channel
            when (channelId) {
                "MvkRFQ" -> {
                    // Any other channel id falls back to the default name, description and id.
                    channelName = "RFQ Notifications"
                    // Every branch sets the same icon and content intent. Only the name,
                    // description and id differ, and those are written into the shared companion
                    // values read by the channel creation below.
                    channelDescription = "RFQ notifications received through this channel"
                    notificationId = 1004
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    notificationBuilder.setContentIntent(pendingIntent)
                }
                "MvkChat" -> {
                    channelName = "Chat Notifications"
                    channelDescription = "Sellers chat notifications received through this channel"
                    notificationId = 1001
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    notificationBuilder.setContentIntent(pendingIntent)
                }
                "Mvk" -> {
                    channelName = "Default"
                    channelDescription = "Default notification received "
                    notificationId = 1000
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    notificationBuilder.setContentIntent(pendingIntent)
                }
                "MvkInquiry" -> {
                    channelName = "Inquiry Notifications"
                    channelDescription = "Inquiry notifications received through this channel"
                    notificationId = 1005
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    notificationBuilder.setContentIntent(pendingIntent)
                }
                "MvkQuote" -> {
                    channelName = "Quotation Notifications"
                    channelDescription = "Sellers quotation notifications received through this channel"
                    notificationId = 1003
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    notificationBuilder.setContentIntent(pendingIntent)
                }
                "MvkStory" -> {
                    channelName = "Stories Notifications"
                    channelDescription = "Story notifications received through this channel"
                    notificationId = 1002
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    notificationBuilder.setContentIntent(pendingIntent)
                }
                "MvkChatAssist" -> {
                    // This shares the display name with MvkChat but has its own channel id and
                    // notification id, so a seller chat and an assist chat can be shown side by
                    // side.
                    channelName = "Chat Notifications"
                    channelDescription = "Assist chat notifications received through this channel"
                    notificationId = 1006
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    notificationBuilder.setContentIntent(pendingIntent)
                }
                else -> {
                    channelName = "Default"
                    channelDescription = "Default notification received "
                    notificationId = 1000
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    notificationBuilder.setContentIntent(pendingIntent)
                }
            }
            // The image flag and URL come from the top-level data map, not from the JSON payload
            // that the chat branch reads.
            if (data["message_type"] == "image") {
                val logo_url :String = data["file_path"] ?: ""
                if(logo_url!= "") {
                    try {
                        // The download runs synchronously on the thread that delivered the
                        // message. Only IOException is handled here: other failures, such as a
                        // malformed URL scheme, reach the outer catch and drop the whole
                        // notification.
                        val url = URL(logo_url)
                        bitmap =
                            url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                        val bigPictureStyle = NotificationCompat.BigPictureStyle()
                        bigPictureStyle.bigPicture(bitmap)
                        // The expanded title is taken from the notification part's body, so it is
                        // null for data-only messages even when the resolved body above is set.
                        bigPictureStyle.setBigContentTitle(notification?.body)
                        notificationBuilder.setStyle(bigPictureStyle)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ErrorLogger.logError("FMS_Mvk$123", "Exception:" + e.message)
                    }
                }
            }


            val notificationManager = NotificationManagerCompat.from(this)
            // The channel is re-created for every message. Repeating the call with an existing id
            // does not reset the user's channel settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    createNotificationChannel(
                        channelId,
                        channelName,
                        channelDescription
                    )
                notificationManager.createNotificationChannel(channel!!)
            }
            // Without the permission, the method returns silently after the channel has been
            // created and the counter bumped.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") !=
                PackageManager.PERMISSION_GRANTED) {
                return
            }
            // Posting reuses the per-channel id, so the latest message on a channel replaces the
            // one already shown.
            notificationManager.notify(notificationId, notificationBuilder.build())
            ErrorLogger.logDebug(
                "FMS_Mvk$123",
                "notify:$notificationId"
            )
        } catch (ex: Exception) {
            ErrorLogger.logDebug("FMS_Mvk$123", "Exception:" + ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

}
