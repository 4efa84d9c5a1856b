/*
 * Pairs a staff id with a staff strength, both as strings, under the staff_id and staff_strength
 * keys that Strength also uses.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public final class StaffSelection {

    @SerializedName("staff_id")
    private String staffId;

    /**
     * Empty string by default, while staffId has no default and starts null.
     */
    @SerializedName("staff_strength")
    private String staffStrength = "";

    public final String getStaffId() {
        return this.staffId;
    }

    public final String getStaffStrength() {
        return this.staffStrength;
    }

    public final void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public final void setStaffStrength(String staffStrength) {
        this.staffStrength = staffStrength;
    }
}
