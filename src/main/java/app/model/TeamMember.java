/*
 * Team member record filled from JSON by Gson; it has getters and no setters. The ids and the
 * active flag are boxed Longs, so each stays null when its key is missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

//****************************************************************
public final class   TeamMember {

    @SerializedName("fk_id")
    private Long fkID;

    @SerializedName("fk_seller_id")
    private Long fkSellerID;

    @SerializedName("flag_id")
    private Long flagID;

    /**
     * member_active is a Long, not a boolean, so callers compare it as a number and must allow for
     * null.
     */
    @SerializedName("member_active")
    private Long memberActive;

    /**
     * Typed as Object, so Gson fills memberDesc and memberFunctional with whatever JSON form
     * arrives: a string, a double, a map, a list or null. Callers must check the type before use.
     */
    @SerializedName("member_desc")
    private Object memberDesc;

    @SerializedName("member_designation")
    private String memberDesignation;

    @SerializedName("member_functional")
    private Object memberFunctional;

    @SerializedName("member_image")
    private String memberImage;

    @SerializedName("member_name")
    private String memberName;

    @SerializedName("pk_team_id")
    private Long pkTeamID;

    public final Long getFkID() {
        return fkID;
    }

    public final Long getFkSellerID() {
        return fkSellerID;
    }

    public final Long getFlagID() {
        return flagID;
    }

    public final Long getMemberActive() {
        return memberActive;
    }

    public final Object getMemberDesc() {
        return memberDesc;
    }

    public final String getMemberDesignation() {
        return memberDesignation;
    }

    public final Object getMemberFunctional() {
        return memberFunctional;
    }

    public final String getMemberImage() {
        return memberImage;
    }

    public final String getMemberName() {
        return memberName;
    }

    public final Long getPkTeamID() {
        return pkTeamID;
    }
}
