/*
 * Acts as a one-argument callback whose job is chosen by kind. Kind 0 unpacks a network Resource
 * holding the profile drop-down lists and pushes them into the fragment's view model. Any other
 * kind capitalizes the first letter of a string and returns it. Callers must pass the argument
 * type that matches the kind, or the cast throws.
 */
package app.myprofile.edit

import app.logging.ErrorLogger
import app.network.Resource
import app.network.Status
import com.raldarel.melsalia.data.myprofile.MyProfileDropDownsRes
import com.google.gson.Gson
import java.util.Locale
import kotlin.jvm.internal.Lambda

class MyProfileCallback(private val fragment: MyProfileEditFragment,private val kind: Int): Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0 -> {
                val myProfileDropDownsResource = p1 as Resource<Any>
                ErrorLogger.logDebug("MyProfileEditFrag_Mvk$123", "getMyProfileDropdownsApi Res:" + Gson().toJson(myProfileDropDownsResource))
                try {
                    // Only SUCCESS and ERROR act, and any other status is ignored. A failed cast
                    // of data inside this block is caught below and logged.
                    when (myProfileDropDownsResource.status) {
                        Status.SUCCESS -> {
                            val res: MyProfileDropDownsRes? = myProfileDropDownsResource.data as MyProfileDropDownsRes?
                            if (res?.status == "200") {
                                fragment.viewModel.dropDownsLiveData?.value =res?.myProfileDropDowns
                            } else {
                                ErrorLogger.logError( res?.message, "MyProfileEditFrag_Mvk$123")
                            }
                        }

                        Status.ERROR -> {
                            ErrorLogger.logError(myProfileDropDownsResource.message, "MyProfileEditFrag_Mvk$123")
                        }

                        else -> {

                        }
                    }
                }catch (ex: Exception){
                    ErrorLogger.logException(ex, "MyProfileEditFrag_Mvk$123", "callGetMyProfileData")
                }
                return Unit
            }

            else -> {
                var it = p1 as String
                // An empty string skips this block and is returned unchanged.
                if (it.length > 0) {
                    val first = it[0]
                    // Only a lowercase first char changes. If its uppercase form has several
                    // chars, the rest is lowered: "ßtraße" gives "SS", then "Ss", ending as
                    // "Sstraße". For a single char the title-case form is used, so "john" becomes
                    // "John".
                    val capitalizedFirstLetter = if (first.isLowerCase()) {
                        first.toString().uppercase(Locale.ROOT).let {
                            if (it.length > 1) {
                                // For this one character the full uppercase string is kept as it
                                // is.
                                if (first == '\u0149'){
                                    it
                                }else{
                                    it[0] + it.substring(1).lowercase(Locale.ROOT)
                                }
                            } else {
                                first.titlecaseChar().toString()
                            }
                        }
                    } else {
                        first.toString()
                    }
                    it = capitalizedFirstLetter + it.substring(1)
                }
                return it
            }
        }
    }
}
