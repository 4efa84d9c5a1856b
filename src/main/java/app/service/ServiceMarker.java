/*
 * Empty IInterface shared by PlainServiceStub and ServiceClient.
 */
package app.service;

import android.os.IInterface;

public interface ServiceMarker extends IInterface {
}
