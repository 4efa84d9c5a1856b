/*
 * Static int table sized from StringBuilderHelper.values(2), with slot 1 set to 1 at class load.
 */
package app.callback;

public abstract class ErrorCodeMap {

    public static final int[] codeMap;

    static {
        codeMap = new int[app.util.StringBuilderHelper.values(2).length];
        try {
            codeMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
