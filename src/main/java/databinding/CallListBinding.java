/*
 * Holds the fifteen views of the read-only profile page so the fragment can reach them by field
 * after it has found them itself. Nothing is inflated or looked up here: the constructor only
 * stores what it is given, and getRoot hands back the frame that wraps the page.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of the read-only profile page (MyProfileFragment, fragment_my_profile_edit). The
 * fragment looks its views up itself and hands them over in this order.
 */
public final class CallListBinding {
   public final FrameLayout root;
   public final ImageView backButton;
   public final ImageView emailIcon;
   public final LinearLayout contentLayout;
   public final LinearLayout socialLinksLayout;
   public final TextView alternativeEmailText;
   public final TextView faxText;
   public final TextView hosTypeText;
   public final TextView hosTypeLabel;
   public final TextView mobileText;
   public final TextView emailText;
   public final TextView nameText;
   public final TextView respondentTypeText;
   public final TextView socialLinksLabel;
   public final TextView telephoneText;

   /**
    * Arguments are positional and most share the type TextView, so swapping two of them still
    * compiles but puts a value in the wrong view. No argument is checked for null, so a missing
    * view only fails when the fragment first uses that field.
    */
   public CallListBinding(FrameLayout root, ImageView backButton, ImageView emailIcon, LinearLayout contentLayout, LinearLayout socialLinksLayout, TextView alternativeEmailText, TextView faxText, TextView hosTypeText, TextView hosTypeLabel, TextView mobileText, TextView emailText, TextView nameText, TextView respondentTypeText, TextView socialLinksLabel, TextView telephoneText) {
      this.root = root;
      this.backButton = backButton;
      this.emailIcon = emailIcon;
      this.contentLayout = contentLayout;
      this.socialLinksLayout = socialLinksLayout;
      this.alternativeEmailText = alternativeEmailText;
      this.faxText = faxText;
      this.hosTypeText = hosTypeText;
      this.hosTypeLabel = hosTypeLabel;
      this.mobileText = mobileText;
      this.emailText = emailText;
      this.nameText = nameText;
      this.respondentTypeText = respondentTypeText;
      this.socialLinksLabel = socialLinksLabel;
      this.telephoneText = telephoneText;
   }

   /**
    * Typed as FrameLayout rather than View, so callers can use it as a container without a cast.
    */
   public FrameLayout getRoot() {
      return root;
   }
}
