/*
 * Builds the Account tab's view holder from the fragment_account layout. inflate creates the
 * layout and optionally attaches it, then hands the root to bind. bind looks up every required
 * child by id, in a fixed order, and stores each in a final field. If any lookup returns null, the
 * NullPointerException names the missing resource. So every field of a binding made by inflate or
 * bind is non-null, and callers can use the views without checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.raldarel.melsalia.R;

/**
 * Views of the Account tab (layout fragment_account): the profile header, the menu rows that
 * HomeMenuClickListener serves, the notification badge and the share row.
 */
public final class AccountBinding {
    /**
     * Cast from the inflated root in bind, so the layout's top-level element must be a
     * LinearLayout or bind throws ClassCastException.
     */
    public final LinearLayout root;
    public final NestedScrollView contentLayout;
    public final ProgressBar progressBar;
    /**
     * The profile picture; editPhoto beside it is a separate view with its own id, so the two can
     * be wired independently.
     */
    public final ImageView profileImage;
    public final ImageView editPhoto;
    public final TextView userName;
    public final TextView userEmail;
    public final TextView userPhone;
    public final TextView schoolName;
    /**
     * A TextView, so the badge shows text (such as a count) rather than just a dot.
     */
    public final TextView notificationBadge;
    /**
     * The menu rows are all LinearLayouts; each is looked up by its own row_ id in bind, and a
     * missing row fails the whole bind.
     */
    public final LinearLayout rowProfile;
    public final LinearLayout rowNotifications;
    public final LinearLayout rowWishlist;
    public final LinearLayout rowEnquiries;
    public final LinearLayout rowRfqs;
    public final LinearLayout rowCalls;
    public final LinearLayout rowBlogs;
    public final LinearLayout rowStories;
    public final LinearLayout rowAbout;
    public final LinearLayout rowTerms;
    public final LinearLayout rowPrivacy;
    public final LinearLayout rowSettings;
    /**
     * Looked up by R.id.tv_share; it is a TextView, unlike the menu rows above.
     */
    public final TextView tvShare;
    public final TextView deleteAccount;

