package com.raldarel.melsalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.raldarel.melsalia.R;

/**
 * Views of the launch screen (layout activity_splash): the brand image and the loading image that
 * SplashActivity shows while it routes.
 */
public final class ActivitySplashBinding {
    public final View root;
    public final ImageView ivMain;
    public final ImageView ivLoad;

    private ActivitySplashBinding(View root, ImageView ivMain, ImageView ivLoad) {
        this.root = root;
        this.ivMain = ivMain;
        this.ivLoad = ivLoad;
    }

    public View getRoot() {
        return root;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        return new ActivitySplashBinding(root, root.findViewById(R.id.ivMain), root.findViewById(R.id.ivLoad));
    }
}
