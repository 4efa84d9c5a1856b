/*
 * Inflates one of two layouts, checks that every required child view exists, and stores the views
 * it found in public final fields. If a lookup fails, it throws a NullPointerException naming the
 * first missing id. inflate and inflateWithPager reach different constructors through the static
 * types of their arguments, so the same field can hold a different widget type depending on how
 * the object was built. A third constructor fills the fields from views of a layout with a Button,
 * EditTexts and TextViews. getRoot returns the inflated root, while getWebContainer and
 * getHeaderView derive further views from the stored fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.raldarel.melsalia.utils.CustomNestedScrollView;
import com.raldarel.melsalia.widgets.CustomTextView;
import com.raldarel.melsalia.widgets.NonScrollableWebView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

/**
 * Holds the views of three different layouts; each constructor fills the fields for one of them.
 */
public final class LayoutBinding {
  /**
   * Which view this is depends on the constructor: in inflate it is a child found by id, while in
   * inflateWithPager it is the inflated root.
   */
  public final LinearLayout rootView;

  /** The inflated layout's root, which getRoot returns: headerLayout after inflate, else rootView. */
  private final View root;

  /**
   * Typed as View because each constructor stores a different widget here: a RelativeLayout from
   * inflateWithPager, the inflated root RelativeLayout from inflate, and a Button from the third
   * constructor.
   */
  public final View headerLayout;

  /**
   * Holds a FrameLayout after inflateWithPager, a RelativeLayout after inflate, and an EditText
   * from the third constructor.
   */
  public final View frameContainer;

  /**
   * A TextView in all three constructors, so it can be used without a cast whichever way the
   * object was built.
   */
  public final TextView titleText;

  public final View bottomContainer;

  public final TextView subtitleText;

  public final View footerLayout;

  /**
   * Holds a ShimmerFrameLayout after inflateWithPager, a ShapeableImageView after inflate, and an
   * EditText from the third constructor; cast only after checking which one it is.
   */
  public final View placeholderView;

  /**
   * Holds a TabLayout after inflateWithPager, an ImageView after inflate, and an EditText from the
   * third constructor.
   */
  public final View tabsView;

  /**
   * Holds a MaterialToolbar after inflateWithPager, an ImageView after inflate, and an EditText
   * from the third constructor.
   */
  public final View toolbarView;

  public final View labelView;

  public final ImageView iconView;

  public final LinearLayout contentLayout;

  /**
   * Holds a TextView after inflateWithPager, an ImageView after inflate, and a NestedScrollView
   * from the third constructor.
   */
  public final View captionView;

  public final TextView priceText;

  public final TextView detailText;

  public final View markerView;

  public final View badgeView;

  public final View accentView;

  /**
   * Holds a RecyclerView after either inflate method, but a TextView when built by the third
   * constructor.
   */
  public final View listView;

  public final View secondList;

  public final View thirdList;

  /**
   * Holds a plain View after inflateWithPager, a CustomNestedScrollView after inflate, and a
   * CustomTextView from the third constructor.
   */
  public final View scrollContainer;

  /**
   * Holds a ViewPager2 after inflateWithPager, a NonScrollableWebView after inflate, and a
   * TextView from the third constructor; getWebContainer relies on which one is stored.
   */
  public final View pageContainer;

  /**
   * Reached from inflateWithPager, whose first argument is statically a LinearLayout; overload
   * resolution on that and the FrameLayout second argument picks this constructor over the other
   * two.
   */
  public LayoutBinding(LinearLayout rootView, FrameLayout frameContainer, View bottomContainer,
      ImageView iconView, LinearLayout contentLayout, RelativeLayout headerLayout,
      RecyclerView listView, ConstraintLayout footerLayout, ShimmerFrameLayout placeholderView,
      TabLayout tabsView, MaterialToolbar toolbarView, TextView titleText, TextView subtitleText,
      TextView priceText, TextView detailText, TextView labelView, TextView captionView,
      View markerView, View badgeView, View accentView, View secondList, View thirdList,
      View scrollContainer, ViewPager2 pageContainer) {
    this.rootView = rootView;
    // root and rootView are the same object here, so getRoot returns the inflated LinearLayout
    // itself.
    this.root = rootView;
    this.frameContainer = frameContainer;
    this.bottomContainer = bottomContainer;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.footerLayout = footerLayout;
    this.placeholderView = placeholderView;
    this.tabsView = tabsView;
    this.toolbarView = toolbarView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.labelView = labelView;
    this.captionView = captionView;
    this.markerView = markerView;
    this.badgeView = badgeView;
    this.accentView = accentView;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.scrollContainer = scrollContainer;
    this.pageContainer = pageContainer;
  }

