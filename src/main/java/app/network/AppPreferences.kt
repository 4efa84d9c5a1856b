/*
 * Persists the buyer app's session and settings as strings in one private SharedPreferences file
 * and reads them back. Each save method writes under a fixed key that a matching getter reads:
 * saveUser and getUser share "user_dATa", saveSettings and getSettings share "settIngS",
 * setAccessToken and getAccessToken share "AccEss_tOkeN", and markAppStateLast and getAppState
 * share "APP_STATE". Writes use apply(), so the in-memory value changes at once and the disk write
 * follows in the background. The JSON getters rebuild objects with Gson and return null when
 * nothing usable is stored.
 */
package app.network

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.auth.BuyerBaseActivity
import app.logging.ErrorLogger
import app.regex.StringHelper
import app.regex.StringUtils
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.user.SignupConfigResponse
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.others.OnBoardingActivity
import model.OnBoardingResponse
import com.google.gson.Gson
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONException

object AppPreferences {

    // Preferences file name derived from the server address
    val prefsName = StringHelper.replace(
        StringHelper.replace(
            StringHelper.replace(StringHelper.replace("https://api.marketplace.example","https://",""),"/",""),
            ".","_"
        ),
        ":","") + "_bUyeR"
    var currentState = ""

    /**
     * Returns "First" until markAppStateLast has stored "Last" under the same key.
     */
    fun getAppState(activity: BuyerBaseActivity): String?{
        return activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE)!!.getString(
            "APP_STATE",
            "First"
        )
    }

    /**
     * Reads any key from the shared file; a key that was never written gives the empty string
     * rather than null.
     */
    fun getPref(activity: BuyerBaseActivity,key:String): String?{
        return activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE)!!.getString(
            key,
            ""
        )
    }

    fun getFcmToken(context: Context):String?{
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)!!.getString(
            "FCM_REG_TOKEN",
            ""
        )
    }

    /**
     * Parses the text as a BigDecimal and formats it with the currency rules of the English-India
     * locale, so the symbol and digit grouping follow that locale; empty or non-numeric text makes
     * the BigDecimal constructor throw NumberFormatException.
     */
    fun formatCurrency(balanceVal:String):String{
        val locale = Locale("en", "in")
        val numberFormat = NumberFormat.getCurrencyInstance(locale)

        return numberFormat.format(BigDecimal(balanceVal))
    }

    /**
     * Returns null when the stored text is absent, blank after trimming, or the literal "null";
     * otherwise it parses the text with Gson. A parse failure is logged and also yields null, and
     * the outer catch logs any other exception thrown while reading, so such exceptions reach
     * callers as a null result.
     */
    fun getOnBoardingResponse(activity: OnBoardingActivity):OnBoardingResponse?{

        try {
            var onBoardingResponse:OnBoardingResponse? = null
            val onBoardingResponseStr = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(
                "onboarDinGResPonse",
                ""
            )

            if(onBoardingResponseStr!=null && !TextUtils.isEmpty(
                    StringUtils.trim(onBoardingResponseStr).toString()
                ) && !TextUtils.equals(
                    StringUtils.trim(onBoardingResponseStr).toString(),
                    "null"
                )){

                try {
                    var gson = Gson()
                    onBoardingResponse =  gson.fromJson(
                        onBoardingResponseStr,
                        OnBoardingResponse::class.java
                    )

                } catch (je: JSONException) {
                    ErrorLogger.logError(je,"Consts_Mvk\$123","JsonException")
                } catch (ex: Exception) {
                    ErrorLogger.logError(ex,"Consts_Mvk\$123","Exception")
                }

            }

            return onBoardingResponse
        } catch (ex: Exception) {
            ErrorLogger.logError(ex,"Consts_Mvk\$123","Exception")
        }

        return null

    }


    /**
     * Generic string write with apply(); putString forwards here unchanged.
     */
    fun putString2(context: Context, s1:String,s2:String){
        context.getSharedPreferences(prefsName,Context.MODE_PRIVATE)
            .edit()
            .putString(s1, s2)
            .apply()
    }


    /**
     * Follows the same null rules as getOnBoardingResponse (missing, blank or literal "null" gives
     * null), but has no try, so malformed JSON in "user_dATa" lets Gson's exception reach the
     * caller.
     */
    fun getUser(context: Context):UserAccount?{
        var userAccount:UserAccount? = null
        val userStr = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE).getString("user_dATa","")

        if(userStr!= null && !AppUtils.isBlankTrimmed(userStr) &&
            !AppUtils.equalsTrimmed(userStr, "null")) {
            var gson = Gson()
            userAccount = gson.fromJson(userStr, UserAccount::class.java)
        }

        return userAccount
    }

    fun getSocialLoginType(context: Context):String?{
        return context.getSharedPreferences(prefsName,Context.MODE_PRIVATE).getString("social_login_type","")
    }

    /**
     * Stores the text as given, without checking it; getUser later parses it as UserAccount JSON.
     */
    fun saveUser(context: Context, userStr:String){
        context.getSharedPreferences(prefsName,Context.MODE_PRIVATE)
            .edit()
            .putString("user_dATa",userStr)
            .apply()
    }

    /**
     * When no token has been set, returns the literal "Bearer No Value Stored" rather than null or
     * empty.
     */
    fun getAccessToken(context: Context):String?{
        return context.getSharedPreferences(prefsName,Context.MODE_PRIVATE).getString("AccEss_tOkeN", "Bearer No Value Stored")
    }

    /**
     * Prefixes the raw token with "Bearer ", so a token "abc" is stored and later returned as
     * "Bearer abc"; a caller passing an already prefixed token would get the prefix twice.
     */
    fun setAccessToken(context: Context,accessToken:String){
        context.getSharedPreferences(prefsName,Context.MODE_PRIVATE)
            .edit()
            .putString("AccEss_tOkeN", "Bearer "+accessToken)
            .apply()
    }

    /**
     * Mirrors getUser for the "settIngS" key: it returns null when the value is missing, blank or
     * "null", and malformed JSON lets Gson's exception reach the caller.
     */
    fun getSettings(context: Context):SignupConfigResponse?{
        var settingsResponse:SignupConfigResponse? = null
        val settings_str =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("settIngS", "")

        if (settings_str != null && !AppUtils.isBlankTrimmed(settings_str) &&
            !AppUtils.equalsTrimmed(settings_str, "null")
        ) {
            val gson = Gson()
            settingsResponse = gson.fromJson(settings_str, SignupConfigResponse::class.java)
        }

        return settingsResponse
    }

    /**
     * Serialises with Gson so that getSettings can parse the same JSON back into a
     * SignupConfigResponse.
     */
    fun saveSettings(context: Context, settingsResponse: SignupConfigResponse) {
        val gson = Gson()
        val settings_str = gson.toJson(settingsResponse)
        context.getSharedPreferences(prefsName,Context.MODE_PRIVATE)
            .edit()
            .putString("settIngS", settings_str)
            .apply()
    }

    /**
     * After this call getAppState returns "Last" instead of its default "First".
     */
    fun markAppStateLast(context: Context){
        val currentAppState = "Last"
        Log.d("Consts_Mvk\$123","AppState:"+currentAppState)
        context.getSharedPreferences(prefsName,Context.MODE_PRIVATE)
            .edit()
            .putString("APP_STATE", currentAppState)
            .apply()
    }

    /**
     * Logs the version and stores it under "APP_VERSION_INFO", which getPref can read back by that
     * key.
     */
    fun setAppVersion(context: Context, appVersion:String){
        Log.d("Consts_Mvk\$123","AppVersion:"+appVersion)
        context.getSharedPreferences(prefsName,Context.MODE_PRIVATE)
            .edit()
            .putString("APP_VERSION_INFO", appVersion)
            .apply()
    }


    /** The country (state) the category lists are asked for; empty, as the home screen sends, when none is stored. */
    fun getCountryId(context: Context): String? {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("country_id", "")
    }

    /** The sign-in screen's name for putString2. */
    fun putString(context: Context, key: String, value: String) = putString2(context, key, value)

    /** The stored session token ("Bearer ..."), as the requests send it in Authorization. */
    fun getToken(context: Context): String? {
        return getAccessToken(context)
    }
}
