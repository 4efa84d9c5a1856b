/*
 * Holds the display values of one product card: image, name, description, rating, subtitle, button
 * text, colours and an int type. It carries no serialization annotations, so if Gson maps it, the
 * keys match the field names exactly as written.
 */
package com.raldarel.melsalia.data.model.home;

public final class ProductCard {

    /**
     * Every text field except text_color starts as an empty string, so its getter returns "" until
     * it is set. text_color starts as null.
     */
    private String prod_image = "";
    private String prod_name = "";
    private String prod_desc = "";
    /**
     * The rating is stored as text, not as a number, so any arithmetic on it needs parsing first.
     */
    private String prod_rating = "";
    private String prod_sub = "";
    private String prod_btn_text = "";
    private String text_color;
    /**
     * primary_color and center_color are two independent colour strings, both empty until set.
     */
    private String primary_color = "";
    private String center_color = "";
    /**
     * type is a primitive int that defaults to 0, unlike PromoCard, whose type is a boxed Integer.
     */
    private int type;

    public final String getCenter_color() {
        return this.center_color;
    }

    public final String getPrimary_color() {
        return this.primary_color;
    }

    public final String getProd_btn_text() {
        return this.prod_btn_text;
    }

    public final String getProd_desc() {
        return this.prod_desc;
    }

    public final String getProd_image() {
        return this.prod_image;
    }

    public final String getProd_name() {
        return this.prod_name;
    }

    public final String getProd_rating() {
        return this.prod_rating;
    }

    public final String getProd_sub() {
        return this.prod_sub;
    }

    public final String getText_color() {
        return this.text_color;
    }

    public final int getType() {
        return this.type;
    }

    public final void setCenter_color(String center_color) {
        this.center_color = center_color;
    }

    public final void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public final void setProd_btn_text(String prod_btn_text) {
        this.prod_btn_text = prod_btn_text;
    }

    public final void setProd_desc(String prod_desc) {
        this.prod_desc = prod_desc;
    }

    public final void setProd_image(String prod_image) {
        this.prod_image = prod_image;
    }

    public final void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public final void setProd_rating(String prod_rating) {
        this.prod_rating = prod_rating;
    }

    public final void setProd_sub(String prod_sub) {
        this.prod_sub = prod_sub;
    }

    public final void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
