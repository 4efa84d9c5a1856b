/*
 * Issue submission response, whose data field arrives as a plain string rather than an object.
 */
package app.model

data class SubmitIssueRes(var status: Int,
                           var message: String,
                           var data: String)
