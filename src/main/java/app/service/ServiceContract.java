package app.service;

import android.os.IInterface;

/**
 * The remote interface that ClientProxy calls and ServiceStub serves.
 */
public interface ServiceContract extends IInterface {
}
