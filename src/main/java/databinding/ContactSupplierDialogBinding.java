package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.raldarel.melsalia.R;

/**
 * One binding class behind several layouts, the way the code uses it: the product details screen
 * (inflate), and the screens that build it from their own views (the int constructor, then the
 * fields one by one) or bind it to a layout of their own (bind). A field stays null when the layout
 * it was bound to lacks that view. Fields that the callers use without a cast keep the type they
 * need; the rest are plain Views that the callers cast.
 */
public final class ContactSupplierDialogBinding {
   /** Which layout the instance was built from; 0 when the caller fills the fields itself. */
   public final int kind;

   public View root;
   public View rootLayout;
   public View contentLayout;
   public View fragmentContainer;
   public View frameContainer;
   public View progressLayout;
   public View progressBar;
   public View headerLayout;
   public Toolbar toolbar;
   public TextView titleText;
   public ViewPager2 viewPager;
   public View tabLayout;
   public View productNameText;
   public View companyNameText;
   public View contactButton;
   public View enquiryButton;
   public View quoteButton;
   public View actionButton;
   public View primaryActionButton;
   public View secondaryActionButton;
   public View secondaryButton;
   public View tertiaryButton;

   // Supplier lists and banners on the home screen.
   public RecyclerView recyclerPrime;
   public RecyclerView recyclerElite;
   public ShimmerFrameLayout shimmerLayout;
   public View imageFirst;
   public View imageSecond;
   public View bannerRecycler;
   public View multiBannerRecycler;
   public View secondaryRecycler;
   public View placeholderLayout;
   public View smartPicImage;
   public View smartPicTitle;
   public View leftImage;
   public View rightImage;

   // Sign-up by mobile number.
   public View lottieIcon;
   public View logoImage;
   public EditText mobileInput;
   public View inputContainer;
   public TextView errorText;
   public TextView termsText;
   public TextView loginButton;
   public View signupButton;
   public View forgotButton;
   public View helpButton;
   public View otherButton;

   // Wishlist share dialog.
   public TextView tvTitle;
   public TextView tvInviteText;
   public View tvViewLink;
   public View tvEditLink;
   public View rlShare;
   public View ivShare;
   public View btnShare;
   public View ivClose;
   public View btnCancel;
   public View shareEmailLayout;
   public View shareButton;
   public View linkText;
   public View copyButton;
   public View viewLinkButton;
   public View editLinkButton;
   public View descriptionText;
   // Product details toolbar: the filter button other screens click through the binding.
   public View filterButton;

   // Product selection for an enquiry.
   public View textView1;
   public View textView2;
   public View textView3;
   public View view1;
   public View imageView1;
   public View imageView2;
   public View linearLayout;
   public View recyclerView1;
   public View recyclerView2;
   public View recyclerView3;

   public ContactSupplierDialogBinding(int kind) {
      this.kind = kind;
   }

