/*
 * Error payload whose id and message default to empty strings, with an optional exception.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ErrorInfo {
    @SerializedName("id")
    var id = ""

    @SerializedName("message")
    var message = ""

    @SerializedName("exception")
    var exception: Exception? = null
}
