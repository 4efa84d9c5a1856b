/*
 * Mutable box whose public field lets code pass one Cursor reference around.
 */
package app.ipc;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
