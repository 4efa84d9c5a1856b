/*
 * Holds image-picker options for an activity, or tint settings for a compound button or check-mark
 * view, depending on which constructor built it. With an activity, buildImagePickerIntent packs
 * the options into extras for ImagePickerActivity, and showSourceDialog offers a choice of camera
 * or device when the provider is BOTH. With a view, loadAttributes applies the button drawable and
 * tint from styled attributes. applyButtonTint and applyCheckMarkTint treat crop and cropOval as
 * flags and imageProvider and mimeTypes as the tint list and tint mode. Each method casts view and
 * these fields to the types it needs, so each depends on the matching constructor.
 */
package app.imagepicker;

import views.ViewAttributeSaver;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.BuyerBaseActivity;
import app.auth.parcel.FilterItemBinding;
import app.listeners4.ViewModelProviderImpl;
import app.signin.DialogDismissListener;

import androidx.appcompat.content.res.AppCompatResources;
import com.raldarel.melsalia.R;
import com.github.drjacky.imagepicker.ImagePickerActivity;

import java.io.Serializable;

import styleable.AttrIds;

import dialog.AlertBuilder;
import dialog.AlertParams;
import dialog.BottomSheetHolder;

import provider.ImagePickerMode;

import drawables.DrawableTintHelper;

import pickersheet.ImageItemCancelListener;
import pickersheet.ImageItemClickListener;
import pickersheet.SourceOptionClickListener;

import widgets.SubRoomRequest;
import widgets.CompanyHomeClickListener;

import kotlin.jvm.functions.Function1;

import buttons.ButtonCompat;
import buttons.ButtonTintHelper;

public final class CompoundButtonHelper {
    /**
     * Sent as extra.crop in the picker intent; in the tint methods it gates applying imageProvider
     * as a tint list.
     */
    public boolean crop;
    public boolean cropFreeStyle;
    public boolean cropOval;
    /**
     * Holds an ImagePickerMode for picker use (BOTH by default) or a ColorStateList for tint use
     * (null at first); each reader casts it, so the wrong kind throws ClassCastException.
     */
    public Object imageProvider;
    /**
     * Holds a String[] of MIME types for picker use (empty by default) or a PorterDuff.Mode read
     * by the tint methods when cropOval is set.
     */
    public Serializable mimeTypes;
    /**
     * Typed as KeyEvent.Callback so both an activity and a view fit; every method casts it back to
     * the type it needs.
     */
    public final KeyEvent.Callback view;

    /**
     * Picker setup: offers both sources with an empty MIME type array, and all three boolean flags
     * keep their default false.
     */
    public CompoundButtonHelper(BuyerBaseActivity activity) {
        this.view = activity;
        this.imageProvider = ImagePickerMode.BOTH;
        this.mimeTypes = new String[0];
    }

    /**
     * Tint setup: with both flags off, the apply methods do nothing until a caller fills the tint
     * fields and sets a flag.
     */
    public CompoundButtonHelper(TextView textView) {
        this.imageProvider = null;
        this.mimeTypes = null;
        this.crop = false;
        this.cropOval = false;
        this.view = textView;
    }

