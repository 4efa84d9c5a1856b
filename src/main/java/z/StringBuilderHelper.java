package z;

/**
 * Equality and hash of the response codes that TokenResult and InstallationResponse hold as ints
 * (1 OK, 2 BAD_CONFIG, 3 AUTH_ERROR).
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static boolean areEqual(int code, int other) {
        return code == other;
    }

    public static int hashCodeOf(int code) {
        return Integer.hashCode(code);
    }
}
