package app.model;

//****************************************************************
public final class   TeamMember {

    @v7.b("fk_id")
    private Long fkID;

    @v7.b("fk_seller_id")
    private Long fkSellerID;

    @v7.b("flag_id")
    private Long flagID;

    @v7.b("member_active")
    private Long memberActive;

    @v7.b("member_desc")
    private Object memberDesc;

    @v7.b("member_designation")
    private String memberDesignation;

    @v7.b("member_functional")
    private Object memberFunctional;

    @v7.b("member_image")
    private String memberImage;

    @v7.b("member_name")
    private String memberName;

    @v7.b("pk_team_id")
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
