package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.raldarel.melsalia.R;

/**
 * Views of the sign-up screens (layout activity_signup_steps): the frame that SignupNewDesignActivity
 * and SignupStepsActivity put their step fragments in (R.id.frame_layout_steps).
 */
public final class ActivitySignupStepsBinding {
    public final View root;
    public final FrameLayout frameLayoutSteps;

    private ActivitySignupStepsBinding(View root, FrameLayout frameLayoutSteps) {
        this.root = root;
        this.frameLayoutSteps = frameLayoutSteps;
    }

    public View getRoot() {
        return root;
    }

    public static ActivitySignupStepsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_signup_steps, null, false);
        return new ActivitySignupStepsBinding(root, root.findViewById(R.id.frame_layout_steps));
    }
}
