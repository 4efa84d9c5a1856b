package com.raldarel.melsalia.data.model.home

import com.google.gson.annotations.SerializedName

/** One choice of a type list (TypeAdapter): the id sent back and the name shown. */
class TypeItem {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null
}
