/*
 * Mutable entry with a typed, labelled value and verified and show-verify flags.
 */
package app.model

class VerificationStatus{
    var data: String? = ""
    var type: String = ""
    var label: String = ""
    var isVerified : Boolean = false
    var showVerify: Boolean = false
}
