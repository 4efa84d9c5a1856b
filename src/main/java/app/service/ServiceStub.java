/*
 * Binder stub for ServiceContract, attached with a null interface descriptor.
 */
package app.service;

public abstract class ServiceStub extends RemoteStub implements ServiceContract {
    public static final int CODE_NONE = 0;

    protected ServiceStub() {
        super((String) null);
    }
}
