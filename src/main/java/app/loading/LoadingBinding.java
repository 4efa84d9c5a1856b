package app.loading;

import com.facebook.shimmer.ShimmerFrameLayout;

/** The shimmer of a screen's loader block (ScreenBinding.loaderBinding). */
public final class LoadingBinding {
   public final ShimmerFrameLayout shimmer;

   public LoadingBinding(ShimmerFrameLayout shimmer) {
      this.shimmer = shimmer;
   }
}
