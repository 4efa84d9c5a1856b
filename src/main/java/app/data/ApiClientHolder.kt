package app.data

// The one client of package api and its service wrapper, under the names WishlistCommentFragment uses.
typealias ApiClientHolder = api.ApiClient
typealias AppComponent = api.ApiHelper
