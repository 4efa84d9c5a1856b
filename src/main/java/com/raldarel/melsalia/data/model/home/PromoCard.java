/*
 * Holds the display values of a promotional card: title, subtitle, tag, image URL, colour strings,
 * an Integer type and an optional nested ProductCard. Like ProductCard, it has no serialization
 * annotations.
 */
package com.raldarel.melsalia.data.model.home;

public final class PromoCard {

    /**
     * type is a boxed Integer set to 0, so it reads 0 until changed. setType accepts null, and
     * getType then returns null.
     */
    private Integer type = 0;
    /**
     * The nested ProductCard has no default and stays null until setProduct stores one, so code
     * that reads it has to check for null.
     */
    private ProductCard product;
    /**
     * Every String field here, text_color included, starts as an empty string. ProductCard, by
     * contrast, leaves its text_color null.
     */
    private String title = "";
    private String sub_title = "";
    private String tag = "";
    private String primary_color = "";
    private String center_color = "";
    private String text_color = "";
    /**
     * tag_bg_color is held apart from primary_color and center_color and is set on its own.
     */
    private String tag_bg_color = "";
    private String image_url = "";

    public final String getCenter_color() {
        return this.center_color;
    }

    public final String getImage_url() {
        return this.image_url;
    }

    public final String getPrimary_color() {
        return this.primary_color;
    }

    public final ProductCard getProduct() {
        return this.product;
    }

    public final String getSub_title() {
        return this.sub_title;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTag_bg_color() {
        return this.tag_bg_color;
    }

    public final String getText_color() {
        return this.text_color;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setCenter_color(String center_color) {
        this.center_color = center_color;
    }

    public final void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public final void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public final void setProduct(ProductCard product) {
        this.product = product;
    }

    public final void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTag_bg_color(String tag_bg_color) {
        this.tag_bg_color = tag_bg_color;
    }

    public final void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
