package app.api

// Screens in app.* import the one client of package api under these names.
typealias ApiClient = api.ApiClient
typealias RetrofitClient = api.ApiClient
typealias MainRepository = api.ApiHelper
