/*
 * Pairs an issue id with its description, read from snake_case JSON keys.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FeedbackData(
    @SerializedName("pk_issue_id")
    val pkIssueID: Long,
    @SerializedName("issue_desc")
    val issueDesc: String
)
