/*
 * Plain mutable record of a company account: company ID, logo and name, creation time and creator,
 * user ID and name, activity time and state, a user type and an FCM token string. The constructor
 * gives most fields empty or zero values, but activeNow and userType are left null.
 */
package app.message;

public final class CompanyUser {


    private Long activeTime;
    /**
     * Typed Object, so it may hold a String or any other value; the constructor starts it as an
     * empty String, and callers must check or cast the type.
     */
    private Object companyId;
    private String companyLogo;
    private String companyName;
    private Long createdAt;
    private String createdBy;
    private Object userId;
    private String userName;
    /**
     * Not set by the constructor, so it stays null until setActiveNow runs; unboxing it directly
     * throws NullPointerException.
     */
    private Boolean activeNow;
    /**
     * Also null by default, unlike UserProfile, which starts userType at 0.
     */
    private Integer userType;
    private String fcmRegToken;

    /**
     * Fills every String, Long and Object field with "" or 0L, so their getters return non-null
     * until a setter stores null.
     */
    public CompanyUser() {
        activeTime = 0L;
        companyId = "";
        companyLogo = "";
        companyName = "";
        createdAt = 0L;
        createdBy = "";
        userId = "";
        userName = "";
        fcmRegToken = "";
    }


    public final Long getActiveTime() {
        return this.activeTime;
    }

    public final void setActiveTime(Long activeTime) {
        this.activeTime = activeTime;
    }

    public final Object getCompanyId() {
        return this.companyId;
    }

    public final void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public final String getCompanyLogo() {
        return this.companyLogo;
    }

    public final void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final Object getUserId() {
        return this.userId;
    }

    public final void setUserId(Object userId) {
        this.userId = userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final Boolean getActiveNow() {
        return this.activeNow;
    }

    public final void setActiveNow(Boolean activeNow) {
        this.activeNow = activeNow;
    }

    public final Integer getUserType() {
        return this.userType;
    }

    public final void setUserType(Integer userType) {
        this.userType = userType;
    }

    public final String getFcmRegToken() {
        return this.fcmRegToken;
    }

    public final void setFcmRegToken(String fcmRegToken) {
        this.fcmRegToken = fcmRegToken;
    }


}
