package content

/**
 * One block of a blog's body as BlogDetailsActivity parses it from the HTML: a heading with its
 * level (h1 to h6), a paragraph's text, or an image's URL. ContentAdapter picks the row layout by
 * the type.
 */
class ContentItem(
    private val type: String,
    private val text: String? = null,
    private val headingLevel: Int = 0,
    private val imageUrl: String? = null
) {
    fun getType(): String = type

    fun getText(): String? = text

    fun getLevel(): Int = headingLevel

    fun getImageUrl(): String? = imageUrl
}
