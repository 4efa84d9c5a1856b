/*
 * Gson model for one product group: its id, name, member list, owner, three counts, two links and
 * a permission string, each mapped from the JSON key named in its annotation. The no-argument
 * constructor and the groupId initializer give most fields non-null defaults, so a field still
 * holds its default when its key is missing. The name, users and owner fields have no default and
 * stay null in that case.
 */
package app.models;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class ProductGroup {

    @SerializedName("id")
    private String groupId = "";

    @SerializedName("name")
    private String groupName;

    @SerializedName("users")
    private List<GroupMember> users;

    @SerializedName("count")
    private Integer groupItemsCount;

    @SerializedName("product_count")
    private Integer productItemsCount;

    @SerializedName("seller_count")
    private Integer supplierItemsCount;

    @SerializedName("owner")
    private GroupMember owner;

    @SerializedName("view_link")
    private String viewLink;

    @SerializedName("edit_link")
    private String editLink;

    @SerializedName("permission")
    private String permission;

    /**
     * Gson builds the object through this no-argument constructor, so these defaults of 0 and ""
     * remain whenever the matching key is absent; a key sent with an explicit JSON null still sets
     * the field to null.
     */
    public ProductGroup() {
        Integer num = 0;
        this.groupItemsCount = num;
        this.productItemsCount = num;
        this.supplierItemsCount = num;
        this.viewLink = "";
        this.editLink = "";
        this.permission = "";
    }

    public final String getEditLink() {
        return this.editLink;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final Integer getGroupItemsCount() {
        return this.groupItemsCount;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final GroupMember getOwner() {
        return this.owner;
    }

    public final String getPermission() {
        return this.permission;
    }

    public final Integer getProductItemsCount() {
        return this.productItemsCount;
    }

    public final Integer getSupplierItemsCount() {
        return this.supplierItemsCount;
    }

    public final List<GroupMember> getUsers() {
        return this.users;
    }

    public final String getViewLink() {
        return this.viewLink;
    }

    public final void setEditLink(String str) {
        this.editLink = str;
    }

    public final void setGroupId(String str) {
        this.groupId = str;
    }

    public final void setGroupItemsCount(Integer num) {
        this.groupItemsCount = num;
    }

    public final void setGroupName(String str) {
        this.groupName = str;
    }

    public final void setOwner(GroupMember groupMember) {
        this.owner = groupMember;
    }

    public final void setPermission(String str) {
        this.permission = str;
    }

    public final void setProductItemsCount(Integer num) {
        this.productItemsCount = num;
    }

    public final void setSupplierItemsCount(Integer num) {
        this.supplierItemsCount = num;
    }

    public final void setUsers(List<GroupMember> list) {
        this.users = list;
    }

    public final void setViewLink(String str) {
        this.viewLink = str;
    }
}
