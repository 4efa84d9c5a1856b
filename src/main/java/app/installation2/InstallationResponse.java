/*
 * Holds the outcome of an installation request as immutable fields: a URI, an fid, a refresh
 * token, a nested TokenResult and an int response code. equals and hashCode both walk the fields
 * in the same order, treating null references and a code of 0 as empty. toString prints the code
 * as a name instead of a number.
 */
package app.installation2;

import z.StringBuilderHelper;

/**
 * Holds the result of an installation request.
 */

public final class InstallationResponse {

    public final String uri;

    public final String fid;

    public final String refreshToken;

    public final TokenResult authToken;

    /**
     * 1 means OK, 2 means BAD_CONFIG.
     */
    public final int responseCode;

    /**
     * Stores the arguments unchecked; any reference may be null and any int code is accepted,
     * including 0.
     */
    public InstallationResponse(String uri,
                                String fid,
                                String refreshToken,
                                TokenResult authToken,
                                int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationResponse) {
            InstallationResponse installationResponse = (InstallationResponse) o;
            // Reference fields match when both are null or equals() holds; the code matches when
            // both are 0, otherwise StringBuilderHelper.areEqual decides.
            return (this.uri == null
                    ? installationResponse.uri == null
                    : this.uri.equals(installationResponse.uri))

                    && (this.fid == null
                    ? installationResponse.fid == null
                    : this.fid.equals(installationResponse.fid))

                    && (this.refreshToken == null
                    ? installationResponse.refreshToken == null
                    : this.refreshToken.equals(installationResponse.refreshToken))

                    && (this.authToken == null
                    ? installationResponse.authToken == null
                    : this.authToken.equals(installationResponse.authToken))

                    && (this.responseCode == 0
                    ? installationResponse.responseCode == 0
                    : StringBuilderHelper.areEqual(this.responseCode,
                    installationResponse.responseCode));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // the large prime number
        final int k = 1000003;

        // the starting value
        int h$ = k;

        // Each step XORs one field's hash, 0 for null, into the running value and multiplies by
        // 1000003, so field order matters and int overflow simply wraps.
        h$ = ((h$ ^ ((this.uri == null)
                ? 0 : this.uri.hashCode())) * k);

        h$ = ((h$ ^ ((this.fid == null)
                ? 0 : this.fid.hashCode())) * k);

        h$ = ((h$ ^ ((this.refreshToken == null)
                ? 0 : this.refreshToken.hashCode())) * k);

        h$ = ((h$ ^ ((this.authToken == null)
                ? 0 : this.authToken.hashCode())) * k);

        // The final step XORs without multiplying; a code of 0 adds nothing.
        h$ = ((h$ ^ ((this.responseCode != 0) ?
                StringBuilderHelper.hashCodeOf(this.responseCode) : 0)));
        return h$;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InstallationResponse{");

        sb.append("uri=");
        sb.append(this.uri);
        sb.append(", ");

        sb.append("fid=");
        sb.append(this.fid);
        sb.append(", ");

        sb.append("refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", ");

        sb.append("authToken=");
        sb.append(this.authToken);
        sb.append(", ");

        sb.append("responseCode=");
        // Any code other than 1 or 2, 0 included, prints as the text null.
        sb.append(
                this.responseCode == 1 ?
                        "OK" :
                        this.responseCode == 2 ?
                                "BAD_CONFIG" : "null");

        sb.append("}");
        return sb.toString();
    }

}
