package r2

/** Told the outcome of sending the device information: j with an error message, k when done. */
interface DeviceInfoUpdateListener {
    fun j(s: String?)

    fun k(z: Boolean)
}
