/*
 * Immutable pair of a certificate type and its document string.
 */
package app.model

data class Certificate(
    val type: String,
    val document: String
) {
    override fun toString(): String = "Certificates(type=$type, document=$document)"
}
