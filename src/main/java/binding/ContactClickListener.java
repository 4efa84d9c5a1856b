package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.raldarel.melsalia.R;

/**
 * Views of the shared-link splash (layout activity_splash_share), under the class name
 * SplashActivityForShare uses for its binding: the background, the logo and, by id, the progress
 * row.
 */
public final class ContactClickListener {
    public final View root;
    public final ImageView ivLogo;
    public final ImageView ivBackground;

    private ContactClickListener(View root, ImageView ivLogo, ImageView ivBackground) {
        this.root = root;
        this.ivLogo = ivLogo;
        this.ivBackground = ivBackground;
    }

    public View getRoot() {
        return root;
    }

    public static ContactClickListener inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash_share, null, false);
        return new ContactClickListener(root, root.findViewById(R.id.ivLogo), root.findViewById(R.id.ivBackground));
    }
}
