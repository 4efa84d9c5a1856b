/*
 * Mutable message data with no behavior; every field starts empty, zero or false until a caller
 * sets it.
 */
package app.message

class MessageDraft {
    var messageId: String = ""
    var from: String = ""
    var to: String = ""
    var message: String = ""
    var type: String = ""
    var details: String = ""
    var time: Long = 0L
    var seen: Boolean = false
    var filePath: String = ""
    var addTime: Boolean = false
}
