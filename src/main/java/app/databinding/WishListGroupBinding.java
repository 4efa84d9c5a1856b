/*
 * Holds the views of either a notification row or the company page, depending on which constructor
 * runs. Each constructor sets its own fields and nulls the other set, so reading a field of the
 * other layout gives null. inflate builds the company-page form from activity_company_details and
 * then adds statusButton, which is outside the required set. The row form comes from a caller that
 * has already found its views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.raldarel.melsalia.R;

/**
 * One binding class behind two layouts: a notification row (built by the notifications adapter with
 * the nine-view constructor) and the company page (inflate). The fields of the other layout stay
 * null.
 */
public final class WishListGroupBinding {
   public final View root;

   // Notification row.
   public final ImageView checkBox;
   public final ImageView deleteIcon;
   public final ImageView image;
   public final ImageView unreadIcon;
   public final LinearLayout itemLayout;
   public final TextView createdAtText;
   public final TextView messageText;
   public final TextView titleText;

   // Company page.
   public final TextView companyNameText;
   public final ViewPager2 viewPager;
   public final TabLayout tabLayout;
   public final View enquiryButton;
   public final View wishListButton;
   public final View shareButton;
   public final View contentLayout;
   public final View loadingLayout;

   /**
    * Notification row: root is typed LinearLayout here but stored as View, so getRoot returns a
    * View for both forms.
    */
   public WishListGroupBinding(LinearLayout root, ImageView checkBox, ImageView deleteIcon, ImageView image, ImageView unreadIcon, LinearLayout itemLayout, TextView createdAtText, TextView messageText, TextView titleText) {
      this.root = root;
      this.checkBox = checkBox;
      this.deleteIcon = deleteIcon;
      this.image = image;
      this.unreadIcon = unreadIcon;
      this.itemLayout = itemLayout;
      this.createdAtText = createdAtText;
      this.messageText = messageText;
      this.titleText = titleText;
      this.companyNameText = null;
      this.viewPager = null;
      this.tabLayout = null;
      this.enquiryButton = null;
      this.wishListButton = null;
      this.shareButton = null;
      this.contentLayout = null;
      this.loadingLayout = null;
   }

   /**
    * Company page: the eight views arrive in the order of the ids that inflate lists.
    */
   public WishListGroupBinding(View root, TextView companyNameText, ViewPager2 viewPager, TabLayout tabLayout, View enquiryButton, View wishListButton, View shareButton, View contentLayout, View loadingLayout) {
      this.root = root;
      this.checkBox = null;
      this.deleteIcon = null;
      this.image = null;
      this.unreadIcon = null;
      this.itemLayout = null;
      this.createdAtText = null;
      this.messageText = null;
      this.titleText = null;
      this.companyNameText = companyNameText;
      this.viewPager = viewPager;
      this.tabLayout = tabLayout;
      this.enquiryButton = enquiryButton;
      this.wishListButton = wishListButton;
      this.shareButton = shareButton;
      this.contentLayout = contentLayout;
      this.loadingLayout = loadingLayout;
   }

   public View getRoot() {
      return root;
   }

   /** The company page. */
   public static WishListGroupBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static WishListGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.activity_company_details, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      // ids and views run in parallel, and their order is the constructor's: index 0 becomes
      // companyNameText, 1 viewPager, 2 tabLayout, 3 enquiryButton and so on, up to loadingLayout
      // at 7. Reordering either array moves views into the wrong fields.
      int[] ids = {R.id.companyNameText, R.id.viewPager, R.id.tabLayout, R.id.enquiryButton, R.id.wishListButton, R.id.shareButton, R.id.contentLayout, R.id.loadingLayout};
      View[] views = new View[ids.length];
      // The loop stops at the first id not found, so with both viewPager and shareButton absent
      // the message names only viewPager.
      for (int i = 0; i < ids.length; i++) {
         views[i] = view.findViewById(ids[i]);
         if (views[i] == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
         }
      }
      // Only the first three views are cast; a view of another class there throws
      // ClassCastException, while views 3 to 7 are kept as plain View.
      WishListGroupBinding binding = new WishListGroupBinding(view, (TextView) views[0], (ViewPager2) views[1], (TabLayout) views[2], views[3], views[4], views[5], views[6], views[7]);
      // statusButton is looked up without the required check, so a layout lacking it leaves the
      // field null instead of throwing.
      binding.statusButton = view.findViewById(R.id.statusButton);
      return binding;
   }

   /** The company page's connection status button (null for the group row layout). */
   public View statusButton;

   /** A row tap in selection mode is passed to the checkbox under this name (ActionClickListener3, action 22). */
   public ImageView getImgMenu() {
      // Returns null for a binding built by inflate, since that constructor sets checkBox to null.
      return checkBox;
   }
}
