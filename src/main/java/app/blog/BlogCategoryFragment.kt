package app.blog

/**
 * The blogs of one category (argument "category_id"); like BlogListFragment, but every load asks
 * for that category, and a blog that returns RESULT_OK reloads it (CallbackDispatcher kind 26).
 */
class BlogCategoryFragment : BlogListFragment() {
    val categoryId: Int get() = arguments?.getInt("category_id") ?: 0
    val request = HashMap<String, String>()

    override fun resultKind(): Int = 26

    override fun firstLoad() {
        prepareRequest(request)
        loadBlogs(categoryId, request)
    }

    /** A reload starts again from the first page with no search text. */
    fun prepareRequest(request: HashMap<String, String>) {
        request["skip"] = "0"
        request["search"] = ""
    }
}
