/*
 * Holds option lists that Gson reads from one JSON object: a category tree, plain string lists for
 * frequency, order values, sourcing types, questions and currencies, UnitItem lists for units and
 * business types, and an untyped attribute list. Each list is null when its key is missing and
 * empty when the JSON array is empty. The getters return the held list itself, so edits made
 * through a getter change this model.
 */
package app.inquiry.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class RfqOptionsModel {


    /**
     * Top-level categories only; deeper levels hang off each CategoryModel's children list.
     */
    @SerializedName("categories")
    private List<CategoryModel> categories;

    @SerializedName("frequency")
    private List<String> frequencyList;

    @SerializedName("order_val")
    private List<String> orderValList;

    @SerializedName("sourcing_type")
    private List<String> sourcingType;

    @SerializedName("questions")
    private List<String> questionsList;

    /**
     * units and business_type share the UnitItem element type, so one handler can read both.
     */
    @SerializedName("units")
    private List<UnitItem> unitsList;

    @SerializedName("currency")
    private List<String> currencyList;

    @SerializedName("business_type")
    private List<UnitItem> businessType;

    /**
     * Typed as ArrayList of Object, so Gson fills it with its own generic values: maps for JSON
     * objects, lists for arrays, strings, booleans, and with default settings Double for numbers;
     * callers must cast or convert each element.
     */
    @SerializedName("attribute")
    private ArrayList<Object> productsAttributes;


    public final List<UnitItem> getBusinessType() {
        return this.businessType;
    }

    public final List<CategoryModel> getCategories() {
        return this.categories;
    }

    public final List<String> getCurrencyList() {
        return this.currencyList;
    }

    public final List<String> getFrequencyList() {
        return this.frequencyList;
    }

    public final List<String> getOrderValList() {
        return this.orderValList;
    }

    public final ArrayList<Object> getProductsAttributes() {
        return this.productsAttributes;
    }

    public final List<String> getQuestionsList() {
        return this.questionsList;
    }

    public final List<String> getSourcingType() {
        return this.sourcingType;
    }

    public final List<UnitItem> getUnitsList() {
        return this.unitsList;
    }

    public final void setBusinessType(List<UnitItem> businessType) {
        this.businessType = businessType;
    }

    public final void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
    }

    public final void setCurrencyList(List<String> currencyList) {
        this.currencyList = currencyList;
    }

    public final void setFrequencyList(List<String> frequencyList) {
        this.frequencyList = frequencyList;
    }

    public final void setOrderValList(List<String> orderValList) {
        this.orderValList = orderValList;
    }

    public final void setProductsAttributes(ArrayList<Object> productsAttributes) {
        this.productsAttributes = productsAttributes;
    }

    public final void setQuestionsList(List<String> questionsList) {
        this.questionsList = questionsList;
    }

    public final void setSourcingType(List<String> sourcingType) {
        this.sourcingType = sourcingType;
    }

    public final void setUnitsList(List<UnitItem> unitsList) {
        this.unitsList = unitsList;
    }
}
