/*
 * Pairs the list of ClassItem entries with a HeaderInfo2 block taken from the info key. Both are
 * null when their keys are absent, so code that reads them has to allow for that.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class ClassesWithInfo {

    @SerializedName("classes")
    private ArrayList<ClassItem> classes;

    @SerializedName("info")
    private HeaderInfo2 info;

    public final ArrayList<ClassItem> getClasses() {
        return this.classes;
    }

    public final HeaderInfo2 getInfo() {
        return this.info;
    }

    public final void setClasses(ArrayList<ClassItem> classes) {
        this.classes = classes;
    }

    public final void setInfo(HeaderInfo2 info) {
        this.info = info;
    }
}
