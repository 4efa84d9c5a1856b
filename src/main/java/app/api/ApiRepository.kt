package app.api

import api.ApiHelper

/**
 * Both calls pass their arguments unchanged to apiHelper.apiService: fetchSuggestions is the
 * signed-in user (GET api/v2/user), postForm sends an OTP (global-send-buyer-otp).
 */
class ApiRepository constructor(@JvmField val apiHelper: ApiHelper) {

    // Some loaders read the helper as dataSource or remoteDataSource.
    val dataSource: ApiHelper get() = apiHelper
    val remoteDataSource: ApiHelper get() = apiHelper

    suspend fun fetchSuggestions(searchString: String?) =

        apiHelper.apiService.getUser(searchString)

    @Suppress("UNCHECKED_CAST")
    suspend fun postForm(categoryId: String?, form: HashMap<String, out Any>?) =

        apiHelper.apiService.globalSendBuyerOtp(categoryId, form as HashMap<String, String>?)
}
