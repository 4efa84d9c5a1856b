/*
 * Holds a support chat message with the same JSON keys as SupportChatMessage, minus seenTime,
 * assist_name and device_type, plus an addTime flag. Fields default to empty, zero or false when
 * the key is absent.
 */
package com.raldarel.melsalia.data.model.supportchat

import com.google.gson.annotations.SerializedName

class SupportChatMessageInfo {
    @SerializedName("messageId")
    var messageId: String = ""

    @SerializedName("time")
    var time: Long = 0

    @SerializedName("seen")
    var seen: Boolean = false

    @SerializedName("from")
    var from: String = ""

    @SerializedName("to")
    var to: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("filePath")
    var filePath: String = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("addTime")
    var addTime: Boolean = false
}
