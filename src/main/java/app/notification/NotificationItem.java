/*
 * Gson model for one notification: each private field is bound by @SerializedName to a snake_case
 * JSON key and exposed through a plain getter and setter. Every value is kept as a String except
 * seller_buyer (Integer) and is_checked (Boolean). Keys missing from the JSON leave their fields
 * null.
 */
package app.notification;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to deserialize JSON response data into app
 * notification.
 */
public final class NotificationItem {

    /**
     * Binding follows these key strings, not the Java names, so fields can be renamed freely,
     * while editing a key changes which JSON property fills the field.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("from_id")
    private String fromId;
    @SerializedName("to_id")
    private String toId;
    @SerializedName("message")
    private String message;
    @SerializedName("from_type")
    private String fromType;
    @SerializedName("to_type")
    private String toType;
    @SerializedName("type")
    private String type;
    @SerializedName("channel_id")
    private String channelId;
    /**
     * read_status is kept as the raw string the JSON carries, with no conversion to a flag.
     */
    @SerializedName("read_status")
    private String readStatus;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("custom_data")
    private String customData;
    /**
     * Both timestamps stay raw strings; nothing in this class parses them as dates.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Boxed, so a missing key gives null rather than 0, and unboxing it to int would throw
     * NullPointerException.
     */
    @SerializedName("seller_buyer")
    private Integer sellerBuyer;
    /**
     * Also boxed: isChecked() returns this Boolean as is, so using it directly in a condition
     * throws when the key was absent.
     */
    @SerializedName("is_checked")
    private Boolean isChecked;


    public final String getId() {
        return this.id;
    }


    public final String getFromId() {
        return this.fromId;
    }


    public final String getToId() {
        return this.toId;
    }


    public final String getMessage() {
        return this.message;
    }


    public final String getFromType() {
        return this.fromType;
    }


    public final String getToType() {
        return this.toType;
    }


    public final String getType() {
        return this.type;
    }


    public final String getChannelId() {
        return this.channelId;
    }


    public final String getReadStatus() {
        return this.readStatus;
    }


    public final String getTitle() {
        return this.title;
    }


    public final String getImage() {
        return this.image;
    }


    public final String getCustomData() {
        return this.customData;
    }


    public final String getCreatedAt() {
        return this.createdAt;
    }


    public final String getUpdatedAt() {
        return this.updatedAt;
    }


    public final Integer getSellerBuyer() {
        return this.sellerBuyer;
    }


    /**
     * Getter named isChecked instead of getIsChecked; setChecked is its pair.
     */
    public final Boolean isChecked() {
        return this.isChecked;
    }


    public final void setId(String s) {
        this.id = s;
    }


    public final void setFromId(String value) {
        this.fromId = value;
    }


    public final void setToId(String value) {
        this.toId = value;
    }


    public final void setMessage(String value) {
        this.message = value;
    }


    public final void setFromType(String value) {
        this.fromType = value;
    }


    public final void setToType(String value) {
        this.toType = value;
    }


    public final void setType(String value) {
        this.type = value;
    }


    public final void setChannelId(String value) {
        this.channelId = value;
    }


    public final void setReadStatus(String value) {
        this.readStatus = value;
    }


    public final void setTitle(String value) {
        this.title = value;
    }


    public final void setImage(String value) {
        this.image = value;
    }


    public final void setCustomData(String value) {
        this.customData = value;
    }


    public final void setCreatedAt(String s) {
        this.createdAt = s;
    }


    public final void setUpdatedAt(String value) {
        this.updatedAt = value;
    }


    public final void setSellerBuyer(Integer value) {
        this.sellerBuyer = value;
    }


    public final void setChecked(Boolean value) {
        this.isChecked = value;
    }
}
