package inquiry

import app.inquiry.model.QuestionItem

/**
 * The ready-questions sheet of an enquiry: tapping a question (ListenerAdapter.onQuestionSelected)
 * appends it to the message once.
 */
class QuestionsDialog {
    var questionList: ArrayList<QuestionItem>? = null
    lateinit var binding: QuestionsDialogBinding
}
