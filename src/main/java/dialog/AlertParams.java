/*
 * A mutable bag of dialog settings that AlertBuilder fills and reads when it builds the dialog.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** What an AlertBuilder collects before it creates the dialog. */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public View view;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnCancelListener cancelListener;
    /**
     * Stays null until setNegativeButton runs, and it is passed to the builder as null in that
     * case.
     */
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
