package pickersheet;

import android.content.DialogInterface;

import app.auth.parcel.FilterItemBinding;

/** The dialog's positive button picks no source, so it only closes the dialog. */
public final class ImageItemClickListener implements DialogInterface.OnClickListener {
    public final FilterItemBinding option;

    public ImageItemClickListener(FilterItemBinding option) {
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
