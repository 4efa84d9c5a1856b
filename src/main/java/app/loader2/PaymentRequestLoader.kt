/*
 * Fetches the company list through the host's API service, emitting a loading Resource first, then
 * the wrapped response or an error Resource.
 */
package app.loader2

import androidx.lifecycle.LiveDataScope
import app.model.CompanyListRequest
import app.network.Resource

suspend fun <T> LiveDataScope<Resource<T>>.loadPayment(
    host: SupListViewModel,
    key: String,
    request: CompanyListRequest
){
        emit(Resource.loading(data = null))
        try {


            // The caller has to choose T to match what fetchCompanyList returns, because the
            // result is cast to T before it is wrapped.
            emit(
                Resource.create(
                    host.repository.apiHelper.apiService.fetchCompanyList(
                        key,request
                    )  as T
                )
            )
        } catch (exception: Exception) {
            emit(
                Resource.error(
                    data = null,
                    message = exception.message ?: "Error Occurred!"
                )
            )
        }
}
