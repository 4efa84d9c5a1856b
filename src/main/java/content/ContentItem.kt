package content

/**
 * One block of a blog's body as BlogDetailsActivity parses it from the HTML: a heading with its
 * level (h1 to h6), a paragraph's text, or an image's URL. ContentAdapter picks the row layout by
 * the type.
 */
class ContentItem(
    val type: String,
    val text: String? = null,
    val headingLevel: Int = 0,
    val imageUrl: String? = null
)
