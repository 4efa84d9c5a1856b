package app.events

import cache.CacheCallback

/** The event the blog list passes to MixedListAdapter as its CacheCallback (kind 4 on the blog list). */
class BackEvent(val kind: Int) : CacheCallback
