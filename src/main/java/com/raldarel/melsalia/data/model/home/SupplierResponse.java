/*
 * Envelope for the supplier call. The data key is read straight into a list of SellerAccount
 * entries, with no intermediate data object of the kind most other responses here use, and status
 * is an Integer.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public final class SupplierResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Integer status;

    /**
     * The JSON key is data, though the field and its accessors are named supplierModelList.
     */
    @SerializedName("data")
    private ArrayList<SellerAccount> supplierModelList;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final ArrayList<SellerAccount> getSupplierModelList() {
        return this.supplierModelList;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setSupplierModelList(ArrayList<SellerAccount> supplierModelList) {
        this.supplierModelList = supplierModelList;
    }
}
