/*
 * Binds the story details screen: inflate creates the layout detached and passes it to bind, which
 * looks up fifteen children by id in a fixed order and hands them with the root to a private
 * constructor. Because the constructor is private, bind is the only way to get an instance, so
 * every instance has passed all fifteen checks. Several fields carry names unlike their ids
 * (scrollView from nest_data, tvTitle from tvStoryTitle, ivLike from ivStoryLike), so search by id
 * when tracing a field to the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.raldarel.melsalia.R;

/**
 * Views of the story details screen (layout activity_story_details): toolbar back button, the
 * shimmer placeholder and the content (picture with its overlay, title, seller row, description,
 * like count and date, like, bookmark and share icons). The story screen and its listeners read
 * it under the name ActivityBinding (an import alias); the filters screen's binding has that name.
 */
public final class StoryDetailsBinding {
    public final RelativeLayout root;
    public final ImageView ivBack;
    public final LinearLayout layoutShimmer;
    public final ScrollView scrollView;
    public final LinearLayout layoutContent;
    public final ImageView ivStoryImage;
    /**
     * Typed as plain View, so the overlay may be any kind of view in the layout.
     */
    public final View ivOverlay;
    public final TextView tvTitle;
    public final LinearLayout layoutSeller;
    public final TextView tvSellerName;
    public final TextView tvDescription;
    public final TextView tvLikesCount;
    public final TextView tvDate;
    public final ImageView ivLike;
    public final ImageView ivBookmark;
    public final ImageView ivShare;

    /**
     * Stores each argument in its field as given; nothing is checked here because bind has already
     * rejected nulls.
     */
    private StoryDetailsBinding(RelativeLayout root, ImageView ivBack, LinearLayout layoutShimmer, ScrollView scrollView, LinearLayout layoutContent, ImageView ivStoryImage, View ivOverlay, TextView tvTitle, LinearLayout layoutSeller, TextView tvSellerName, TextView tvDescription, TextView tvLikesCount, TextView tvDate, ImageView ivLike, ImageView ivBookmark, ImageView ivShare) {
        this.root = root;
        this.ivBack = ivBack;
        this.layoutShimmer = layoutShimmer;
        this.scrollView = scrollView;
        this.layoutContent = layoutContent;
        this.ivStoryImage = ivStoryImage;
        this.ivOverlay = ivOverlay;
        this.tvTitle = tvTitle;
        this.layoutSeller = layoutSeller;
        this.tvSellerName = tvSellerName;
        this.tvDescription = tvDescription;
        this.tvLikesCount = tvLikesCount;
        this.tvDate = tvDate;
        this.ivLike = ivLike;
        this.ivBookmark = ivBookmark;
        this.ivShare = ivShare;
    }

    /**
     * No parent and no attach: the layout gets no parent layout parameters, and the caller must
     * place the root.
     */
    public static StoryDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StoryDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.activity_story_details, parent, false);
        // Adding happens after a detached inflate, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static StoryDetailsBinding bind(View rootView) {
        // id tracks the lookup in progress; a null result breaks out of the labeled block with id
        // still set to it.
        int id;
        missing: {
            // Example: if the layout lacks tvStoryDate, the first eleven lookups succeed, id
            // becomes R.id.tvStoryDate, tvDate is null, and the exception names that resource; the
            // like, bookmark and share icons are never looked up.
            id = R.id.ivBack; ImageView ivBack = ViewBindings.findChildViewById(rootView, id); if (ivBack == null) break missing;
            id = R.id.layoutShimmer; LinearLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id); if (layoutShimmer == null) break missing;
            id = R.id.nest_data; ScrollView scrollView = ViewBindings.findChildViewById(rootView, id); if (scrollView == null) break missing;
            id = R.id.layoutContent; LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id); if (layoutContent == null) break missing;
            id = R.id.ivStoryImage; ImageView ivStoryImage = ViewBindings.findChildViewById(rootView, id); if (ivStoryImage == null) break missing;
            // ViewBindings.findChildViewById is generic, so each result is cast to its local's
            // type. A child with the right id but a different class throws ClassCastException,
            // which ivOverlay's View type avoids.
            id = R.id.ivOverlay; View ivOverlay = ViewBindings.findChildViewById(rootView, id); if (ivOverlay == null) break missing;
            id = R.id.tvStoryTitle; TextView tvTitle = ViewBindings.findChildViewById(rootView, id); if (tvTitle == null) break missing;
            id = R.id.layoutSeller; LinearLayout layoutSeller = ViewBindings.findChildViewById(rootView, id); if (layoutSeller == null) break missing;
            id = R.id.tvSellerName; TextView tvSellerName = ViewBindings.findChildViewById(rootView, id); if (tvSellerName == null) break missing;
            id = R.id.tvStoryDescription; TextView tvDescription = ViewBindings.findChildViewById(rootView, id); if (tvDescription == null) break missing;
            id = R.id.tvLikesCount; TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id); if (tvLikesCount == null) break missing;
            id = R.id.tvStoryDate; TextView tvDate = ViewBindings.findChildViewById(rootView, id); if (tvDate == null) break missing;
            id = R.id.ivStoryLike; ImageView ivLike = ViewBindings.findChildViewById(rootView, id); if (ivLike == null) break missing;
            id = R.id.ivStoryBookmark; ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id); if (ivBookmark == null) break missing;
            id = R.id.ivStoryShare; ImageView ivShare = ViewBindings.findChildViewById(rootView, id); if (ivShare == null) break missing;
            // The root cast comes last, after all children are found, so a missing child is
            // reported before any problem with the root's type.
            return new StoryDetailsBinding((RelativeLayout) rootView, ivBack, layoutShimmer, scrollView, layoutContent, ivStoryImage, ivOverlay, tvTitle, layoutSeller, tvSellerName, tvDescription, tvLikesCount, tvDate, ivLike, ivBookmark, ivShare);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
