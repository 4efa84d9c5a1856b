/*
 * Plain mutable profile of a user: photo, online state, last activity time, creation time, name,
 * token, company and a user type. Unlike CompanyUser, every field gets a non-null default in the
 * constructor and the IDs are plain Strings.
 */
package app.message;

public final class UserProfile {


    private String profilePhoto;
    /**
     * Boxed Boolean starting at false; setActiveNow(null) is accepted, so readers that unbox
     * should still expect null.
     */
    private Boolean activeNow;
    private Long activeTime;
    private String userId;
    /**
     * Named createAt, not createdAt as in CompanyUser, so code copying between the two must map it
     * by hand.
     */
    private Long createAt;
    private String userName;
    private String fcmRegToken;
    private String companyName;
    private String companyId;
    /**
     * Starts at 0; what each number stands for is not defined in this class.
     */
    private Integer userType;

    /**
     * All ten fields are set here; a field added later needs a default here too, or it starts
     * null.
     */
    public UserProfile() {
        profilePhoto = "";
        activeNow = false;
        activeTime = 0L;
        userId = "";
        createAt = 0L;
        userName = "";
        fcmRegToken = "";
        companyName="";
        companyId="";
        userType=0;
    }

    public final String getProfilePhoto() {
        return this.profilePhoto;
    }

    public final void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public final Boolean getActiveNow() {
        return this.activeNow;
    }

    public final void setActiveNow(Boolean activeNow) {
        this.activeNow = activeNow;
    }

    public final Long getActiveTime() {
        return this.activeTime;
    }

    public final void setActiveTime(Long activeTime) {
        this.activeTime = activeTime;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final Long getCreateAt() {
        return this.createAt;
    }

    public final void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getFcmRegToken() {
        return this.fcmRegToken;
    }

    public final void setFcmRegToken( String fcmRegToken) {
        this.fcmRegToken = fcmRegToken;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final void setCompanyName( String companyName) {
        this.companyName = companyName;
    }

    public final String getCompanyId() {
        return this.companyId;
    }

    public final void setCompanyId( String companyId) {
        this.companyId = companyId;
    }

    public final Integer getUserType() {
        return this.userType;
    }

    public final void setUserType( Integer userType) {
        this.userType = userType;
    }
}
