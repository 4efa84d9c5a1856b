/*
 * Immutable value holding a token string and two long timestamps, with equals, hashCode and
 * toString built from all three fields, so two results are equal only when the token and both
 * timestamps match.
 */
package app.installation;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    /**
     * The expiration time is passed first, then the creation time, then the token; swapping the
     * two longs compiles but stores the times in the wrong fields.
     */
    public InstallationTokenResult(long j, long j2, String str) {
        this.token = str;
        this.tokenExpirationTimestamp = j;
        this.tokenCreationTimestamp = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallationTokenResult)) {
            return false;
        }
        InstallationTokenResult other = (InstallationTokenResult) obj;
        // The token must be non-null, because equals and hashCode call methods on it.
        return this.token.equals(other.token) && this.tokenExpirationTimestamp == other.tokenExpirationTimestamp && this.tokenCreationTimestamp == other.tokenCreationTimestamp;
    }

    @Override
    public final int hashCode() {
        // Each long is folded into the hash as value XOR (value >>> 32), so its high and low
        // halves both count; the running hash is multiplied by 1000003 between fields and cast to
        // int at the end.
        int hashCode = (this.token.hashCode() ^ 1000003) * 1000003;
        long j = this.tokenExpirationTimestamp;
        long j2 = this.tokenCreationTimestamp;
        return (int) (((hashCode ^ (j ^ (j >>> 32))) * 1000003) ^ (j2 >>> 32) ^ j2);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("InstallationTokenResult{token=").append(this.token).append(", tokenExpirationTimestamp=").append(this.tokenExpirationTimestamp).append(", tokenCreationTimestamp=");
        return append.append(this.tokenCreationTimestamp).append("}").toString();
    }
}
