package app.screens;

import android.widget.RelativeLayout;
import androidx.core.widget.NestedScrollView;
import app.loading.LoadingBinding;

/**
 * A screen with a loader over its content, as PasswordFormBinding.showContent reads it: the
 * loader block, the scrolling content and the loader's shimmer.
 */
public final class ScreenBinding {
   public final RelativeLayout loaderLayout;
   public final NestedScrollView contentScroll;
   public final LoadingBinding loaderBinding;

   public ScreenBinding(RelativeLayout loaderLayout, NestedScrollView contentScroll, LoadingBinding loaderBinding) {
      this.loaderLayout = loaderLayout;
      this.contentScroll = contentScroll;
      this.loaderBinding = loaderBinding;
   }
}
