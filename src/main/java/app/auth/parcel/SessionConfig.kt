package app.auth.parcel

/** The configuration of a Session; AppUtils.configureSession calls its two set-up steps m() and q() in turn. */
interface SessionConfig {
    fun m(): SessionConfig
    fun q(): SessionConfig
}
