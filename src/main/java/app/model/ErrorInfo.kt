package app.model

class ErrorInfo {
    /**
     * id and message start empty rather than null; exception starts null.
     */
    @v7.b("id")
    var id = ""

    @v7.b("message")
    var message = ""

    @v7.b("exception")
    var exception: Exception? = null
}
