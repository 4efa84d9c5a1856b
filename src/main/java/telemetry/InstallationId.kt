package telemetry

import app.logging.LogHelper

/**
 * Model class for a Firebase Installation ID and its associated auth token.
 */
data class InstallationId(val fid: String?, val authToken: String?) {
    /**
     * Prints as FirebaseInstallationId(fid=..., authToken=...), closing with ')'.
     */
    override fun toString(): String {
        val sb = StringBuilder("FirebaseInstallationId(fid=")
        sb.append(fid)
        sb.append(", authToken=")
        return LogHelper.appendWithChar(sb, authToken, ')')
    }
}
