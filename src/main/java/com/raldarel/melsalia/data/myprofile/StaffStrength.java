/*
 * Gson model for one staff dropdown entry: an Integer id, a name and a selection flag like
 * IdNameSelected, plus four numbered strength strings. MyProfileDropDowns lists these under
 * staff_strength. Every field is a reference type with no initializer, so each getter returns null
 * for any key the response omits.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public final class StaffStrength {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * Unlike IdNameSelected, there is no false default, so isSelected() can return null. Unboxing
     * that null into a boolean throws.
     */
    @SerializedName("is_selected")
    private Boolean isSelected;

    /**
     * The four strength slots are independent strings, each read and written through its own
     * getter and setter. Nothing here checks, parses or relates their values.
     */
    @SerializedName("staff_strength_one")
    private String staffStrengthOne;

    @SerializedName("staff_strength_two")
    private String staffStrengthTwo;

    @SerializedName("staff_strength_three")
    private String staffStrengthThree;

    @SerializedName("staff_strength_four")
    private String staffStrengthFour;

    /**
     * Integer rather than String as in IdNameSelected, so compare ids with equals, not ==, outside
     * the small cached range.
     */
    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStaffStrengthFour() {
        return this.staffStrengthFour;
    }

    public final String getStaffStrengthOne() {
        return this.staffStrengthOne;
    }

    public final String getStaffStrengthThree() {
        return this.staffStrengthThree;
    }

    public final String getStaffStrengthTwo() {
        return this.staffStrengthTwo;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setStaffStrengthFour(String staffStrengthFour) {
        this.staffStrengthFour = staffStrengthFour;
    }

    public final void setStaffStrengthOne(String staffStrengthOne) {
        this.staffStrengthOne = staffStrengthOne;
    }

    public final void setStaffStrengthThree(String staffStrengthThree) {
        this.staffStrengthThree = staffStrengthThree;
    }

    public final void setStaffStrengthTwo(String staffStrengthTwo) {
        this.staffStrengthTwo = staffStrengthTwo;
    }
}
