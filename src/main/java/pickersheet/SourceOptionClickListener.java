package pickersheet;

import android.view.View;

import app.auth.parcel.FilterItemBinding;
import dialog.BottomSheetHolder;
import app.imagepicker.CompoundButtonHelper;
import kotlin.jvm.functions.Function1;
import provider.ImagePickerMode;

/**
 * A source row of the image-source dialog (0 camera, 1 device): closes the dialog, sets the picker
 * to that source and hands the picker intent to the caller's callback.
 */
public final class SourceOptionClickListener implements View.OnClickListener {
    private final FilterItemBinding option;
    private final BottomSheetHolder sheet;
    private final int source;

    public SourceOptionClickListener(FilterItemBinding option, BottomSheetHolder sheet, int source) {
        this.option = option;
        this.sheet = sheet;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        sheet.dismiss();
        CompoundButtonHelper picker = (CompoundButtonHelper) option.owner;
        picker.imageProvider = source == 0 ? ImagePickerMode.CAMERA : ImagePickerMode.GALLERY;
        ((Function1<Object, ?>) option.callback).invoke(picker.buildImagePickerIntent());
    }
}
