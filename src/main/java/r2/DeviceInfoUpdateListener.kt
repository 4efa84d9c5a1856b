package r2

/** Told the outcome of sending the device information: onUpdateFailed with an error message, onUpdated when done. */
interface DeviceInfoUpdateListener {
    fun onUpdateFailed(s: String?)

    fun onUpdated(z: Boolean)
}
