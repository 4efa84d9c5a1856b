package api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the one Retrofit service of the app. Screens reach it under several names
 * (ApiClient, RetrofitBuilder, RetrofitClient, ViewModelInitializers, network.*); all of them are
 * this object.
 *
 * The base URL is a setting: the system property [BASE_URL_PROPERTY], else [DEFAULT_BASE_URL],
 * which points at this machine. BuyerApi paths have no leading slash, so the URL must end in '/'.
 */
object ApiClient {
    const val BASE_URL_PROPERTY = "mvk.baseUrl"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8089/"

    private var builtFor: String? = null
    private var created: BuyerApi? = null

    val baseUrl: String
        get() {
            val url = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }

    /**
     * Built on first use and again only when the base URL setting changes, so a test that starts
     * its server on a free port gets a service pointed at it.
     */
    @JvmStatic
    val apiService: BuyerApi
        @Synchronized get() {
            val url = baseUrl
            val current = created
            if (current != null && url == builtFor) return current
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
            val built = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BuyerApi::class.java)
            created = built
            builtFor = url
            return built
        }

    // The same service under the names the screens read it by.
    val api: BuyerApi get() = apiService
    val service: BuyerApi
        @JvmName("service") get() = apiService
    val instance: BuyerApi get() = apiService

    // A screen passes the holder as ViewModelInitializers.INSTANCE, the name Java sees it by.
    val INSTANCE: ApiClient get() = this
    val buyerApi: BuyerApi get() = apiService
    val newService: BuyerApi get() = apiService
    val initializer: BuyerApi get() = apiService
    val initializers: BuyerApi get() = apiService
    val defaultInitializer: BuyerApi get() = apiService
    val accountInitializer: BuyerApi get() = apiService

    @JvmStatic
    fun getService(): BuyerApi = apiService
}

typealias RetrofitBuilder = ApiClient
typealias RetrofitClient = ApiClient
typealias ViewModelInitializers = ApiClient
