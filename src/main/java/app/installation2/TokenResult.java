/*
 * Holds an auth token, its expiration timestamp and an int response code as immutable fields. It
 * provides field-by-field equality, a multiply-and-XOR hash over the same fields, and a toString
 * that names the code. newBuilder is the entry point for building one through Builder.
 */
package app.installation2;

import app.token.Builder;

import z.StringBuilderHelper;

/**
 * Holds an authentication token together with its expiration
 * timestamp and response code.
 */

public final class TokenResult {

    public final String token;
    public final long tokenExpirationTimestamp;

    /**
     * 1 means OK, 2 means BAD_CONFIG, 3 means AUTH_ERROR.
     */
    public final int responseCode;

    /**
     * Stores the values as given; the token may be null and the code may be 0.
     */
    public TokenResult(String token,
                       long tokenExpirationTimestamp,
                       int responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    /**
     * Presets tokenExpirationTimestamp to 0 on the new Builder; other Builder fields keep what its
     * constructor sets.
     */
    public static Builder newBuilder() {
        Builder builder = new Builder();
        builder.tokenExpirationTimestamp = 0L;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenResult) {
            TokenResult tokenResult = (TokenResult) o;
            // Timestamps must be exactly equal; the code follows the same rule as in the hash,
            // where 0 counts as empty and other codes go to StringBuilderHelper.
            return (this.token == null
                    ? tokenResult.token == null
                    : this.token.equals(tokenResult.token))

                    && (this.tokenExpirationTimestamp
                    == tokenResult.tokenExpirationTimestamp)

                    && (this.responseCode == 0
                    ? tokenResult.responseCode == 0
                    : StringBuilderHelper.areEqual(this.responseCode,
                    tokenResult.responseCode));
        }
        return false;
    }

    @Override
    public final int hashCode() {

        // the large prime number
        final int k = 1000003;

        // the starting value
        int h$ = k;

        h$ = ((h$ ^ ((this.token == null)
                ? 0 : (this.token.hashCode()))) * k);

        final long expirationTimeStamp = this.tokenExpirationTimestamp;
        // Folds the long into the hash by XOR of its high and low 32 bits before the int cast;
        // e.g. 0x100000001 becomes 0x100000000, whose low half is 0, so h$ is only multiplied by
        // k.
        h$ = ((int) (h$ ^ ((expirationTimeStamp ^ (expirationTimeStamp >>> 32))))) * k;

        h$ = ((h$ ^ ((this.responseCode != 0) ?
                StringBuilderHelper.hashCodeOf(this.responseCode) : 0)));
        return h$;
    }

    @Override
    public final String toString() {
        StringBuilder sb =
                new StringBuilder(
                        "TokenResult{");
        sb.append("token=");
        sb.append(this.token);
        sb.append(", ");
        sb.append("tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", ");
        sb.append("responseCode=");

        // Codes 1, 2 and 3 print as names; any other value, 0 included, prints as null.
        sb.append(
                this.responseCode == 1 ?
                        "OK" :
                        this.responseCode == 2 ?
                                "BAD_CONFIG" :
                                this.responseCode == 3 ?
                                        "AUTH_ERROR" :
                                        "null");

        sb.append("}");
        return sb.toString();
    }

}
