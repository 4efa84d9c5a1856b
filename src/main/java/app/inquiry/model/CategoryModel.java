/*
 * Models one node of a category tree: Gson fills id, name and parent_id, and builds the children
 * list recursively from nested JSON objects of the same shape. A node whose JSON has no children
 * key keeps a null list, not an empty one, so code walking the tree must check for null before
 * iterating.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CategoryModel {


    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("parent_id")
    private String parentId;
    @SerializedName("children")
    private List<CategoryModel> children;
    /**
     * A primitive boolean, so a missing or null is_selected leaves it false.
     */
    @SerializedName("is_selected")
    private boolean isSelected;

    public final List<CategoryModel> getChildren() {
        return this.children;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setChildren(List<CategoryModel> children) {
        this.children = children;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
