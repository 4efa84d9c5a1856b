package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldarel.melsalia.R;

/**
 * Views of the sign-in screen (layout activity_signin_new_design): the root, which snackbars attach
 * to, and the frame that SignInNewDesignActivity puts its sign-in fragments in
 * (R.id.fragment_container_view).
 */
public final class ActivitySignUpNewDesignBinding {
    public final View root;
    public final ConstraintLayout rootLayout;
    public final FrameLayout fragmentContainerView;

    private ActivitySignUpNewDesignBinding(ConstraintLayout root, FrameLayout fragmentContainerView) {
        this.root = root;
        this.rootLayout = root;
        this.fragmentContainerView = fragmentContainerView;
    }

    public View getRoot() {
        return root;
    }

    public static ActivitySignUpNewDesignBinding inflate(LayoutInflater inflater) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_signin_new_design, null, false);
        return new ActivitySignUpNewDesignBinding(root, root.findViewById(R.id.fragment_container_view));
    }
}
