package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;

import v7.b;

@Keep
public final class Strength {

    @b("staff_id")
    private final int staffId;

    @b("staff_strength")
    private final String staffStrength;

    @b("staff_name")
    private final String staffName;

    /**
     * All fields are final with no setter, so in this class staffId stays -1 and both Strings stay
     * empty.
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
