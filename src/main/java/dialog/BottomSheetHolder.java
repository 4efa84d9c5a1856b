package dialog;

import android.app.Dialog;

/** The dialog an AlertBuilder created, shown and dismissed through this holder. */
public final class BottomSheetHolder {
    public final Dialog dialog;

    public BottomSheetHolder(Dialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
