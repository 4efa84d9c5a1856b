package app.api

import api.ApiHelper

/**
 * Both calls pass their arguments unchanged to apiHelper.apiService.
 */
class ApiRepository constructor(@JvmField val apiHelper: ApiHelper) {

    suspend fun fetchSuggestions(searchString: String?) =

        apiHelper.apiService.fetchSuggestions(searchString)

    suspend fun postForm(categoryId: String?, form: HashMap<String, Any>?) =

        apiHelper.apiService.postForm(categoryId, form)
}
