package scroll

// The paged lists' bottom-reached callback, under the name MultiCallbackAdapter implements it by.
typealias BottomReachedListener = adapters.OnBottomReachedListener
