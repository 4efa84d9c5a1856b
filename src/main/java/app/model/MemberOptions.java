package app.model;

import java.util.List;

//****************************************************************
public final class   MemberOptions {

    @v7.b("designations")
    private List<Object> designationLevel;

    @v7.b("management_types")
    private List<Object> managementTypes;

    @v7.b("pre_salutations")
    private List<Object> preSalutations;

    @v7.b("seniority_level")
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
