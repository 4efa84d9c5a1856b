package app.paging

// The paged lists' bottom-reached callback, under the name the list adapters and their hosts use.
typealias LoadMoreCallback = adapters.OnBottomReachedListener
