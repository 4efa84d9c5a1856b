/*
 * Binder stub for ServiceMarker, attached with a null interface descriptor.
 */
package app.service;

public abstract class PlainServiceStub extends RemoteStub implements ServiceMarker {
    public static final int CODE_NONE = 0;

    protected PlainServiceStub() {
        super((String) null);
    }
}
