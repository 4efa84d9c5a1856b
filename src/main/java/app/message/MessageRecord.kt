/*
 * Mutable message data with seen-time and device fields; details and the device fields are
 * nullable, and device_type starts as "1".
 */
package app.message

class MessageRecord {
    var messageId: String = ""
    var from: String = ""
    var to: String = ""
    var message: String = ""
    var type: String = ""
    var details: String? = ""
    var time: Long = 0
    var seenTime: Long = 0
    var seen: Boolean = false
    var filePath: String = ""
    var deviceId: String? = ""
    var device_type: String? = "1"
}
