// Stand-in for Firebase Cloud Messaging's RemoteMessage: the data map and the optional notification
// part (channel id, title, body) of one push message, built with RemoteMessage.Builder as with the
// SDK. Plain fields, so Gson can log it as the app does.
package com.google.firebase.messaging

class RemoteMessage private constructor(
    val to: String?,
    val data: Map<String, String>,
    val notification: Notification?
) {

    class Notification(val title: String?, val body: String?, val channelId: String?)

    class Builder(private val to: String) {
        private val data = LinkedHashMap<String, String>()
        private var notification: Notification? = null

        fun addData(key: String, value: String): Builder = apply { data[key] = value }

        fun setData(data: Map<String, String>): Builder = apply {
            this.data.clear()
            this.data.putAll(data)
        }

        /** The notification part a server sends with the data (null for data-only messages). */
        fun setNotification(title: String?, body: String?, channelId: String?): Builder =
            apply { notification = Notification(title, body, channelId) }

        fun build(): RemoteMessage = RemoteMessage(to, LinkedHashMap(data), notification)
    }
}
