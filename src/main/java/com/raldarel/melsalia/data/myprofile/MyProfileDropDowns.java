/*
 * Gson model for the option sets nested under the data key of MyProfileDropDownsRes. Each JSON key
 * maps to its own list. Most lists hold IdNameSelected, while rooms and staff use NumberOfRooms
 * and StaffStrength. Every list starts empty, so a key the JSON omits reads as an empty list
 * rather than null, and a list present in the JSON replaces that empty default. Getters hand out
 * the stored list itself, so edits made through them change this object.
 */
package com.raldarel.melsalia.data.myprofile;

import androidx.annotation.Keep;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public final class MyProfileDropDowns {

    @SerializedName("cwsn")
    private List<IdNameSelected> cwsn;

    /**
     * Declared as ArrayList, unlike most of its siblings, so Gson builds an ArrayList here and
     * setHosTypes accepts only that type. The field initializer supplies the empty default.
     */
    @SerializedName("hos")
    private ArrayList<IdNameSelected> hosTypes = new ArrayList();

    /**
     * Each entry carries its own nested option list; see NumberOfRooms.
     */
    @SerializedName("number_of_rooms")
    private List<NumberOfRooms> numberOfRooms;

    @SerializedName("residential_school")
    private List<IdNameSelected> residentialSchoolType;

    /**
     * Uses the same ArrayList typing and field-initialized empty default as hosTypes.
     */
    @SerializedName("respondent_type")
    private ArrayList<IdNameSelected> respondentTypes =  new ArrayList();

    @SerializedName("school_higher_secondary_sections")
    private List<IdNameSelected> schoolHigherSecondarySections;

    @SerializedName("school_management")
    private List<IdNameSelected> schoolManagement;

    @SerializedName("school_medium")
    private List<IdNameSelected> schoolMedium;

    @SerializedName("school_secondary_sections")
    private List<IdNameSelected> schoolSecondarySections;

    @SerializedName("school_type")
    private List<IdNameSelected> schoolType;

    /**
     * Also an ArrayList with an empty default from its initializer rather than from the
     * constructor.
     */
    @SerializedName("social_links")
    private ArrayList<IdNameSelected> socialLinks = new ArrayList();

    /**
     * Holds StaffStrength entries, which add four strength strings to the usual id, name and flag.
     */
    @SerializedName("staff_strength")
    private List<StaffStrength> staffStrength;

    @SerializedName("streams")
    private List<IdNameSelected> streams;

    @SerializedName("type_of_school")
    private List<IdNameSelected> typeOfSchool;

    /**
     * As the no-argument constructor, this also runs when Gson creates the object. It fills the
     * eleven List-typed fields, while the three ArrayList fields get their defaults from
     * initializers that run before this body. Together they leave every list field non-null right
     * after construction, before any JSON values are written in.
     */
    public MyProfileDropDowns() {
        this.schoolMedium = new ArrayList<>();
        this.schoolManagement = new ArrayList<>();
        this.schoolType = new ArrayList<>();
        this.streams = new ArrayList<>();
        this.typeOfSchool = new ArrayList<>();
        this.schoolSecondarySections = new ArrayList<>();
        this.schoolHigherSecondarySections = new ArrayList<>();
        this.residentialSchoolType = new ArrayList<>();
        this.cwsn = new ArrayList<>();
        this.staffStrength = new ArrayList<>();
        this.numberOfRooms = new ArrayList<>();
    }

    /**
     * Returns the stored list, not a copy. The result is null only after a setter has stored null.
     */
    public final List<IdNameSelected> getCwsn() {
        return this.cwsn;
    }

    /**
     * The caller gets the live ArrayList, so adding to it changes this object.
     */
    public final ArrayList<IdNameSelected> getHosTypes() {
        return this.hosTypes;
    }

    public final List<NumberOfRooms> getNumberOfRooms() {
        return this.numberOfRooms;
    }

    public final List<IdNameSelected> getResidentialSchoolType() {
        return this.residentialSchoolType;
    }

    public final ArrayList<IdNameSelected> getRespondentTypes() {
        return this.respondentTypes;
    }

    public final List<IdNameSelected> getSchoolHigherSecondarySections() {
        return this.schoolHigherSecondarySections;
    }

    public final List<IdNameSelected> getSchoolManagement() {
        return this.schoolManagement;
    }

    public final List<IdNameSelected> getSchoolMedium() {
        return this.schoolMedium;
    }

    public final List<IdNameSelected> getSchoolSecondarySections() {
        return this.schoolSecondarySections;
    }

    public final List<IdNameSelected> getSchoolType() {
        return this.schoolType;
    }

    public final ArrayList<IdNameSelected> getSocialLinks() {
        return this.socialLinks;
    }

    public final List<StaffStrength> getStaffStrength() {
        return this.staffStrength;
    }

    public final List<IdNameSelected> getStreams() {
        return this.streams;
    }

    public final List<IdNameSelected> getTypeOfSchool() {
        return this.typeOfSchool;
    }

    /**
     * Stores the given list by reference with no null check, replacing the empty default.
     */
    public final void setCwsn(List<IdNameSelected> cwsn) {
        this.cwsn = cwsn;
    }

    /**
     * The parameter must be an ArrayList because the field is typed that way.
     */
    public final void setHosTypes(ArrayList<IdNameSelected> hosTypes) {
        this.hosTypes = hosTypes;
    }

    public final void setNumberOfRooms(List<NumberOfRooms> numberOfRooms) {
        this.numberOfRooms = numberOfRooms;
    }

    public final void setResidentialSchoolType(List<IdNameSelected> residentialSchoolType) {
        this.residentialSchoolType = residentialSchoolType;
    }

    public final void setRespondentTypes(ArrayList<IdNameSelected> respondentTypes) {
        this.respondentTypes = respondentTypes;
    }

    public final void setSchoolHigherSecondarySections(List<IdNameSelected> schoolHigherSecondarySections) {
        this.schoolHigherSecondarySections = schoolHigherSecondarySections;
    }

    public final void setSchoolManagement(List<IdNameSelected> schoolManagement) {
        this.schoolManagement = schoolManagement;
    }

    public final void setSchoolMedium(List<IdNameSelected> schoolMedium) {
        this.schoolMedium = schoolMedium;
    }

    public final void setSchoolSecondarySections(List<IdNameSelected> schoolSecondarySections) {
        this.schoolSecondarySections = schoolSecondarySections;
    }

    public final void setSchoolType(List<IdNameSelected> schoolType) {
        this.schoolType = schoolType;
    }

    public final void setSocialLinks(ArrayList<IdNameSelected> socialLinks) {
        this.socialLinks = socialLinks;
    }

    /**
     * A null stored here turns getStaffStrength into a null source, losing the empty-list
     * guarantee from the constructor.
     */
    public final void setStaffStrength(List<StaffStrength> staffStrength) {
        this.staffStrength = staffStrength;
    }

    public final void setStreams(List<IdNameSelected> streams) {
        this.streams = streams;
    }

    /**
     * Like the other setters, this keeps the caller's list itself, so later changes to that list
     * show through getTypeOfSchool.
     */
    public final void setTypeOfSchool(List<IdNameSelected> typeOfSchool) {
        this.typeOfSchool = typeOfSchool;
    }
}