   /** The product details screen. */
   public static ContactSupplierDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ContactSupplierDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      return inflate(inflater, parent, false);
   }

   public static ContactSupplierDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
      View view = inflater.inflate(R.layout.activity_product_details_new, parent, attach);
      ContactSupplierDialogBinding binding = bind(view);
      // The product details screen needs these views; a layout without them fails here, not later.
      if (binding.viewPager == null || binding.toolbar == null || binding.contentLayout == null) {
         throw new NullPointerException("Missing required view in " + view.getResources().getResourceName(R.layout.activity_product_details_new));
      }
      return binding;
   }

   /** Looks up, under root, each view this binding knows; views the layout lacks stay null. */
   public static ContactSupplierDialogBinding bind(View root) {
      ContactSupplierDialogBinding b = new ContactSupplierDialogBinding(1);
      b.root = root;
      b.rootLayout = root;
      b.contentLayout = root.findViewById(R.id.contentLayout);
      b.fragmentContainer = root.findViewById(R.id.fragmentContainer);
      // The product details screen shows its overlay container under this name and hides it under
      // fragmentContainer: in its layout both are one view.
      b.frameContainer = root.findViewById(R.id.frameContainer);
      if (b.frameContainer == null) {
         b.frameContainer = b.fragmentContainer;
      }
      b.progressLayout = root.findViewById(R.id.progressLayout);
      b.progressBar = root.findViewById(R.id.progressBar);
      b.headerLayout = root.findViewById(R.id.headerLayout);
      b.toolbar = root.findViewById(R.id.toolbar);
      b.titleText = root.findViewById(R.id.titleText);
      b.viewPager = root.findViewById(R.id.viewPager);
      b.tabLayout = root.findViewById(R.id.tabLayout);
      b.productNameText = root.findViewById(R.id.productNameText);
      b.companyNameText = root.findViewById(R.id.companyNameText);
      b.contactButton = root.findViewById(R.id.contactButton);
      b.enquiryButton = root.findViewById(R.id.enquiryButton);
      b.quoteButton = root.findViewById(R.id.quoteButton);
      b.actionButton = root.findViewById(R.id.actionButton);
      b.primaryActionButton = root.findViewById(R.id.primaryActionButton);
      b.secondaryActionButton = root.findViewById(R.id.secondaryActionButton);
      b.secondaryButton = root.findViewById(R.id.secondaryButton);
      b.tertiaryButton = root.findViewById(R.id.tertiaryButton);
      b.recyclerPrime = root.findViewById(R.id.recyclerPrime);
      b.recyclerElite = root.findViewById(R.id.recyclerElite);
      b.shimmerLayout = root.findViewById(R.id.shimmerLayout);
      b.imageFirst = root.findViewById(R.id.imageFirst);
      b.imageSecond = root.findViewById(R.id.imageSecond);
      b.bannerRecycler = root.findViewById(R.id.bannerRecycler);
      b.multiBannerRecycler = root.findViewById(R.id.multiBannerRecycler);
      b.secondaryRecycler = root.findViewById(R.id.secondaryRecycler);
      b.placeholderLayout = root.findViewById(R.id.placeholderLayout);
      b.smartPicImage = root.findViewById(R.id.smartPicImage);
      b.smartPicTitle = root.findViewById(R.id.smartPicTitle);
      b.leftImage = root.findViewById(R.id.leftImage);
      b.rightImage = root.findViewById(R.id.rightImage);
      b.lottieIcon = root.findViewById(R.id.lottieIcon);
      b.logoImage = root.findViewById(R.id.logoImage);
      b.mobileInput = root.findViewById(R.id.mobileInput);
      b.inputContainer = root.findViewById(R.id.inputContainer);
      b.errorText = root.findViewById(R.id.errorText);
      b.termsText = root.findViewById(R.id.termsText);
      b.loginButton = root.findViewById(R.id.loginButton);
      b.signupButton = root.findViewById(R.id.signupButton);
      b.forgotButton = root.findViewById(R.id.forgotButton);
      b.helpButton = root.findViewById(R.id.helpButton);
      b.otherButton = root.findViewById(R.id.otherButton);
      b.tvTitle = root.findViewById(R.id.tvTitle);
      b.tvInviteText = root.findViewById(R.id.tvInviteText);
      b.tvViewLink = root.findViewById(R.id.tvViewLink);
      b.tvEditLink = root.findViewById(R.id.tvEditLink);
      b.rlShare = root.findViewById(R.id.rlShare);
      b.ivShare = root.findViewById(R.id.ivShare);
      b.btnShare = root.findViewById(R.id.btnShare);
      b.ivClose = root.findViewById(R.id.ivClose);
      b.btnCancel = root.findViewById(R.id.btnCancel);
      b.shareEmailLayout = root.findViewById(R.id.shareEmailLayout);
      b.shareButton = root.findViewById(R.id.shareButton);
      b.linkText = root.findViewById(R.id.linkText);
      b.copyButton = root.findViewById(R.id.copyButton);
      b.viewLinkButton = root.findViewById(R.id.viewLinkButton);
      b.editLinkButton = root.findViewById(R.id.editLinkButton);
      b.descriptionText = root.findViewById(R.id.descriptionText);
      b.filterButton = root.findViewById(R.id.filterButton);
      b.textView1 = root.findViewById(R.id.textView1);
      b.textView2 = root.findViewById(R.id.textView2);
      b.textView3 = root.findViewById(R.id.textView3);
      b.view1 = root.findViewById(R.id.view1);
      b.imageView1 = root.findViewById(R.id.imageView1);
      b.imageView2 = root.findViewById(R.id.imageView2);
      b.linearLayout = root.findViewById(R.id.linearLayout);
      b.recyclerView1 = root.findViewById(R.id.recyclerView1);
      b.recyclerView2 = root.findViewById(R.id.recyclerView2);
      b.recyclerView3 = root.findViewById(R.id.recyclerView3);
      return b;
   }

   // Product picker: the product count row.
   public View countLayout;
   public TextView countText;

   // Group/category view switch (ViewModeClickListener); null where the layout has no switch.
   public ImageView groupIcon;
   public ImageView categoryIcon;
   public View groupLabel;
   public View categoryLabel;
   public View groupList;
   public View categoryList;
}
