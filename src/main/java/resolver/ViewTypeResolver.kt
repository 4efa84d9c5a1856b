package resolver

import app.blogs.BlogItemListener

/**
 * The listener the blog details screen hands to its recommended-blogs adapter; kind is the value
 * the screen builds it with (3).
 */
class ViewTypeResolver(@JvmField val kind: Int) : BlogItemListener
