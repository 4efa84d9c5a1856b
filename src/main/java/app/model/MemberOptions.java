/*
 * Groups four option lists read from JSON by Gson. Each is typed List<Object>, so Gson fills the
 * elements with its generic forms (maps for objects, strings, doubles for numbers) and callers
 * must cast them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

//****************************************************************
public final class   MemberOptions {

    /**
     * The field name differs from its key: "designations" maps to designationLevel, the only list
     * with a setter.
     */
    @SerializedName("designations")
    private List<Object> designationLevel;

    @SerializedName("management_types")
    private List<Object> managementTypes;

    @SerializedName("pre_salutations")
    private List<Object> preSalutations;

    @SerializedName("seniority_level")
    private List<Object> seniorityLevel;

    public final List<Object> getDesignationLevel() {
        return designationLevel;
    }

    public final List<Object> getManagementTypes() {
        return managementTypes;
    }

    public final List<Object> getPreSalutations() {
        return preSalutations;
    }

    public final List<Object> getSeniorityLevel() {
        return seniorityLevel;
    }

    public final void setDesignationLevel(List<Object> list) {
        designationLevel = list;
    }
}
