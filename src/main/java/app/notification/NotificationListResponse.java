package app.notification;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Model class to deserialize the JSON response data into a notification list response
 */
public final class NotificationListResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("total_count")
    private Integer totalCount;

    @SerializedName("read_count")
    private Integer readCount;

    /**
     * Only unreadCount starts at 0; totalCount and readCount start null.
     */
    @SerializedName("unread_count")
    private Integer unreadCount = 0;

    /**
     * May be null; no empty list is created here.
     */
    @SerializedName("data")
    private List<NotificationItem> notificationsListModels;


    /**
     * Gets the status
     *
     * @return The status
     */
    public final String getStatus() {
        return this.status;
    }


    /**
     * Gets the message
     *
     * @return The message
     */
    public final String getMessage() {
        return this.message;
    }


    /**
     * Gets the total count
     *
     * @return the total count
     */
    public final Integer getTotalCount() {
        return this.totalCount;
    }


    /**
     * Gets the read count
     *
     * @return The read count
     */
    public final Integer getReadCount() {
        return this.readCount;
    }


    /**
     * Gets the unread count
     *
     * @return The unread count
     */
    public final Integer getUnreadCount() {
        return this.unreadCount;
    }


    /**
     * Gets a list of notification items
     *
     * @return A list of notification items
     */
    public final List<NotificationItem> getNotificationsListModels() {
        // Returns the stored list itself, so changes made through it alter this object.
        return this.notificationsListModels;
    }


    /**
     * @see NotificationListResponse#getMessage()
     */
    public final void setMessage(String value) {
        this.message = value;
    }


    /**
     * @see NotificationListResponse#getNotificationsListModels()
     */
    public final void setNotificationsListModels(List<NotificationItem> value) {
        this.notificationsListModels = value;
    }


    /**
     * @see NotificationListResponse#getReadCount()
     */
    public final void setReadCount(Integer value) {
        this.readCount = value;
    }


    /**
     * @see NotificationListResponse#getUnreadCount()
     */
    public final void setUnreadCount(Integer value) {
        // Accepts null, which replaces the starting value of 0.
        this.unreadCount = value;
    }


    /**
     * @see NotificationListResponse#getStatus()
     */
    public final void setStatus(String value) {
        this.status = value;
    }


    /**
     * @see NotificationListResponse#getTotalCount()
     */
    public final void setTotalCount(Integer value) {
        this.totalCount = value;
    }

}
