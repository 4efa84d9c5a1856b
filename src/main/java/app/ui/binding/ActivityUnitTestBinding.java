package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Views of the debug screen (layout activity_unit_test): the root and the container of the
 * fragment under test. UnitTestActivity finds them itself and reads this holder under the name
 * CallbackAdapter (an import alias).
 */
public final class ActivityUnitTestBinding {
    public final RelativeLayout rootView;
    public final FrameLayout fragmentContainerView;

    public ActivityUnitTestBinding(RelativeLayout rootView, FrameLayout fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }
}
