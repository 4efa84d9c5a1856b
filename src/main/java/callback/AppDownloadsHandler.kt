package callback

import android.util.Log
import app.network.Resource
import app.network.ResourceStatus
import com.google.gson.Gson
import com.raldarel.melsalia.data.model.user.CommonResponse
import splash.CompanyDetails

/**
 * Answer of the first-install report that SplashActivity.updateAppDownloads sends. Loading states
 * are ignored; a success with status "200" reports true to the splash, any other end false.
 */
class AppDownloadsHandler(private val next: CompanyDetails) : (Resource<Any?>?) -> Unit {

    override fun invoke(resource: Resource<Any?>?) {
        Log.d("Splash_Mvk\$123", "callUpdateAppDownloads: Res:" + Gson().toJson(resource))
        when (resource?.status) {
            ResourceStatus.SUCCESS -> next.k((resource.data as CommonResponse?)?.status == "200")
            ResourceStatus.ERROR -> next.k(false)
            else -> {}
        }
    }
}
