/*
 * Collects dialog settings in an AlertParams and turns them into an AlertDialog wrapped in a
 * BottomSheetHolder. Only the view and the negative button have setters. The title, the positive
 * and cancel listeners are read from params, which callers may set directly.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Builds an AppCompat alert dialog from its params (title, custom view, buttons, cancel listener). */
public final class AlertBuilder {
    public final AlertParams params;

    public AlertBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    public AlertBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        // The text is resolved from the resource id at once, using the context given to the
        // constructor.
        params.negativeText = params.context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    public BottomSheetHolder create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setView(params.view)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .setOnCancelListener(params.cancelListener);
        // A positive button labelled with the platform's OK string is added only when a positive
        // listener was set in params.
        if (params.positiveListener != null) {
            builder.setPositiveButton(android.R.string.ok, params.positiveListener);
        }
        // The dialog is created but not shown; callers call show on the holder.
        return new BottomSheetHolder(builder.create());
    }
}
