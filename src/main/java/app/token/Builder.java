package app.token;

/**
 * Builder that TokenResult.newBuilder() starts with the expiration timestamp set to 0.
 */
public final class Builder {
    public Long tokenExpirationTimestamp;
}
