package app.questions

/**
 * Told which row of a list was picked: the RFQ questions list (the post-RFQ step 2 appends the
 * question at that position to the description).
 */
interface QuestionListener {
    fun onItemSelected(position: Int)
}
