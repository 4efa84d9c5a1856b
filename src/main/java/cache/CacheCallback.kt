package cache

/**
 * The callback the blog list screen hands to MixedListAdapter's blog constructor (BlogsListActivity
 * passes a BackEvent). The adapter only accepts it; no member is called on it.
 */
interface CacheCallback
