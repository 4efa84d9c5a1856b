/*
 * Builds a push-notification request as JSON, carrying sender and receiver ids and types, a title,
 * a message, an image, custom data and a channel. Every field except from_id has a default. A
 * freshly built request therefore already names a buyer-to-seller notification to id "1" with
 * empty text, and callers override only the fields that differ.
 */
package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class PushNotificationReq {

    /**
     * This field has no default, so from_id stays null and Gson drops it from the JSON unless
     * setFrom_id is called.
     */
    @SerializedName("from_id")
    private String from_id;

    @SerializedName("to_id")
    private String to_id = "1";

    @SerializedName("title")
    private String title = "";

    @SerializedName("message")
    private String message = "";

    @SerializedName("type")
    private String type = "buyer";

    /**
     * The image starts as the same text as type rather than as an empty string, so a request built
     * without setImage still sends that text as its image value.
     */
    @SerializedName("image")
    private String image = "buyer";

    /**
     * custom_data is a single string, so any structured data must be encoded as text before it is
     * passed to setCustomData.
     */
    @SerializedName("custom_data")
    private String customData = "";

    @SerializedName("from_type")
    private String from_type = "buyer";

    @SerializedName("to_type")
    private String to_type = "seller";

    @SerializedName("channelId")
    private String channelId = "";

    public final String getChannelId() {
        return this.channelId;
    }

    public final String getCustomData() {
        return this.customData;
    }

    public final String getFrom_id() {
        return this.from_id;
    }

    public final String getFrom_type() {
        return this.from_type;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTo_id() {
        return this.to_id;
    }

    public final String getTo_type() {
        return this.to_type;
    }

    public final String getType() {
        return this.type;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final void setCustomData(String customData) {
        this.customData = customData;
    }

    public final void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public final void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public final void setTo_type(String to_type) {
        this.to_type = to_type;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
