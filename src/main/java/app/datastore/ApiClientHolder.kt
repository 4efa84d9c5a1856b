package app.datastore

// The one client of package api and its service wrapper, under the names CompanyHomeFragment uses.
typealias ApiClientHolder = api.ApiClient
typealias MainRepository = api.ApiHelper
