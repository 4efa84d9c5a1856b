/*
 * Response envelope holding status, message and company profile, with helpers to convert it to and
 * from JSON.
 */
package app.model

import com.google.gson.Gson

data class CompanyProfileRes(
    val status: Int,
    val message: String,
    val data: CompanyProfileData
){
    fun toJson():String{
        return Gson().toJson(this)
    }

    companion object {
        fun fromJson(json:String):CompanyProfileRes{
           return  Gson().fromJson(json, CompanyProfileRes::class.java)
        }
    }
}
