/*
 * Carries ConnectArray entries with a message and status, printed under a shorter label.
 */
package app.model

data class ConnectsByCompanyResponse(val data: List<ConnectArray>, val message: String, val status: Int) {
    override fun toString(): String {
        return "ConnectsByCompanyRes(data=$data, message=$message, status=$status)"
    }
}
