/*
 * Holds one support chat message as Gson maps it from JSON. Every field has a default, so a
 * missing key leaves an empty string, zero, false or, for device_type, "1".
 */
package com.raldarel.melsalia.data.model.supportchat

import com.google.gson.annotations.SerializedName

class SupportChatMessage {
    @SerializedName("messageId")
    var messageId: String = ""

    @SerializedName("time")
    var time: Long = 0

    @SerializedName("seen")
    var seen: Boolean = false

    @SerializedName("seenTime")
    var seenTime: Long = 0

    @SerializedName("from")
    var from: String = ""

    @SerializedName("to")
    var to: String = ""

    @SerializedName("message")
    var message: String = ""

    @SerializedName("assist_name")
    var assistName: String = ""

    @SerializedName("filePath")
    var filePath: String = ""

    @SerializedName("type")
    var type: String = ""

    /**
     * This is the only nullable field, so code that reads it must handle null.
     */
    @SerializedName("device_type")
    var device_type: String? = "1"

}