  /**
   * Builds the binding for the layout whose root is a RelativeLayout; every lookup below must
   * succeed or no binding is returned.
   */
  public static LayoutBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root view unattached, so the
    // caller must add getRoot to a parent itself.
    View rootView = inflater.inflate(2131558432, null, false);
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw. Checks run in order and stop at the first null, so if several views are absent only
    // the first one checked is reported.
    missingId: {
      id = 2131361909;
      // The result is only checked, not kept: the layout must contain this view even though no
      // field stores it; getHeaderView later looks it up again by the same id.
      if ((AppBarLayout) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = 2131362135;
      // The cast on each lookup means a view that exists under this id but has another type fails
      // with ClassCastException rather than the missing-view exception.
      LinearLayout mainLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = 2131362436;
      ShapeableImageView placeholderView = (ShapeableImageView) ViewFinder.find(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = 2131362465;
      ImageView iconView = (ImageView) ViewFinder.find(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362466;
      ImageView tabsView = (ImageView) ViewFinder.find(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      id = 2131362474;
      ImageView toolbarView = (ImageView) ViewFinder.find(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = 2131362509;
      ImageView labelView = (ImageView) ViewFinder.find(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131362529;
      ImageView captionView = (ImageView) ViewFinder.find(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = 2131362552;
      ImageView markerView = (ImageView) ViewFinder.find(rootView, id);
      if (markerView == null) {
        break missingId;
      }

      id = 2131362621;
      ImageView badgeView = (ImageView) ViewFinder.find(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131362622;
      ImageView accentView = (ImageView) ViewFinder.find(rootView, id);
      if (accentView == null) {
        break missingId;
      }

      id = 2131362725;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362761;
      // Required but discarded, like the other lookups whose result is compared to null without
      // being assigned.
      if ((RelativeLayout) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = 2131362838;
      RelativeLayout frameContainer = (RelativeLayout) ViewFinder.find(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362839;
      RelativeLayout bottomContainer = (RelativeLayout) ViewFinder.find(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131363102;
      RecyclerView listView = (RecyclerView) ViewFinder.find(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363129;
      RecyclerView secondList = (RecyclerView) ViewFinder.find(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131363150;
      RecyclerView thirdList = (RecyclerView) ViewFinder.find(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = 2131363254;
      CustomNestedScrollView scrollContainer = (CustomNestedScrollView) ViewFinder.find(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131363314;
      RelativeLayout footerLayout = (RelativeLayout) ViewFinder.find(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363700;
      TextView titleText = (TextView) ViewFinder.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363708;
      if ((TextView) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = 2131363770;
      if ((AppCompatTextView) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = 2131363771;
      TextView subtitleText = (TextView) ViewFinder.find(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363779;
      TextView priceText = (TextView) ViewFinder.find(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364093;
      TextView detailText = (TextView) ViewFinder.find(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131364098;
      if ((TextView) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = 2131364099;
      if ((TextView) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = 2131364256;
      NonScrollableWebView pageContainer = (NonScrollableWebView) ViewFinder.find(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      // The RelativeLayout root goes first and the inner LinearLayout second, which selects the
      // constructor that stores the root in headerLayout and the LinearLayout in rootView. The
      // cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new LayoutBinding((RelativeLayout) rootView, mainLayout, placeholderView, iconView,
          tabsView, toolbarView, labelView, captionView, markerView, badgeView, accentView,
          contentLayout, frameContainer, bottomContainer, listView, secondList, thirdList,
          scrollContainer, footerLayout, titleText, subtitleText, priceText, detailText,
          pageContainer);
    }
    // id still holds the value of the lookup that returned null, so this turns it into its
    // resource name for the message; getResourceName throws Resources.NotFoundException if the id
    // is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partly filled binding, so callers
    // never see null in the required fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Builds the binding for the layout whose root is a LinearLayout; it requires a different set of
   * ids than inflate and feeds the first constructor.
   */
  public static LayoutBinding inflateWithPager(LayoutInflater inflater) {
    // Inflated unattached as in inflate; the caller attaches getRoot.
    View rootView = inflater.inflate(2131558476, null, false);
    int id;
    // Same early-exit pattern as inflate: the first null lookup breaks here with id set to that
    // lookup's value, and later lookups are not attempted.
    missingId: {
      id = 2131362362;
      FrameLayout frameContainer = (FrameLayout) ViewFinder.find(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362411;
      // No cast, so any view type is accepted for this and the other lookups stored as plain View.
      View bottomContainer = ViewFinder.find(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131362478;
      ImageView iconView = (ImageView) ViewFinder.find(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362570;
      if ((ImageView) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = 2131362760;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362771;
      RelativeLayout headerLayout = (RelativeLayout) ViewFinder.find(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363135;
      RecyclerView listView = (RecyclerView) ViewFinder.find(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363196;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewFinder.find(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363331;
      ShimmerFrameLayout placeholderView = (ShimmerFrameLayout) ViewFinder.find(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = 2131363394;
      TabLayout tabsView = (TabLayout) ViewFinder.find(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      id = 2131363548;
      MaterialToolbar toolbarView = (MaterialToolbar) ViewFinder.find(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = 2131363873;
      if ((TextView) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      id = 2131364089;
      TextView titleText = (TextView) ViewFinder.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364090;
      TextView subtitleText = (TextView) ViewFinder.find(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364091;
      TextView priceText = (TextView) ViewFinder.find(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364092;
      TextView detailText = (TextView) ViewFinder.find(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131364113;
      TextView labelView = (TextView) ViewFinder.find(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131364114;
      TextView captionView = (TextView) ViewFinder.find(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = 2131364203;
      View markerView = ViewFinder.find(rootView, id);
      if (markerView == null) {
        break missingId;
      }

      // Checked after 2131364203 even though its value is lower, so if both are missing the
      // message names 2131364203.
      id = 2131364201;
      View badgeView = ViewFinder.find(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131364212;
      View accentView = ViewFinder.find(rootView, id);
      if (accentView == null) {
        break missingId;
      }

      id = 2131364214;
      View secondList = ViewFinder.find(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131364216;
      View thirdList = ViewFinder.find(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = 2131364224;
      View scrollContainer = ViewFinder.find(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131364235;
      ViewPager2 pageContainer = (ViewPager2) ViewFinder.find(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = 2131364237;
      // Checked only for presence as a LinearLayoutCompat; it is the last requirement before the
      // binding is built.
      if ((LinearLayoutCompat) ViewFinder.find(rootView, id) == null) {
        break missingId;
      }

      // Casting the root to LinearLayout makes the static types match the first constructor. If
      // the inflated root has another type, this throws ClassCastException before any constructor
      // runs.
      return new LayoutBinding((LinearLayout) rootView, frameContainer, bottomContainer, iconView,
          contentLayout, headerLayout, listView, footerLayout, placeholderView, tabsView,
          toolbarView, titleText, subtitleText, priceText, detailText, labelView, captionView,
          markerView, badgeView, accentView, secondList, thirdList, scrollContainer,
          pageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The view the inflater returned, which the caller attaches; for objects built by inflate that
   * is the RelativeLayout held in headerLayout.
   */
  public View getRoot() {
    return root;
  }

  /**
   * Parameter order differs from the field order: headerLayout comes first and receives the
   * inflated root, which getRoot returns, and rootView second receives an inner LinearLayout.
   */
  public LayoutBinding(RelativeLayout headerLayout, LinearLayout rootView,
      ShapeableImageView placeholderView, ImageView iconView, ImageView tabsView,
      ImageView toolbarView, ImageView labelView, ImageView captionView, ImageView markerView,
      ImageView badgeView, ImageView accentView, LinearLayout contentLayout,
      RelativeLayout frameContainer, RelativeLayout bottomContainer, RecyclerView listView,
      RecyclerView secondList, RecyclerView thirdList, CustomNestedScrollView scrollContainer,
      RelativeLayout footerLayout, TextView titleText, TextView subtitleText, TextView priceText,
      TextView detailText, NonScrollableWebView pageContainer) {
    // Reached from inflate; the first parameter is the inflated root, so headerLayout and root
    // below are the same RelativeLayout.
    this.headerLayout = headerLayout;
    // getRoot therefore returns headerLayout here, not rootView, unlike the other two
    // constructors.
    this.root = headerLayout;
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.iconView = iconView;
    this.tabsView = tabsView;
    this.toolbarView = toolbarView;
    this.labelView = labelView;
    this.captionView = captionView;
    this.markerView = markerView;
    this.badgeView = badgeView;
    this.accentView = accentView;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.bottomContainer = bottomContainer;
    this.listView = listView;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.scrollContainer = scrollContainer;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.pageContainer = pageContainer;
  }

  /**
   * Takes the root LinearLayout first, like the first constructor, but its second parameter is a
   * Button, which keeps the overload distinct. It stores the root in both rootView and root.
   */
  public LayoutBinding(LinearLayout rootView, Button headerLayout, EditText frameContainer,
      TextView titleText, EditText bottomContainer, TextView subtitleText, EditText footerLayout,
      EditText placeholderView, EditText tabsView, EditText toolbarView, EditText labelView,
      ImageView iconView, LinearLayout contentLayout, NestedScrollView captionView,
      TextView priceText, TextView detailText, TextView markerView, TextView badgeView,
      TextView accentView, TextView listView, TextView secondList, TextView thirdList,
      CustomTextView scrollContainer, TextView pageContainer) {
    this.rootView = rootView;
    // As in the first constructor, getRoot and rootView return the same LinearLayout.
    this.root = rootView;
    this.headerLayout = headerLayout;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.bottomContainer = bottomContainer;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.placeholderView = placeholderView;
    this.tabsView = tabsView;
    this.toolbarView = toolbarView;
    this.labelView = labelView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.captionView = captionView;
    this.priceText = priceText;
    this.detailText = detailText;
    this.markerView = markerView;
    this.badgeView = badgeView;
    this.accentView = accentView;
    this.listView = listView;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.scrollContainer = scrollContainer;
    this.pageContainer = pageContainer;
  }

  /**
   * The blog article's web view (pageContainer in the blog details layout), as the table of
   * contents handler names it.
   */
  public android.webkit.WebView getWebContainer() {
    // The cast succeeds only if pageContainer is a WebView. A ViewPager2 from inflateWithPager or
    // a TextView from the third constructor is not one, so calling this on such a binding throws
    // ClassCastException.
    return (android.webkit.WebView) pageContainer;
  }

  /**
   * The app bar above the blog text (looked up by inflate but not kept); its height is the
   * offset added when scrolling to a heading.
   */
  public View getHeaderView() {
    // findViewById searches headerLayout and its descendants. After inflate, headerLayout is the
    // root, so the search covers the whole tree and finds the view inflate required under the same
    // id. On bindings from the other constructors it returns null when no view under headerLayout
    // has that id.
    return headerLayout.findViewById(2131361909);
  }

  /**
   * The view model of the screen this binding belongs to, set by that screen. The send-inquiry
   * answer (app.signup.ResponseHandler kind 8) reads it as an RfqListViewModel.
   */
  public Object viewModel;
}
