/*
 * Gives a read-only view of app version data from JSON. It has getters but no setters and no
 * initialisers, so every field is null unless Gson fills it from the matching key.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class AppVersionInfo{

	@SerializedName("update_title")
	private String updateTitle;

	@SerializedName("package_name")
	private String packageName;

	@SerializedName("version_type")
	private String versionType;

	@SerializedName("update_description")
	private String updateDescription;

	@SerializedName("id")
	private String id;

	@SerializedName("live_version_name")
	private String liveVersionName;

	/**
	 * This is a boxed Integer, so an absent key gives null, and unboxing that null into an int
	 * would throw.
	 */
	@SerializedName("should_force_update")
	private Integer shouldForceUpdate;

	/**
	 * The live version code arrives as a String, not a number, so comparing it with an integer
	 * version code needs a parse first.
	 */
	@SerializedName("live_version_code")
	private String liveVersionCode;

	public final String getId() {
		return id;
	}

	public final String getLiveVersionCode() {
		return liveVersionCode;
	}

	public final String getLiveVersionName() {
		return liveVersionName;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final Integer getShouldForceUpdate() {
		return shouldForceUpdate;
	}

	public final String getUpdateDescription() {
		return updateDescription;
	}

	public final String getUpdateTitle() {
		return updateTitle;
	}

	public final String getVersionType() {
		return versionType;
	}
}
