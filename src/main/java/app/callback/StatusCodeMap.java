/*
 * Static int table sized from StringBuilderHelper.values(3); at class load indexes 1, 0 and 2 get
 * 1, 2 and 3.
 */
package app.callback;

public abstract class StatusCodeMap {

    /**
     * This initializer runs before the static block, so the array exists when it is filled.
     */
    public static final int[] codeMap = new int[app.util.StringBuilderHelper.values(3).length];

    static {
        try {
            codeMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codeMap[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            codeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
