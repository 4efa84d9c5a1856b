/*
 * Bundles, for one of two detail-screen layouts, the views that screen code reads into one
 * immutable object built by either constructor. A field shared by both layouts is typed by what
 * the two have in common, often just View or Object, so the same field may hold a Button in one
 * binding and a ConstraintLayout in another. The typed getters give callers the narrower types of
 * the second layout; where the field type is wider they cast, so the constructor that built the
 * binding decides whether a getter works. No view lookup happens here: callers find the views and
 * pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldarel.melsalia.widgets.ExpandableTextView;

import components.RatingBinding;

// Holds the views of two different layouts; each constructor fills the fields for one of them.
public final class DetailBinding {
  /**
   * A Button from the first constructor and a ConstraintLayout from the second; the other three
   * section fields split the same way, so code that needs more than View must know which
   * constructor ran.
   */
  public final View firstSection;

  public final View secondSection;

  public final View thirdSection;

  public final View fourthSection;

  public final ImageView firstImage;

  public final ImageView secondImage;

  /**
   * Object because the first constructor passes an IncludedRowBinding holder, which is not a View,
   * while the second passes an ImageView.
   */
  public final Object thirdImage;

  public final LinearLayout firstContainer;

  public final LinearLayout secondContainer;

  /**
   * LinearLayout from the first constructor, ImageView from the second; fifthImage to seventhImage
   * split the same way, which is why getCallView's ImageView cast holds only for a
   * second-constructor binding.
   */
  public final View fourthImage;

  public final View fifthImage;

  public final View sixthImage;

  public final View seventhImage;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final RelativeLayout contentLayout;

  public final TextView headerText;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  public final TextView sixthText;

  public final TextView seventhText;

  public final TextView eighthText;

  public final TextView ninthText;

  public final TextView tenthText;

  public final TextView eleventhText;

  /**
   * TextView from the first constructor, ImageView from the second.
   */
  public final View eighthImage;

  /**
   * TextView from the first constructor, NestedScrollView from the second.
   */
  public final View scrollView;

  /**
   * TextView from the first constructor, AppCompatRatingBar from the second.
   */
  public final View ratingBar;

  /**
   * thirdList to sixthList are TextViews from the first constructor and RecyclerViews from the
   * second.
   */
  public final View thirdList;

  public final View fourthList;

  public final View fifthList;

  public final View sixthList;

  /**
   * Object because the second constructor passes a RatingBinding holder; the first passes a
   * TextView.
   */
  public final Object ratingBinding;

  /**
   * AppCompatTextView from the first constructor, any View from the second.
   */
  public final View bottomView;

  /**
   * Holds a TextView from the first constructor and a MediaBinding (the key attributes block) from the second.
   */
  public final Object includedBinding;

  /**
   * TextView from the first constructor, ExpandableTextView from the second.
   */
  public final View productDescription;

  /**
   * Fills the fields for the first layout by plain assignment with no null or type checks, so a
   * null argument becomes a null final field. Many parameters share the type TextView, so passing
   * two in the wrong order compiles and silently swaps the views.
   */
  public DetailBinding(RelativeLayout layout, Button firstSection, Button secondSection,
      Button thirdSection, Button fourthSection, ImageView firstImage, ImageView secondImage,
      IncludedRowBinding thirdImage, LinearLayout firstContainer, LinearLayout secondContainer,
      LinearLayout fourthImage, LinearLayout fifthImage, LinearLayout sixthImage,
      LinearLayout seventhImage, RecyclerView firstList, RecyclerView secondList,
      RelativeLayout contentLayout, TextView headerText, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
      TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText,
      TextView tenthText, TextView eleventhText, TextView eighthImage, TextView scrollView,
      TextView ratingBar, TextView thirdList, TextView fourthList, TextView fifthList,
      TextView sixthList, TextView ratingBinding, AppCompatTextView bottomView,
      TextView includedBinding, TextView productDescription) {
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.firstList = firstList;
    this.secondList = secondList;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.eighthImage = eighthImage;
    this.scrollView = scrollView;
    this.ratingBar = ratingBar;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.fifthList = fifthList;
    this.sixthList = sixthList;
    this.ratingBinding = ratingBinding;
    this.bottomView = bottomView;
    this.includedBinding = includedBinding;
    this.productDescription = productDescription;
  }

  /**
   * Fills the fields for the second layout. Its parameter order differs from the first
   * constructor's, with headerText second and productDescription among the texts, so a caller must
   * follow this signature rather than the field order or the other constructor.
   */
  public DetailBinding(RelativeLayout layout, TextView headerText,
      ConstraintLayout firstSection, ConstraintLayout secondSection,
      ConstraintLayout thirdSection, ConstraintLayout fourthSection, ImageView firstImage,
      ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage,
      ImageView sixthImage, ImageView seventhImage, ImageView eighthImage,
      LinearLayout firstContainer, LinearLayout secondContainer, NestedScrollView scrollView,
      AppCompatRatingBar ratingBar, RecyclerView firstList, RecyclerView secondList,
      RecyclerView thirdList, RecyclerView fourthList, RecyclerView fifthList,
      RecyclerView sixthList, RelativeLayout contentLayout, RatingBinding ratingBinding,
      MediaBinding includedBinding, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
      TextView seventhText, ExpandableTextView productDescription, TextView eighthText,
      TextView ninthText, TextView tenthText, TextView eleventhText, View bottomView) {
    this.headerText = headerText;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.scrollView = scrollView;
    this.ratingBar = ratingBar;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.fifthList = fifthList;
    this.sixthList = sixthList;
    this.contentLayout = contentLayout;
    this.ratingBinding = ratingBinding;
    this.includedBinding = includedBinding;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.productDescription = productDescription;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.bottomView = bottomView;
  }

  // The product overview (second constructor) under the names its observer reads: the header's
  // title, which fades in as the page scrolls, and the video overlay, hidden when the page scrolls
  // past it or the full-screen player opens.
  public TextView getInfoSection() {
    return headerText;
  }

  /**
   * getContainerLayout and getActionSection both return contentLayout, so the two names reach the
   * same RelativeLayout in either layout.
   */
  public RelativeLayout getContainerLayout() {
    return contentLayout;
  }

  public RelativeLayout getActionSection() {
    return contentLayout;
  }

  /** The recommended sections' list (sixthList), as the you-may-like response handler names it. */
  public RecyclerView getRecyclerView() {
    // The cast holds only for a binding from the second constructor; in one from the first,
    // sixthList is a TextView and this throws ClassCastException.
    return (RecyclerView) sixthList;
  }

  /** The overview's save (heart) icon, the fifth image of the second constructor. */
  public ImageView getCallView() {
    // fifthImage is a LinearLayout in a first-constructor binding, so this cast throws
    // ClassCastException there and succeeds only with the second layout's ImageView.
    return (ImageView) fifthImage;
  }

  /** The horizontal media list that the auto-scroll task advances (thirdList). */
  public View getRecyclerList() {
    // Returned as View without a cast, so this works for either constructor; a caller that needs a
    // RecyclerView must cast and faces the same constructor rule as getRecyclerView.
    return thirdList;
  }
}