    /**
     * Stores each view as given without null checks; only bind guarantees that none is null, so
     * direct callers must pass real views.
     */
    public AccountBinding(LinearLayout root, NestedScrollView contentLayout, ProgressBar progressBar, ImageView profileImage,
            ImageView editPhoto, TextView userName, TextView userEmail, TextView userPhone, TextView schoolName,
            TextView notificationBadge, LinearLayout rowProfile, LinearLayout rowNotifications, LinearLayout rowWishlist,
            LinearLayout rowEnquiries, LinearLayout rowRfqs, LinearLayout rowCalls, LinearLayout rowBlogs,
            LinearLayout rowStories, LinearLayout rowAbout, LinearLayout rowTerms, LinearLayout rowPrivacy,
            LinearLayout rowSettings, TextView tvShare, TextView deleteAccount) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.profileImage = profileImage;
        this.editPhoto = editPhoto;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPhone = userPhone;
        this.schoolName = schoolName;
        this.notificationBadge = notificationBadge;
        this.rowProfile = rowProfile;
        this.rowNotifications = rowNotifications;
        this.rowWishlist = rowWishlist;
        this.rowEnquiries = rowEnquiries;
        this.rowRfqs = rowRfqs;
        this.rowCalls = rowCalls;
        this.rowBlogs = rowBlogs;
        this.rowStories = rowStories;
        this.rowAbout = rowAbout;
        this.rowTerms = rowTerms;
        this.rowPrivacy = rowPrivacy;
        this.rowSettings = rowSettings;
        this.tvShare = tvShare;
        this.deleteAccount = deleteAccount;
    }

    public static AccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching is wanted, so the parent is used only for
        // layout params and the view is added by hand below.
        View rootView = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true; parent must then be non-null or addView
            // throws.
            parent.addView(rootView);
        }
        // bind runs after the optional addView, so a layout with a missing view is already added
        // to the parent when the exception is thrown.
        return bind(rootView);
    }

    /** Looks each view up in turn; the first one missing is named in the exception. */
    public static AccountBinding bind(View rootView) {
        // Declared outside the labeled block so the throw after it can name the id of the lookup
        // that failed; it always holds the last id tried.
        int id;
        // Any break leaves this block, skipping the return and reaching the throw; the return
        // inside is the only normal exit.
        missing: {
            // Each assignment casts the found view to the field's type, so a view of the wrong
            // class fails with ClassCastException rather than the missing-view message.
            id = R.id.account_content; NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id); if (contentLayout == null) break missing;
            id = R.id.account_progress; ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id); if (progressBar == null) break missing;
            id = R.id.profile_image; ImageView profileImage = ViewBindings.findChildViewById(rootView, id); if (profileImage == null) break missing;
            id = R.id.edit_photo; ImageView editPhoto = ViewBindings.findChildViewById(rootView, id); if (editPhoto == null) break missing;
            id = R.id.user_name; TextView userName = ViewBindings.findChildViewById(rootView, id); if (userName == null) break missing;
            id = R.id.user_email; TextView userEmail = ViewBindings.findChildViewById(rootView, id); if (userEmail == null) break missing;
            id = R.id.user_phone; TextView userPhone = ViewBindings.findChildViewById(rootView, id); if (userPhone == null) break missing;
            id = R.id.school_name; TextView schoolName = ViewBindings.findChildViewById(rootView, id); if (schoolName == null) break missing;
            id = R.id.notification_badge; TextView notificationBadge = ViewBindings.findChildViewById(rootView, id); if (notificationBadge == null) break missing;
            id = R.id.row_profile; LinearLayout rowProfile = ViewBindings.findChildViewById(rootView, id); if (rowProfile == null) break missing;
            id = R.id.row_notifications; LinearLayout rowNotifications = ViewBindings.findChildViewById(rootView, id); if (rowNotifications == null) break missing;
            id = R.id.row_wishlist; LinearLayout rowWishlist = ViewBindings.findChildViewById(rootView, id); if (rowWishlist == null) break missing;
            id = R.id.row_enquiries; LinearLayout rowEnquiries = ViewBindings.findChildViewById(rootView, id); if (rowEnquiries == null) break missing;
            id = R.id.row_rfqs; LinearLayout rowRfqs = ViewBindings.findChildViewById(rootView, id); if (rowRfqs == null) break missing;
            id = R.id.row_calls; LinearLayout rowCalls = ViewBindings.findChildViewById(rootView, id); if (rowCalls == null) break missing;
            id = R.id.row_blogs; LinearLayout rowBlogs = ViewBindings.findChildViewById(rootView, id); if (rowBlogs == null) break missing;
            id = R.id.row_stories; LinearLayout rowStories = ViewBindings.findChildViewById(rootView, id); if (rowStories == null) break missing;
            id = R.id.row_about; LinearLayout rowAbout = ViewBindings.findChildViewById(rootView, id); if (rowAbout == null) break missing;
            id = R.id.row_terms; LinearLayout rowTerms = ViewBindings.findChildViewById(rootView, id); if (rowTerms == null) break missing;
            id = R.id.row_privacy; LinearLayout rowPrivacy = ViewBindings.findChildViewById(rootView, id); if (rowPrivacy == null) break missing;
            id = R.id.row_settings; LinearLayout rowSettings = ViewBindings.findChildViewById(rootView, id); if (rowSettings == null) break missing;
            id = R.id.tv_share; TextView tvShare = ViewBindings.findChildViewById(rootView, id); if (tvShare == null) break missing;
            // The delete-account text is the last lookup; reaching the next line means all 23
            // child views were found.
            id = R.id.delete_account_text; TextView deleteAccount = ViewBindings.findChildViewById(rootView, id); if (deleteAccount == null) break missing;
            // The root itself is not looked up by id; it becomes the root field.
            return new AccountBinding((LinearLayout) rootView, contentLayout, progressBar, profileImage, editPhoto, userName,
                    userEmail, userPhone, schoolName, notificationBadge, rowProfile, rowNotifications, rowWishlist, rowEnquiries,
                    rowRfqs, rowCalls, rowBlogs, rowStories, rowAbout, rowTerms, rowPrivacy, rowSettings, tvShare, deleteAccount);
        }
        // getResourceName turns the failing id into its full resource name, so the message says
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