    /**
     * Needs the activity constructor, because view is cast to BuyerBaseActivity for the intent's
     * context and the two option fields are cast to ImagePickerMode and String[].
     */
    public Intent buildImagePickerIntent() {

        Intent intent = new Intent((BuyerBaseActivity) view, ImagePickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra.image_provider", (ImagePickerMode) imageProvider);
        bundle.putStringArray("extra.mime_types", (String[]) mimeTypes);
        bundle.putBoolean("extra.crop_oval", cropOval);
        bundle.putBoolean("extra.crop_free_style", cropFreeStyle);
        bundle.putBoolean("extra.crop", crop);
        // These extras are constants: multiple is false, crop_x and crop_y are 0.0, output_format
        // is null, max width and height are 0 and keep_ratio is false; only the provider, the MIME
        // types and the three crop flags vary.
        bundle.putBoolean("extra.multiple", false);
        float f10 = 0.0f;
        bundle.putFloat("extra.crop_x", f10);
        bundle.putFloat("extra.crop_y", f10);
        bundle.putSerializable("extra.output_format", null);
        bundle.putInt("extra.max_width", 0);
        bundle.putInt("extra.max_height", 0);
        bundle.putBoolean("extra.keep_ratio", false);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Does nothing unless imageProvider is BOTH. Otherwise the camera and device rows, the
     * positive button, cancel and the negative button all report through a single
     * FilterItemBinding that wraps onResult.
     */
    public void showSourceDialog(Function1<Object, ?> onResult) {
        ImagePickerMode imagePickerMode = (ImagePickerMode) imageProvider;
        if (imagePickerMode == ImagePickerMode.BOTH) {
            FilterItemBinding onOptionSelectedListener = new FilterItemBinding(this, onResult);
            BuyerBaseActivity buyerBaseActivity = (BuyerBaseActivity) view;
            // Layout with the camera and device options
            View inflate = LayoutInflater.from(buyerBaseActivity).inflate(2131558528, null);
            AlertBuilder alertBuilder = new AlertBuilder(buyerBaseActivity);
            AlertParams titleParams = alertBuilder.params;
            titleParams.title = titleParams.context.getText(2131952002);
            AlertBuilder alertBuilderView = alertBuilder.setView(inflate);
            ImageItemClickListener imageItemClickListener = new ImageItemClickListener(onOptionSelectedListener);
            AlertParams alertParams = alertBuilderView.params;
            alertParams.positiveListener = imageItemClickListener;
            alertParams.cancelListener = new ImageItemCancelListener(onOptionSelectedListener);
            AlertBuilder alertBuilderCreate = alertBuilderView.setNegativeButton(2131951644, new DialogDismissListener(onOptionSelectedListener));
            // The dialog is created and shown before the row click listeners are attached, because
            // each SourceOptionClickListener is given the created holder.
            BottomSheetHolder bottomSheetHolderCreate = alertBuilderCreate.create();
            bottomSheetHolderCreate.show();
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.btn_camera);

            // Option 0 is the camera row and 1 the device row; both share the same result listener
            // and dialog holder.
            linearLayout.setOnClickListener(new SourceOptionClickListener(onOptionSelectedListener, bottomSheetHolderCreate, 0));
            ((LinearLayout) inflate.findViewById(R.id.btn_device)).setOnClickListener(new SourceOptionClickListener(onOptionSelectedListener, bottomSheetHolderCreate, 1));
        }
    }

    /**
     * Needs the TextView constructor, since view is cast to CompoundButton; i10 is passed
     * unchanged to both obtainStyledAttributes and saveAttributeData.
     */
    public void loadAttributes(AttributeSet attributeSet, int i10) {
        CompoundButton compoundButton = (CompoundButton) view;
        Context context = compoundButton.getContext();
        int[] iArr = AttrIds.COMPOUND_BUTTON;
        ViewModelProviderImpl viewModelProviderImplObtainStyledAttributes = ViewModelProviderImpl.obtainStyledAttributes(context, attributeSet, iArr, i10);
        TypedArray typedArray = (TypedArray) viewModelProviderImplObtainStyledAttributes.typedArray;
        Context context2 = compoundButton.getContext();
        TypedArray typedArray2 = (TypedArray) viewModelProviderImplObtainStyledAttributes.typedArray;
        // Attribute data is saved for the view before any attribute value is applied to it.
        ViewAttributeSaver.saveAttributeData(compoundButton, context2, iArr, attributeSet, typedArray2, i10);
        try {
            // Falls back to index 0 when index 1 gives no usable drawable
            boolean buttonDrawableSet = false;
            if (typedArray.hasValue(1)) {
                int resourceId = typedArray.getResourceId(1, 0);
                // A zero id, or one AppCompatResources cannot find, leaves buttonDrawableSet false
                // so index 0 is tried next; a missing index 0 resource is not caught and
                // propagates after the finally block recycles.
                if (resourceId != 0) {
                    try {
                        compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
                        buttonDrawableSet = true;
                    } catch (Resources.NotFoundException unused) {
                    }
                }
            }
            if (!buttonDrawableSet && typedArray.hasValue(0)) {
                int resourceId = typedArray.getResourceId(0, 0);
                if (resourceId != 0) {
                    compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
                }
            }
            if (typedArray.hasValue(2)) {
                ColorStateList colorStateList = viewModelProviderImplObtainStyledAttributes.getColorStateList(2);
                ButtonTintHelper.setButtonTintList(compoundButton, colorStateList);
            }
            if (typedArray.hasValue(3)) {
                // The int at index 3 is turned into a mode by parseTintMode, with null as its
                // second argument, before being set.
                ButtonTintHelper.setButtonTintMode(compoundButton, SubRoomRequest.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally releases the typed array even when a drawable lookup throws.
            viewModelProviderImplObtainStyledAttributes.recycle();
        }
    }

    /**
     * Works on view as a CompoundButton and skips when there is no button drawable or both flags
     * are off. Example: crop true and cropOval false tints the mutated drawable with
     * imageProvider's ColorStateList and leaves the tint mode unchanged.
     */
    public void applyButtonTint() {
        Drawable drawableB = ButtonCompat.getButtonDrawable((CompoundButton) view);
        if (drawableB != null) {
            if (this.crop || this.cropOval) {
                // mutate keeps the tint from spreading to other drawables that share the same
                // constant state.
                Drawable drawableMutate = drawableB.mutate();
                if (this.crop) {
                    DrawableTintHelper.setTint(drawableMutate, (ColorStateList) this.imageProvider);
                }
                if (this.cropOval) {
                    DrawableTintHelper.setTintMode(drawableMutate, (PorterDuff.Mode) this.mimeTypes);
                }
                // Copying the view's current drawable state lets a stateful tint show the right
                // color at once, rather than after the next state change.
                if (drawableMutate.isStateful()) {
                    drawableMutate.setState(((CompoundButton) this.view).getDrawableState());
                }
                ((CompoundButton) this.view).setButtonDrawable(drawableMutate);
            }
        }
    }

    /**
     * Same steps as applyButtonTint, but on the check-mark drawable of view cast to
     * CompanyHomeClickListener.
     */
    public void applyCheckMarkTint() {
        Drawable drawableA = ((CompanyHomeClickListener) this.view).getCheckMarkDrawable();
        if (drawableA != null) {
            if (this.crop || this.cropOval) {
                Drawable drawableMutate = drawableA.mutate();
                if (this.crop) {
                    DrawableTintHelper.setTint(drawableMutate, (ColorStateList) this.imageProvider);
                }
                if (this.cropOval) {
                    DrawableTintHelper.setTintMode(drawableMutate, (PorterDuff.Mode) this.mimeTypes);
                }
                if (drawableMutate.isStateful()) {
                    drawableMutate.setState(((CompanyHomeClickListener) this.view).getDrawableState());
                }
                ((CompanyHomeClickListener) this.view).setCheckMarkDrawable(drawableMutate);
            }
        }
    }
}
