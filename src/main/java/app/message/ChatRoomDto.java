/*
 * Gson-bound record of one chat room: company ID, logo and name, the other user's ID and name, the
 * last message with its time and type, a count and a buyer/seller status int. Each JSON key equals
 * its field name and is pinned by @SerializedName.
 */
package app.message;

import com.google.gson.annotations.SerializedName;

public final class ChatRoomDto {

    /**
     * The annotation fixes the JSON key, so renaming a field here does not change the wire format.
     */
    @SerializedName("companyId")
    private String companyId;
    /**
     * Starts empty; a JSON object without this key leaves it empty rather than null, because Gson
     * builds the object through the implicit no-argument constructor.
     */
    @SerializedName("companyLogo")
    private String companyLogo="";
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("lastMessage")
    private String lastMessage="";
    /**
     * Boxed with no default, so it is null when the key is absent; unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("lastMsgTime")
    private Long lastMsgTime;
    @SerializedName("msgType")
    private String msgType="";
    /**
     * Primitive int, so an absent key gives 0.
     */
    @SerializedName("newMsgCount")
    private int newMsgCount;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;

    /**
     * Also a primitive int, 0 when missing; what each value means is not defined in this class.
     */
    @SerializedName("buyerSellerStatus")
    private int buyerSellerStatus;

    public final String getCompanyId() {
        return companyId;
    }

    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public final String getCompanyLogo() {
        return companyLogo;
    }

    public final void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final String getLastMessage() {
        return lastMessage;
    }

    public final void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public final Long getLastMsgTime() {
        return lastMsgTime;
    }

    public final void setLastMsgTime(Long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public final String getMsgType() {
        return msgType;
    }

    public final void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public final int getNewMsgCount() {
        return newMsgCount;
    }

    public final void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final int getBuyerSellerStatus() {
        return buyerSellerStatus;
    }

    public final void setBuyerSellerStatus(int buyerSellerStatus) {
        this.buyerSellerStatus = buyerSellerStatus;
    }



}
