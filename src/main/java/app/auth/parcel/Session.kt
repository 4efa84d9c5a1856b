package app.auth.parcel

/** A session whose configuration AppUtils.configureSession prepares; m() hands that configuration out. */
interface Session {
    fun m(): SessionConfig
}
