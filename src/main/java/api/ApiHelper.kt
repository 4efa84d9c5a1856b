package api

/**
 * Carries the BuyerApi service to the repositories. The view-model factory takes it, and the
 * loaders read the service from it as apiService, service or api.
 */
open class ApiHelper(@JvmField val apiService: BuyerApi) {

    // Screens also pass the holder object itself.
    constructor(client: ApiClient) : this(client.apiService)

    // Loaders read it both as the property service and as getService().
    val service: BuyerApi
        @JvmName("service") get() = apiService

    fun getService(): BuyerApi = apiService
    val api: BuyerApi get() = apiService
}

// Screens wrap the service under these names before giving it to ViewModelFactory.
typealias ViewModelInitializer = ApiHelper
typealias ViewModelSource = ApiHelper
typealias ApiRepository = ApiHelper
typealias DataRepository = ApiHelper
typealias Repository = ApiHelper
