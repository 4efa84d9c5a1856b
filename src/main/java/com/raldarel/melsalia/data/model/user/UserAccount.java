/*
 * Holds a user's account profile as Gson reads it: name, email, phone, password, pincode, school,
 * avatar, signup progress, a pending delete request, support-assist assignee info and app version
 * data. Yes/no flags such as accept_terms, is_email_verified and sigup_process_completed are
 * strings that default to "false", so callers compare text rather than booleans. The account id,
 * user id, school name, company id, assignee info and app info have getters but no setters, so
 * these values only come from JSON.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class UserAccount{

	@SerializedName("accept_terms")
	private String termsAgreed = "false";

	@SerializedName("account_id")
	private String accountId;

	@SerializedName("mob_last_name")
	private String mobLastName = "";

	@SerializedName("mob_first_name")
	private String mobFirstName = "";

	@SerializedName("mob_email")
	private String mobEmail = "";

	@SerializedName("mob_user_phone")
	private String mobUserPhone = "";

	@SerializedName("mob_user_password")
	private String mobUserPassword = "";

	/**
	 * A JSON number under pk_mobile_user_id is read into this String as its text, so the id is
	 * always handled as a string here.
	 */
	@SerializedName("pk_mobile_user_id")
	private String pkMobileUserID;

	@SerializedName("user_pincode")
	private String userPincode;

	@SerializedName("mob_user_school_name")
	private String mobUserSchoolName;

	@SerializedName("mob_user_avatar")
	private String mobUserAvatar;

	@SerializedName("is_email_verified")
	private String isEmailVerified = "false";

	@SerializedName("seniority_level")
	private String seniorityLevelVal;

	/**
	 * signupStep is a String from signup_step. currentSignupStep is a separate Integer from
	 * current_signup_step that starts at 0. Setting one does not change the other.
	 */
	@SerializedName("signup_step")
	private String signupStep;

	@SerializedName("delete_request")
	private DeleteRequest deleteRequest;

	@SerializedName("current_signup_step")
	private Integer currentSignupStep = 0;

	/**
	 * The key is spelled sigup_process_completed, and the annotation must keep that exact spelling
	 * for the value to be read.
	 */
	@SerializedName("sigup_process_completed")
	private String sigupProcessCompleted = "false";

	@SerializedName("company_id")
	private String companyId;

	/**
	 * The assignee_info key maps to supportAssistInfo, and this AssistUserInfo object is null when
	 * the key is absent.
	 */
	@SerializedName("assignee_info")
	private AssistUserInfo supportAssistInfo;

	@SerializedName("app_info")
	private AppVersionInfo appVersionInfo;

	public final String getAccountId() {
		return accountId;
	}

	public final AppVersionInfo getAppVersionInfo() {
		return appVersionInfo;
	}

	public final String getCompanyId() {
		return companyId;
	}

	public final Integer getCurrentSignupStep() {
		return currentSignupStep;
	}

	public final DeleteRequest getDeleteRequest() {
		return deleteRequest;
	}

	public final String getMobEmail() {
		return mobEmail;
	}

	public final String getMobFirstName() {
		return mobFirstName;
	}

	public final String getMobLastName() {
		return mobLastName;
	}

	public final String getMobUserAvatar() {
		return mobUserAvatar;
	}

	public final String getMobUserPassword() {
		return mobUserPassword;
	}

	public final String getMobUserPhone() {
		return mobUserPhone;
	}

	public final String getMobUserSchoolName() {
		return mobUserSchoolName;
	}

	public final String getPkMobileUserID() {
		return pkMobileUserID;
	}

	public final String getSeniorityLevelVal() {
		return seniorityLevelVal;
	}

	public final String getSignupStep() {
		return signupStep;
	}

	public final String getSigupProcessCompleted() {
		return sigupProcessCompleted;
	}

	public final AssistUserInfo getSupportAssistInfo() {
		return supportAssistInfo;
	}

	public final String getTermsAgreed() {
		return termsAgreed;
	}

	public final String getUserPincode() {
		return userPincode;
	}

	/**
	 * This method is named like a boolean getter but returns the String flag, which starts at
	 * "false". Test it with equals, not as a boolean.
	 */
	public final String isEmailVerified() {
		return isEmailVerified;
	}

	public final void setCurrentSignupStep(Integer currentSignupStep) {
		this.currentSignupStep = currentSignupStep;
	}

	public final void setDeleteRequest(DeleteRequest deleteRequest) {
		this.deleteRequest = deleteRequest;
	}

	/**
	 * This setter pairs with isEmailVerified, but its name drops the "is" prefix.
	 */
	public final void setEmailVerified(String isEmailVerified) {
		this.isEmailVerified = isEmailVerified;
	}

	public final void setMobEmail(String mobEmail) {
		this.mobEmail = mobEmail;
	}

	public final void setMobFirstName(String mobFirstName) {
		this.mobFirstName = mobFirstName;
	}

	public final void setMobLastName(String mobLastName) {
		this.mobLastName = mobLastName;
	}

	public final void setMobUserAvatar(String mobUserAvatar) {
		this.mobUserAvatar = mobUserAvatar;
	}

	public final void setMobUserPassword(String mobUserPassword) {
		this.mobUserPassword = mobUserPassword;
	}

	public final void setMobUserPhone(String mobUserPhone) {
		this.mobUserPhone = mobUserPhone;
	}

	public final void setSeniorityLevelVal(String seniorityLevelVal) {
		this.seniorityLevelVal = seniorityLevelVal;
	}

	public final void setSignupStep(String signupStep) {
		this.signupStep = signupStep;
	}

	public final void setSigupProcessCompleted(String sigupProcessCompleted) {
		this.sigupProcessCompleted = sigupProcessCompleted;
	}

	public final void setTermsAgreed(String termsAgreed) {
		this.termsAgreed = termsAgreed;
	}

	public final void setUserPincode(String userPincode) {
		this.userPincode = userPincode;
	}
}
