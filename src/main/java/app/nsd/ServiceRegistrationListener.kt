/*
 * Reacts to Android NSD registration results by passing callbackTag to BackEvent.dispatchCallback.
 * Unregistration outcomes are ignored, and a registration under the requested name dispatches
 * nothing.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class ServiceRegistrationListener(
    private val serviceName: String,
    private val callbackTag: String
) : NsdManager.RegistrationListener {

    override fun onServiceRegistered(NsdServiceInfo: NsdServiceInfo) {
        // NSD may rename a service to settle a name conflict, so a differing name takes the same
        // dispatch as a failure.
        if (serviceName != NsdServiceInfo.serviceName) {
            val name = callbackTag
            BackEvent.dispatchCallback(name)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        val name = callbackTag
        BackEvent.dispatchCallback(name)
    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
    }

}
