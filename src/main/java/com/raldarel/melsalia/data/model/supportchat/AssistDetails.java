/*
 * Holds one support-chat company record as Gson maps it from the JSON keys named in each
 * @SerializedName. Each field has a plain getter and setter, and no field depends on another.
 * Every scalar field starts non-null (empty strings, 0L or false), so a record that lacks those
 * keys reads as empty rather than null. The user map is the exception and stays null until it is
 * set or supplied.
 */
package com.raldarel.melsalia.data.model.supportchat;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Model class for collecting support assist user details
 */
@Keep
public final class AssistDetails {

    @SerializedName("companyId")
    private String companyId="";

    @SerializedName("companyLogo")
    private String companyLogo="";

    @SerializedName("companyName")
    private String companyName="";

    @SerializedName("createdAt")
    private Long createdAt=0L;

    @SerializedName("createdBy")
    private String createdBy="";

    /**
     * The map has string keys and untyped values. getUsersDetails returns this same map, not a
     * copy, so changes made through it alter this record.
     */
    @SerializedName("UsersDetails")
    private HashMap<String, Object> UsersDetails;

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

    public final String getCompanyId() {
        return companyId;
    }

    public final String getCompanyLogo() {
        return companyLogo;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final Long getCreatedAt() {
        return createdAt;
    }

    public final String getCreatedBy() {
        return createdBy;
    }

    public final HashMap<String, Object> getUsersDetails() {
        return UsersDetails;
    }

    public final void setActiveNow(Boolean activeNow) {
        this.activeNow = activeNow;
    }

    public final void setActiveTime(Long activeTime) {
        this.activeTime = activeTime;
    }



    public final void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public final void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }



    public final void setUsersDetails(HashMap<String, Object> hashMap) {
        this.UsersDetails = hashMap;
    }

    /**
     * The empty no-arg constructor lets Gson build the object through it, so the field
     * initialisers above run before JSON values are copied in.
     */
    public AssistDetails(){

    }
}
