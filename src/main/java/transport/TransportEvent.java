/*
 * Holds one event's values as final public fields, set once by the constructor in the order of its
 * arguments; nothing here checks or copies them.
 */
package transport;

import java.util.HashMap;

/** One event as ItemCardBinding's builder assembles it, in the order its build() passes the values. */
public final class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final PayloadData encodedPayload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    public final HashMap autoMetadata;
    public final Integer productId;
    public final String pseudonymousId;
    /**
     * Both experiment-id arrays are stored as passed, so a later change to the caller's array also
     * shows in this event.
     */
    public final byte[] experimentIdsClear;
    public final byte[] experimentIdsEncrypted;

    /**
     * The boxed parameters and the references may be null, so any field may be absent.
     */
    public TransportEvent(String transportName, Integer code, PayloadData encodedPayload, Long eventMillis, Long uptimeMillis,
            HashMap autoMetadata, Integer productId, String pseudonymousId, byte[] experimentIdsClear, byte[] experimentIdsEncrypted) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
        this.productId = productId;
        this.pseudonymousId = pseudonymousId;
        this.experimentIdsClear = experimentIdsClear;
        this.experimentIdsEncrypted = experimentIdsEncrypted;
    }
}
