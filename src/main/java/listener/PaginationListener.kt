package listener

// The paged lists' bottom-reached callback, under the name NotificationParams implements it by.
typealias PaginationListener = adapters.OnBottomReachedListener
