package transport;

/** An event's payload: its bytes and the encoding they are in. */
public final class PayloadData {
    public final String encoding;
    public final byte[] bytes;

    public PayloadData(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
