/*
 * Gson model for one option in a selectable list: a string id, a display name and a selection
 * flag. @Keep stops the shrinker from removing or renaming it.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

@Keep
public final class  IdNameSelected {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * isSelected nullable Boolean = false
     */
    @SerializedName("is_selected")
    private Boolean isSelected = false;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Boolean isSelected() {
        return this.isSelected;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }
}
