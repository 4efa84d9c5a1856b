/*
 * Maps ImagePickerMode ordinals 0, 1 and 2 to the values 1, 2 and 3, in an array sized by the
 * enum's value count and filled once when the class loads.
 */
package app.imagepicker;

import provider.ImagePickerMode;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$provider$ImagePickerMode = new int[ImagePickerMode.values().length];

    static {
        try {
            $SwitchMap$provider$ImagePickerMode[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$provider$ImagePickerMode[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$provider$ImagePickerMode[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
