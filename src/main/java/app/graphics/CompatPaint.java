package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

/**
 * Represents a compat paint
 */
public final class CompatPaint extends Paint {

    /**
     * Variant that decides which version of Compat Paint
     * is used
     */
    public final int variant;


    /**
     * Used to create compatible normal {@link Paint} class.
     */
    @SuppressWarnings("unused")
    public CompatPaint() {
        super();
        variant = 0;
    }


    /**
     * Used to create {@link Paint} with flags provided.
     */
    @SuppressWarnings("unused")
    public CompatPaint(int flags, int variant) {
        super(flags);
        this.variant = variant;
    }


    /**
     * Used to create compatible normal {@link Paint} class,
     * with after specifiying it's xFermode as {@link PorterDuff.Mode}
     */
    @SuppressWarnings("unused")
    public CompatPaint(PorterDuff.Mode mode) {
        // Flag 1 is ANTI_ALIAS_FLAG.
        super(1);
        variant = 0;
        this.setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Only variant 0 clamps alpha to 0..255; other variants pass the value through unchanged.
        switch (variant) {
            case 0: {
                if (Build.VERSION.SDK_INT < 30) {
                    int color = this.getColor();
                    a = Math.max(0, Math.min(255, a));
                    // Replaces only the top byte of the color: 0xFF336699 with alpha 128 becomes
                    // 0x80336699.
                    this.setColor(color & 16777215 | a << 24);
                } else {
                    super.setAlpha(Math.max(0, Math.min(255, a)));
                }
                break;
            }
            default: {
                super.setAlpha(a);
            }
        }
    }

    // Variant 0 ignores text locales
    private void applyLocales(LocaleList l) {}

    @Override
    public void setTextLocales(LocaleList locales) {
        // Variant 0 drops the locales, so Paint never sees them; only other variants reach it.
        switch (this.variant) {
            case 0: {
                applyLocales(locales);
                return;
            }
            default: {
                super.setTextLocales(locales);
                return;
            }
        }
    }
}
