package app.inquiry.callback

import com.google.gson.annotations.SerializedName

/**
 * One filter chip of a home section (HomeComponentAdapter's content type 26): the name it shows.
 */
class FilterItem {
    @SerializedName("filter_name")
    var filterName: String? = null
}
