/*
 * Holds the views of one profile-edit layout in final fields whose declared types are broad (View,
 * TextView, ViewGroup, Object), so that three constructors with different parameter types can fill
 * the same slots. Both factories inflate the same layout resource. inflate checks each lookup in
 * order, throws naming the first absent view, and fills the third constructor. inflateEditForm
 * uses findViewById with no checks and fills the first constructor. The second constructor is not
 * called in this file. What a field holds therefore depends on the constructor used, and readers
 * such as getSelectedItemsText cast accordingly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

import com.raldarel.melsalia.R;

import views.ViewFinder;

public final class ScreenBinding {
   /**
    * The field types are broad so that each constructor can store a different kind of view in the
    * same slot. For example, checkBox gets a Button from the first constructor and a
    * RelativeLayout from the other two.
    */
   public final View checkBox;
   public final LinearLayout container;
   /**
    * Typed as ViewGroup because it receives a FrameLayout from the first constructor and a
    * RelativeLayout from the others.
    */
   public final ViewGroup root;
   public final ImageView icon;
   public final View editTextOne;
   public final View editTextTwo;
   public final View editTextThree;
   public final View editTextFour;
   public final View editTextFive;
   public final View editTextSix;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView detailText;
   public final View descriptionText;
   public final View captionText;
   /**
    * Typed as Object because the second constructor stores a ShimmerCardBinding here, while the
    * other two store a TextView.
    */
   public final Object extraBinding;
   public final View spinner;
   public final View refreshLayout;
   public final View toolbar;
   public final View scrollView;

   /**
    * Used by inflateEditForm. The order of its findViewById calls matches these parameters: the
    * Button goes to checkBox, the six EditTexts to editTextOne through editTextSix, and the
    * ScrollView to scrollView.
    */
   public ScreenBinding(FrameLayout root, Button checkBox, EditText editTextOne, EditText editTextTwo, EditText editTextThree, EditText editTextFour, EditText editTextFive, EditText editTextSix, ImageView icon, LinearLayout container, ScrollView scrollView, TextView titleText, TextView subtitleText, TextView detailText, TextView descriptionText, TextView captionText, TextView extraBinding, TextView spinner, TextView refreshLayout, TextView toolbar) {
      this.root = root;
      this.checkBox = checkBox;
      this.editTextOne = editTextOne;
      this.editTextTwo = editTextTwo;
      this.editTextThree = editTextThree;
      this.editTextFour = editTextFour;
      this.editTextFive = editTextFive;
      this.editTextSix = editTextSix;
      this.icon = icon;
      this.container = container;
      this.scrollView = scrollView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.descriptionText = descriptionText;
      this.captionText = captionText;
      this.extraBinding = extraBinding;
      this.spinner = spinner;
      this.refreshLayout = refreshLayout;
      this.toolbar = toolbar;
   }

   /**
    * Inflates against the parent without attaching to it, then requires every lookup in a fixed
    * order, keeping some views and only presence-checking the rest.
    */
   public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(2131558497, parent, false);
      // id is reassigned before each lookup, so when any lookup returns null the error below
      // reports that view.
      int id = 2131361797;
      // This image is checked for presence only and is not kept.
      if ((ImageView)ViewFinder.findChildView(view, 2131361797) != null) {
         id = 2131361798;
         TextView titleView = (TextView)ViewFinder.findChildView(view, 2131361798);
         if (titleView != null) {
            id = 2131361799;
            TextView subtitleView = (TextView)ViewFinder.findChildView(view, 2131361799);
            if (subtitleView != null) {
               id = 2131362590;
               if ((ImageView)ViewFinder.findChildView(view, 2131362590) != null) {
                  id = 2131362843;
                  if ((LinearLayout)ViewFinder.findChildView(view, 2131362843) != null) {
                     id = 2131362903;
                     ImageView iconView = (ImageView)ViewFinder.findChildView(view, 2131362903);
                     if (iconView != null) {
                        id = 2131362904;
                        ImageView secondIcon = (ImageView)ViewFinder.findChildView(view, 2131362904);
                        if (secondIcon != null) {
                           id = 2131362905;
                           View headerSection = ViewFinder.findChildView(view, 2131362905);
                           if (headerSection != null) {
                              // The result of bindSection is not kept; only the section view's
                              // presence check affects which constructor call is reached.
                              IncludedLayoutBinding.bindSection(headerSection);
                              id = 2131362906;
                              View footerSection = ViewFinder.findChildView(view, 2131362906);
                              if (footerSection != null) {
                                 IncludedLayoutBinding.bindSection(footerSection);
                                 id = 2131363155;
                                 TextView detailView = (TextView)ViewFinder.findChildView(view, 2131363155);
                                 if (detailView != null) {
                                    id = 2131363156;
                                    TextView descriptionView = (TextView)ViewFinder.findChildView(view, 2131363156);
                                    if (descriptionView != null) {
                                       id = 2131363158;
                                       RelativeLayout rowLayout = (RelativeLayout)ViewFinder.findChildView(view, 2131363158);
                                       if (rowLayout != null) {
                                          id = 2131363159;
                                          if ((RelativeLayout)ViewFinder.findChildView(view, 2131363159) != null) {
                                             id = 2131363160;
                                             LinearLayout containerLayout = (LinearLayout)ViewFinder.findChildView(view, 2131363160);
                                             if (containerLayout != null) {
                                                id = 2131363208;
                                                if ((RelativeLayout)ViewFinder.findChildView(view, 2131363208) != null) {
                                                   id = 2131363214;
                                                   if ((RelativeLayout)ViewFinder.findChildView(view, 2131363214) != null) {
                                                      id = 2131363287;
                                                      ImageView leftImage = (ImageView)ViewFinder.findChildView(view, 2131363287);
                                                      if (leftImage != null) {
                                                         id = 2131363288;
                                                         ImageView rightImage = (ImageView)ViewFinder.findChildView(view, 2131363288);
                                                         if (rightImage != null) {
                                                            id = 2131363289;
                                                            RelativeLayout firstPanel = (RelativeLayout)ViewFinder.findChildView(view, 2131363289);
                                                            if (firstPanel != null) {
                                                               id = 2131363290;
                                                               if ((RelativeLayout)ViewFinder.findChildView(view, 2131363290) != null) {
                                                                  id = 2131363291;
                                                                  if ((ImageView)ViewFinder.findChildView(view, 2131363291) != null) {
                                                                     id = 2131363292;
                                                                     if ((ImageView)ViewFinder.findChildView(view, 2131363292) != null) {
                                                                        id = 2131363293;
                                                                        TextView captionView = (TextView)ViewFinder.findChildView(view, 2131363293);
                                                                        if (captionView != null) {
                                                                           id = 2131363297;
                                                                           // The lookups here are not in ascending id order.
                                                                           // The error names the first absent view in this
                                                                           // chain's order, not the lowest missing id.
                                                                           TextView extraView = (TextView)ViewFinder.findChildView(view, 2131363297);
                                                                           if (extraView != null) {
                                                                              id = 2131363294;
                                                                              RelativeLayout secondPanel = (RelativeLayout)ViewFinder.findChildView(view, 2131363294);
                                                                              if (secondPanel != null) {
                                                                                 id = 2131363295;
                                                                                 ImageView panelImageOne = (ImageView)ViewFinder.findChildView(view, 2131363295);
                                                                                 if (panelImageOne != null) {
                                                                                    id = 2131363296;
                                                                                    ImageView panelImageTwo = (ImageView)ViewFinder.findChildView(view, 2131363296);
                                                                                    if (panelImageTwo != null) {
                                                                                       id = 2131363427;
                                                                                       TextView labelOne = (TextView)ViewFinder.findChildView(view, 2131363427);
                                                                                       if (labelOne != null) {
                                                                                          id = 2131363428;
                                                                                          TextView labelTwo = (TextView)ViewFinder.findChildView(view, 2131363428);
                                                                                          if (labelTwo != null) {
                                                                                             id = 2131363982;
                                                                                             if ((TextView)ViewFinder.findChildView(view, 2131363982) != null) {
                                                                                                id = 2131364043;
                                                                                                if ((TextView)ViewFinder.findChildView(view, 2131364043) != null) {
                                                                                                   id = 2131364051;
                                                                                                   TextView labelThree = (TextView)ViewFinder.findChildView(view, 2131364051);
                                                                                                   if (labelThree != null) {
                                                                                                      // This fills the third constructor. titleView,
                                                                                                      // subtitleView and iconView go to the matching
                                                                                                      // fields, and secondIcon goes to editTextThree.
                                                                                                      // rowLayout goes to checkBox, the two panels to
                                                                                                      // editTextOne and editTextTwo, and the panel and
                                                                                                      // side images to editTextFour, editTextFive,
                                                                                                      // editTextSix and scrollView. labelOne, labelTwo and
                                                                                                      // labelThree go to spinner, refreshLayout and
                                                                                                      // toolbar. The root is cast to RelativeLayout.
                                                                                                      return new ScreenBinding((RelativeLayout)view, titleView, subtitleView, iconView, secondIcon, detailView, descriptionView, rowLayout, containerLayout, leftImage, rightImage, firstPanel, captionView, extraView, secondPanel, panelImageOne, panelImageTwo, labelOne, labelTwo, labelThree);
                                                                                                   }
                                                                                                }
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a failed lookup. The resource name of id is put into the message, so
      // one missing view in a layout change is reported by name.
      String missing = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missing));
   }

   /**
    * Takes its views in a different order and with different types: captionText receives a
    * RecyclerView, extraBinding a ShimmerCardBinding, spinner a Spinner, and scrollView an
    * AppCompatTextView. root receives the RelativeLayout parameter.
    */
   public ScreenBinding(FrameLayout layout, MaterialCheckBox subtitleText, EditText detailText, View descriptionText, ImageView icon, ImageView editTextThree, ImageView editTextFour, ImageView editTextFive, ImageView editTextSix, LinearLayout container, RecyclerView captionText, RelativeLayout root, RelativeLayout checkBox, ShimmerCardBinding extraBinding, RelativeLayout editTextOne, RelativeLayout editTextTwo, Spinner spinner, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, TextView titleText, AppCompatTextView scrollView) {
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.descriptionText = descriptionText;
      this.icon = icon;
      this.editTextThree = editTextThree;
      this.editTextFour = editTextFour;
      this.editTextFive = editTextFive;
      this.editTextSix = editTextSix;
      this.container = container;
      this.captionText = captionText;
      this.root = root;
      this.checkBox = checkBox;
      this.extraBinding = extraBinding;
      this.editTextOne = editTextOne;
      this.editTextTwo = editTextTwo;
      this.spinner = spinner;
      this.refreshLayout = refreshLayout;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.scrollView = scrollView;
   }

   /**
    * The constructor that inflate calls; most slots get RelativeLayouts, ImageViews or TextViews
    * rather than the kinds their names suggest.
    */
   public ScreenBinding(RelativeLayout root, TextView titleText, TextView subtitleText, ImageView icon, ImageView editTextThree, TextView detailText, TextView descriptionText, RelativeLayout checkBox, LinearLayout container, ImageView editTextFour, ImageView editTextFive, RelativeLayout editTextOne, TextView captionText, TextView extraBinding, RelativeLayout editTextTwo, ImageView editTextSix, ImageView scrollView, TextView spinner, TextView refreshLayout, TextView toolbar) {
      this.root = root;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.icon = icon;
      this.editTextThree = editTextThree;
      this.detailText = detailText;
      this.descriptionText = descriptionText;
      this.checkBox = checkBox;
      this.container = container;
      this.editTextFour = editTextFour;
      this.editTextFive = editTextFive;
      this.editTextOne = editTextOne;
      this.captionText = captionText;
      this.extraBinding = extraBinding;
      this.editTextTwo = editTextTwo;
      this.editTextSix = editTextSix;
      this.scrollView = scrollView;
      this.spinner = spinner;
      this.refreshLayout = refreshLayout;
      this.toolbar = toolbar;
   }

   /** The label that lists the chosen social links; the spinner row shows them. */
   public TextView getSelectedItemsText() {
      // The cast works for bindings from the first and third constructors, which both store a
      // TextView in spinner. A binding from the second constructor holds a Spinner there, and for
      // it this cast throws ClassCastException.
      return (TextView) spinner;
   }

   /**
    * The profile edit form (layout 0x7f0d0061) in the shape MyProfileEditFragment reads: the first
    * constructor, whose six EditTexts, Button, ScrollView and TextViews the fragment casts to.
    * inflate above fills the third constructor (RelativeLayouts and ImageViews in those fields).
    */
   public static ScreenBinding inflateEditForm(LayoutInflater inflater, ViewGroup parent) {
      // Inflates the same layout resource as inflate, with attachToRoot false, but casts the root
      // to FrameLayout.
      View v = inflater.inflate(2131558497, parent, false);
      // Java infers each findViewById result type from the parameter it fills, so each view with
      // these ids must be of that type or construction fails with ClassCastException. An id the
      // layout lacks yields null in its field without any error. mpe_social_links lands in
      // spinner, which getSelectedItemsText returns.
      return new ScreenBinding((FrameLayout) v, v.findViewById(R.id.mpe_save), v.findViewById(R.id.mpe_fax),
            v.findViewById(R.id.mpe_alternate_email), v.findViewById(R.id.mpe_email), v.findViewById(R.id.mpe_mobile),
            v.findViewById(R.id.mpe_name), v.findViewById(R.id.mpe_telephone), v.findViewById(R.id.mpe_back),
            v.findViewById(R.id.mpe_social_fields), v.findViewById(R.id.mpe_scroll), v.findViewById(R.id.mpe_email_label),
            v.findViewById(R.id.mpe_hos_type), v.findViewById(R.id.mpe_hos_type_label), v.findViewById(R.id.mpe_mobile_label),
            v.findViewById(R.id.mpe_name_label), v.findViewById(R.id.mpe_respondent_type), v.findViewById(R.id.mpe_social_links),
            v.findViewById(R.id.mpe_check_links), v.findViewById(R.id.mpe_more_links));
   }
}
