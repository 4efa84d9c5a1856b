package widgets;

import android.graphics.drawable.Drawable;

/** A view with a check mark that the tint setup can read and replace. */
public interface CompanyHomeClickListener {
    Drawable getCheckMarkDrawable();

    int[] getDrawableState();

    void setCheckMarkDrawable(Drawable drawable);
}
