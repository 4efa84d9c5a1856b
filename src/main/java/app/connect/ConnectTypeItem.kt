package app.connect

import com.google.gson.annotations.SerializedName

/**
 * One connection with a company in the connections list: how it was made (connect_type, e.g. a
 * call or a chat), when, and its type id (1 call, 2 chat).
 */
class ConnectTypeItem {
    @SerializedName("connect_type")
    var connect_type: String? = null

    @SerializedName("connect_time")
    var connect_time: String? = null

    @SerializedName("connect_type_id")
    var connect_type_id: Int = 0
}
