package splash

/**
 * Told by AppDownloadsHandler how the first-install report ended: z is true when the server took
 * it. SplashActivity goes on to the version check either way.
 */
fun interface CompanyDetails {
    fun k(z: Boolean)
}
