/*
 * Describes one participant in a support-chat room as read by Gson. It can also pass through Java
 * serialization, since it implements Serializable and every field is a String, Long or Boolean.
 * All fields start non-null, so absent keys leave empty strings, 0L or false. The getters and
 * setters only store and return values.
 */
package com.raldarel.melsalia.data.model.supportchat;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for collecting support assist room user details
 */
@Keep
public final class UserDetails  implements Serializable {

    @SerializedName("phoneNo")
    private String phoneNo="";

    @SerializedName("profilePhoto")
    private String profilePhoto="";

    @SerializedName("firebaseId")
    private String firebaseId="";

    @SerializedName("userId")
    private String userId="";

    @SerializedName("userName")
    private String userName="";

    /**
     * The JSON key here is createAt, not the createdAt that AssistDetails reads, so the two
     * records take their timestamps from different keys.
     */
    @SerializedName("createAt")
    private Long createAt=0L;

    @SerializedName("fcmRegToken")
    private String fcmRegToken="";


    @SerializedName("activeNow")
    private Boolean activeNow = false;

    @SerializedName("activeTime")
    private Long activeTime=0L;

    public final Boolean getActiveNow() {
        return activeNow;
    }

    public final Long getActiveTime() {
        return activeTime;
    }

    public final Long getCreateAt() {
        return createAt;
    }

    public final String getFcmRegToken() {
        return fcmRegToken;
    }

    public final String getFirebaseId() {
        return firebaseId;
    }

    public final String getPhoneNo() {
        return phoneNo;
    }

    public final String getProfilePhoto() {
        return profilePhoto;
    }
    public final String getUserId() { return userId; }

    public final String getUserName() {
        return userName;
    }

    public final void setActiveNow(Boolean activeNow) {
        this.activeNow = activeNow;
    }

    public final void setActiveTime(Long activeTime) {
        this.activeTime = activeTime;
    }
    public final void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public final void setFcmRegToken(String fcmRegToken) {
        this.fcmRegToken = fcmRegToken;
    }

    public final void setFirebaseId(String firebaseId) {
        this.firebaseId = firebaseId;
    }

    public final void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public final void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
    public final void setUserId(String userId) { this.userId = userId; }


    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Gson creates the object through this no-arg constructor, so the defaults above hold for any
     * key the JSON omits.
     */
    public UserDetails(){

    }
}
