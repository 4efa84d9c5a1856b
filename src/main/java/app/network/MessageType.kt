package app.network

/**
 * Kind of a short message shown to the user (ClassNames.showMessage): a success, a warning about
 * the input, or an error.
 */
enum class MessageType {
    SUCCESS,
    WARNING,
    ERROR
}
