/*
 * Describes one category entry that Gson reads from or writes to JSON under the keys id, image,
 * name and type. Its plain getters and setters neither check nor convert values.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class CategoryItem {

    /**
     * Boxed Integer, so a missing "id" stays null rather than becoming 0; callers must check for
     * null before unboxing.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    public final Integer getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final void setId(Integer num) {
        this.id = num;
    }

    public final void setImage(String str) {
        this.image = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
