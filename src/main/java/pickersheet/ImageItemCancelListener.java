package pickersheet;

import android.content.DialogInterface;

import app.auth.parcel.FilterItemBinding;

/** Cancelling the image-source dialog picks nothing, so the caller's callback is not called. */
public final class ImageItemCancelListener implements DialogInterface.OnCancelListener {
    public final FilterItemBinding option;

    public ImageItemCancelListener(FilterItemBinding option) {
        this.option = option;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
