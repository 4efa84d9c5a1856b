/*
 * Builds a table, sized to the number of Category values in this package, that maps slots 1
 * through 5 to the case numbers 1 through 5 for a switch; every other slot stays 0.
 */
package app.ui.mapping;

public abstract class CategorySwitchMap {
    public static final int[] $SwitchMap$mapping$Category;

    static {
        int[] switchMap = new int[Category.values().length];
        try {
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$mapping$Category = switchMap;
    }
}
