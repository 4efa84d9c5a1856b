package app.loader

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.network.ResourceStatus
import java.util.HashMap

class FetchWithMapState(
    private val emitter : LiveDataScope<Resource<Any?>>,
    private val service : LocalFetcher,
    private val query : String,
    private val params :  HashMap<String, Any>)
{
    /**
     * Emits LOADING before posting the form, then SUCCESS or ERROR.
     */
    suspend fun run(){
        emitter.emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // The map is sent as form fields alongside the query; failures surface only as ERROR
            // emissions.
            val data = service.apiRepository.postForm(query,params)
            emitter.emit(Resource.success(data = data))
        }catch (e : Exception){
            emitter.emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }

    companion object {
        /**
         * The forgot-password OTP request (global-send-buyer-otp with the session token and the
         * {type, flag, mob_email} body) as the body of a liveData builder, built the way the sign-in
         * screen calls it: LOADING, then the answer or ERROR. The last argument is the builder's
         * continuation slot; callers pass null.
         */
        operator fun invoke(
            service: LocalFetcher,
            token: String,
            body: HashMap<String, String>,
            @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?
        ): suspend LiveDataScope<Resource<Any?>>.() -> Unit = {
            emit(Resource(ResourceStatus.LOADING, null, null))
            try {
                emit(Resource.success(data = service.apiRepository.apiHelper.api.globalSendBuyerOtp(token, body)))
            } catch (e: Exception) {
                emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
            }
        }
    }
}
