package styleable;

/** The attribute sets that the compound-button tint setup reads, in index order. */
public final class AttrIds {
    private AttrIds() {
    }

    /** 0 button, 1 buttonCompat, 2 buttonTint, 3 buttonTintMode. */
    public static final int[] COMPOUND_BUTTON = {
            android.R.attr.button,
            androidx.appcompat.R.attr.buttonCompat,
            androidx.appcompat.R.attr.buttonTint,
            androidx.appcompat.R.attr.buttonTintMode
    };
}
