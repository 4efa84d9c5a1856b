/*
 * Serializable value holder for one chat-list entry: the other user's ID, name and photo, the last
 * message and its time, a count, a request flag and a seller ID. String fields start empty,
 * chatRequest starts as "0", lastMsgTime as 0, and only userLastMsgTime starts null.
 */
package app.message;

import java.io.Serializable;
import java.util.List;

public final class ChatListItem implements Serializable {


    private String profilePhoto = "";

    /**
     * Left null until setUserLastMsgTime is called, so readers must handle null.
     */
    private List<Object> userLastMsgTime;

    private String lastMessage = "";

    /**
     * Boxed, so a setter call can make it null even though it starts at 0.
     */
    private Long lastMsgTime = 0L;




    private String userId = "";

    private String userName = "";

    /**
     * Kept as a String rather than a number; it starts as "0".
     */
    private String chatRequest = "0";
    /**
     * Primitive, so it defaults to 0 and can never be null.
     */
    private int newMsgCount;
    private String sellerUserId = "";

    public final String getSellerUserId() {
        return sellerUserId;
    }

    public final void setSellerUserId(String sellerUserId) {
        this.sellerUserId = sellerUserId;
    }

    public final String getChatRequest() {
        return chatRequest;
    }

    public final void setChatRequest(String chatRequest) {
        this.chatRequest = chatRequest;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final int getNewMsgCount() {
        return newMsgCount;
    }

    public final void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public final String getProfilePhoto() {
        return profilePhoto;
    }

    public final void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public final String getLastMessage() {
        return this.lastMessage;
    }

    public final void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }


    public final Long getLastMsgTime() {
        return this.lastMsgTime;
    }

    public final void setLastMsgTime(Long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }



    /**
     * Returns the held list itself, so changes made by the caller show up in this item.
     */
    public final List<Object> getUserLastMsgTime() {
        return this.userLastMsgTime;
    }

    public final void setUserLastMsgTime(List<Object> userLastMsgTime) {
        this.userLastMsgTime = userLastMsgTime;
    }


}
