package network

// The screens that import these from network use the one client in package api.
typealias ApiClient = api.ApiClient
typealias RetrofitBuilder = api.ApiClient
typealias RetrofitClient = api.ApiClient
typealias RetrofitInstance = api.ApiClient
typealias ApiHelper = api.ApiHelper
typealias ApiRepository = api.ApiHelper
typealias MainRepository = api.ApiHelper
typealias Repository = api.ApiHelper
