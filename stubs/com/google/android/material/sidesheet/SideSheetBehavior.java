// Stand-in for com.google.android.material.sidesheet.SideSheetBehavior (material 1.8 and later):
// every material version that has it uses resources that Debian's aapt 1 can't compile, so the
// build keeps material 1.4.0, which has no side sheets. Only the members the app calls are here,
// under the names the app calls them: i is the behavior's drag helper, h its state, and
// setStateInternal the state change it makes once a settle ends.
package com.google.android.material.sidesheet;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

  public static final int STATE_DRAGGING = 1;
  public static final int STATE_SETTLING = 2;
  public static final int STATE_EXPANDED = 3;
  public static final int STATE_HIDDEN = 5;

  /** The drag helper; null until the sheet is laid out in its parent. */
  public ViewDragHelper i;

  /** The current state, one of the STATE_ constants. */
  public int h = STATE_HIDDEN;

  public void setStateInternal(int state) {
    if (h == state) {
      return;
    }
    h = state;
  }
}
