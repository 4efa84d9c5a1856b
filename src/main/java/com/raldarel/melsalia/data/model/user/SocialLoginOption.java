/*
 * One social login entry: an id, a display name, and three booleans marking the platforms it is
 * enabled on (android, ios and web).
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

public final class SocialLoginOption {

    /**
     * A primitive boolean, so a missing key or a JSON null leaves it false. This means an entry
     * without platform flags counts as disabled everywhere.
     */
    @SerializedName("android")
    private boolean android;
    public final boolean getAndroid() {
        return this.android;
    }

    @SerializedName("ios")
    private boolean ios;
    public final boolean getIos() {
        return this.ios;
    }

    @SerializedName("web")
    private boolean web;
    public final boolean getWeb() {
        return this.web;
    }

    /**
     * Defaults to "" so that a missing id reads as empty text, but an explicit JSON null still
     * sets it to null.
     */
    @SerializedName("id")
    private String id = "";
    public final String getId() {
        return this.id;
    }

    @SerializedName("name")
    private String name = "";
    public final String getName() {
        return this.name;
    }

    public final void setAndroid(boolean z) {
        this.android = z;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setIos(boolean z) {
        this.ios = z;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setWeb(boolean z) {
        this.web = z;
    }
}
