package app.blogs

/**
 * What the blog lists' adapter (MultiTypeAdapter, blog kind) is built with. The rows report taps
 * through their own click listeners, so the adapter calls nothing on it.
 */
interface BlogItemListener
