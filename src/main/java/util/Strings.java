package util;

/** String joins as the builders use them. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }
}
