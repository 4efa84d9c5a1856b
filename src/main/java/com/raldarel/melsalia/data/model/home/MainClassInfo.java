/*
 * Name and description of the main class, carried in ClassListData under main_class. Neither
 * string has a default, so either one is null when its key is absent.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class MainClassInfo {

    @SerializedName("description")
    private String description;

    @SerializedName("class_name")
    private String className;

    public final String getClassName() {
        return this.className;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
