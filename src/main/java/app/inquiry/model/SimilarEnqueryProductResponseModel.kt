/*
 * Carries a response's status code, message and ProductItem list; toString prints them in the
 * usual data-class form.
 */
package app.inquiry.model

import app.model.ProductItem

data class SimilarEnqueryProductResponseModel(
    val status: Int,
    val message: String,
    val data: List<ProductItem>) {
    override fun toString(): String {
        return "SimilarEnqueryProductResponseModel(status=$status, message=$message, data=$data)"
    }
}
