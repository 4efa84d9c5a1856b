/*
 * Response envelope whose JSON keys must equal the property names.
 */
package app.model

data class StoryFullViewRes(
    val status: Int,
    val message: String,
    val data: StoryFullViewData
)
