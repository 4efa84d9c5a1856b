package com.raldarel.melsalia.data.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.raldarel.melsalia.data.myprofile.IdNameSelected;

import java.util.ArrayList;

/**
 * Model class for checking pincode against mobile no
 */
@Keep
public final class PincodeRes {

    /**
     * data is a plain string here, not an object. It and the other fields are null when absent.
     */
    @SerializedName("data")
    private String data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    public final String getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /** The city of the code (the edit form fills its city field from the name). */
    @SerializedName("city_data")
    private IdNameSelected cityData;

    /** The states of the code; the form shows the first. */
    @SerializedName("state_data")
    private ArrayList<IdNameSelected> stateDatum = new ArrayList<>();

    public final IdNameSelected getCityData() {
        return this.cityData;
    }

    public final ArrayList<IdNameSelected> getStateDatum() {
        return this.stateDatum;
    }
}
