/*
 * Read-only Gson model for a staff row with no setters: a numeric staff id, a strength string and
 * a name.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public final class Strength {

    @SerializedName("staff_id")
    private final int staffId;

    @SerializedName("staff_strength")
    private final String staffStrength;

    @SerializedName("staff_name")
    private final String staffName;

    /**
     * Defaults of -1 and empty strings remain for any key the JSON does not supply.
     */
    public Strength() {
        this.staffId = -1;
        this.staffStrength = "";
        this.staffName = "";
    }

    public final int getStaffId() {
        return this.staffId;
    }

    public final String getStaffName() {
        return this.staffName;
    }

    public final String getStaffStrength() {
        return this.staffStrength;
    }
}
