package app.notification;

/**
 * Model class to deserialize JSON response data into app
 * notification.
 */
public final class NotificationItem {

    /**
     * Every field starts null; this class supplies no defaults.
     */
    @v7.b("id")
    private String id;
    @v7.b("from_id")
    private String fromId;
    @v7.b("to_id")
    private String toId;
    @v7.b("message")
    private String message;
    @v7.b("from_type")
    private String fromType;
    @v7.b("to_type")
    private String toType;
    @v7.b("type")
    private String type;
    @v7.b("channel_id")
    private String channelId;
    @v7.b("read_status")
    private String readStatus;
    @v7.b("title")
    private String title;
    @v7.b("image")
    private String image;
    /**
     * Custom data is held as one string; any structure inside it is not parsed here.
     */
    @v7.b("custom_data")
    private String customData;
    /**
     * Creation and update times are raw strings; nothing here parses or orders them.
     */
    @v7.b("created_at")
    private String createdAt;
    @v7.b("updated_at")
    private String updatedAt;
    /**
     * Boxed so the value can be null; unboxing a null in callers throws NullPointerException.
     */
    @v7.b("seller_buyer")
    private Integer sellerBuyer;
    /**
     * Boxed Boolean with three states: true, false or null.
     */
    @v7.b("is_checked")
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


    /**
     * May return null rather than 0.
     */
    public final Integer getSellerBuyer() {
        return this.sellerBuyer;
    }


    /**
     * Named isChecked while the setter is setChecked; both read and write the same field.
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
