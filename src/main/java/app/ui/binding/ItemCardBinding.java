/*
 * Gathers the views of several inflated layouts into one holder of untyped fields, and also acts
 * as the builder that assembles a TransportEvent. Each static factory inflates a layout, finds
 * child views and writes them into the Object fields. Which view lands in which field differs from
 * factory to factory, so a caller must cast each field to what its factory stored. The four
 * factories that use numeric ids check every lookup in a fixed order and throw, naming the first
 * absent view. The others call findViewById and leave absent views null. As a builder, callers set
 * fields to transport values, putMetadata fills the map in imageTwo, and build checks the five
 * required ones.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;

import transport.PayloadData;
import transport.TransportEvent;
import util.Strings;
import views.ViewFinder;

// Holds the views of several layouts and also serves as the builder of a TransportEvent.
public final class ItemCardBinding {
   /**
    * build reads the fields as follows: rootView is the transport name (String), cardOne an
    * Integer, cardTwo the PayloadData payload, headerBinding the event millis and imageOne the
    * uptime millis (both Long), imageTwo the metadata HashMap, footerBinding an Integer,
    * subtitleText a String, and detailText and titleText byte arrays. The layout factories put
    * views into these same fields, so calling build or putMetadata on a factory-made instance
    * fails with ClassCastException on the first cast that meets a view.
    */
   public Object rootView;
   public Object cardOne;
   public Object cardTwo;
   /**
    * inflateWithParent stores an IncludedLayoutBinding here; the other factories store a plain
    * view, such as an EditText or a LinearLayout.
    */
   public Object headerBinding;
   public Object footerBinding;
   public Object imageOne;
   /**
    * In the builder role this is the metadata map: putMetadata and build both cast it to HashMap,
    * so it must be set to one before either is used.
    */
   public Object imageTwo;
   public Object titleText;
   public Object subtitleText;
   public Object detailText;

   /**
    * The parameters match the fields one-to-one in declaration order. inflateWithParent calls this
    * only after every lookup has passed its null check, so no argument is null on that path.
    */
   public ItemCardBinding(RelativeLayout rootView, MaterialCardView cardOneView, MaterialCardView cardTwoView, Object headerBinding, Object footerBinding, ImageView imageOneView, ImageView imageTwoView, TextView titleView, TextView subtitleView, TextView detailView) {
      this.rootView = rootView;
      this.cardOne = cardOneView;
      this.cardTwo = cardTwoView;
      this.headerBinding = headerBinding;
      this.footerBinding = footerBinding;
      this.imageOne = imageOneView;
      this.imageTwo = imageTwoView;
      this.titleText = titleView;
      this.subtitleText = subtitleView;
      this.detailText = detailView;
   }

   /**
    * Binds a layout inflated against a parent. Each lookup must succeed before the next one runs,
    * and the views kept are the two cards, the two included sections wrapped as bindings, two
    * images and three texts.
    */
   public static ItemCardBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent) {
      // Passing the parent with attachToRoot false lets the inflater build the root's LayoutParams
      // from the parent without adding the view to it; attaching the view is left to the caller.
      View inflated = inflater.inflate(2131558489, parent, false);
      // id is reassigned just before each lookup. When a lookup returns null, control drops out of
      // the nested ifs with id still holding the view that was absent, and the error below reports
      // that view.
      int id = 2131362037;
      MaterialCardView cardOne = (MaterialCardView)ViewFinder.findChildView(inflated, 2131362037);
      if (cardOne != null) {
         id = 2131362039;
         MaterialCardView cardTwo = (MaterialCardView)ViewFinder.findChildView(inflated, 2131362039);
         if (cardTwo != null) {
            id = 2131362454;
            View containerView = ViewFinder.findChildView(inflated, 2131362454);
            if (containerView != null) {
               // The section view is handed to IncludedLayoutBinding.bind, and the resulting
               // binding object, not the raw view, is what ends up in headerBinding; the same
               // happens for footerBinding just below.
               IncludedLayoutBinding headerSection = IncludedLayoutBinding.bind(containerView);
               id = 2131362456;
               View detailContainer = ViewFinder.findChildView(inflated, 2131362456);
               if (detailContainer != null) {
                  IncludedLayoutBinding footerSection = IncludedLayoutBinding.bind(detailContainer);
                  id = 2131362591;
                  // This view is checked for presence only and is not kept. The same holds for the
                  // three layouts checked further down this chain.
                  if ((ImageView)ViewFinder.findChildView(inflated, 2131362591) != null) {
                     ImageView imageFourView;
                     id = 2131362610;
                     // Despite the local names, imageFive is stored in imageOne and imageFourView
                     // in imageTwo by the constructor call below.
                     ImageView imageFive = (ImageView)ViewFinder.findChildView(inflated, 2131362610);
                     if (imageFive != null) {
                        id = 2131362611;
                        imageFourView = (ImageView)ViewFinder.findChildView(inflated, 2131362611);
                        if (imageFourView != null) {
                           id = 2131363187;
                           if ((RelativeLayout)ViewFinder.findChildView(inflated, 2131363187) != null) {
                              id = 2131363190;
                              if ((RelativeLayout)ViewFinder.findChildView(inflated, 2131363190) != null) {
                                 id = 2131363224;
                                 if ((LinearLayout)ViewFinder.findChildView(inflated, 2131363224) != null) {
                                    id = 2131363983;
                                    TextView title = (TextView)ViewFinder.findChildView(inflated, 2131363983);
                                    if (title != null) {
                                       id = 2131364044;
                                       TextView subtitle = (TextView)ViewFinder.findChildView(inflated, 2131364044);
                                       if (subtitle != null) {
                                          id = 2131364051;
                                          TextView detail = (TextView)ViewFinder.findChildView(inflated, 2131364051);
                                          if (detail != null) {
                                             // The inflated root is cast to RelativeLayout, so
                                             // this factory requires the layout's root to be one;
                                             // any other root type throws ClassCastException here.
                                             return new ItemCardBinding((RelativeLayout)inflated, cardOne, cardTwo, headerSection, footerSection, imageFive, imageFourView, title, subtitle, detail);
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

      // Reached only when some lookup returned null. getResourceName turns the last assigned id
      // into its resource entry name for the message. For example, if the first card is absent, id
      // still holds its starting value and the exception names that card. Throwing here means a
      // half-bound layout never reaches callers.
      String missing = inflated.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missing));
   }

   /**
    * Binds a layout inflated with a null parent, so the root gets no LayoutParams derived from a
    * parent. Every lookup in the chain is required, but several views are only checked and then
    * discarded.
    */
   public static ItemCardBinding inflateDefault(LayoutInflater inflater) {
      View inflated = inflater.inflate(2131558475, (ViewGroup)null, false);
      int id = 2131362064;
      RelativeLayout cardOneLayout = (RelativeLayout)ViewFinder.findChildView(inflated, 2131362064);
      if (cardOneLayout != null) {
         id = 2131362068;
         // Checked for presence only; like the other bare checks in this chain, the view itself is
         // dropped.
         if ((LinearLayout)ViewFinder.findChildView(inflated, 2131362068) != null) {
            id = 2131362114;
            if ((RelativeLayout)ViewFinder.findChildView(inflated, 2131362114) != null) {
               id = 2131362136;
               RelativeLayout cardTwoLayout = (RelativeLayout)ViewFinder.findChildView(inflated, 2131362136);
               if (cardTwoLayout != null) {
                  id = 2131362250;
                  EditText headerEdit = (EditText)ViewFinder.findChildView(inflated, 2131362250);
                  if (headerEdit != null) {
                     id = 2131362446;
                     if ((LinearLayout)ViewFinder.findChildView(inflated, 2131362446) != null) {
                        id = 2131362469;
                        ImageView imageOneView = (ImageView)ViewFinder.findChildView(inflated, 2131362469);
                        if (imageOneView != null) {
                           id = 2131362483;
                           ImageView imageTwoView = (ImageView)ViewFinder.findChildView(inflated, 2131362483);
                           if (imageTwoView != null) {
                              id = 2131362558;
                              if ((ImageView)ViewFinder.findChildView(inflated, 2131362558) != null) {
                                 id = 2131362608;
                                 ImageView footerImage = (ImageView)ViewFinder.findChildView(inflated, 2131362608);
                                 if (footerImage != null) {
                                    id = 2131362609;
                                    ImageView subtitleImage = (ImageView)ViewFinder.findChildView(inflated, 2131362609);
                                    if (subtitleImage != null) {
                                       id = 2131362972;
                                       if ((RelativeLayout)ViewFinder.findChildView(inflated, 2131362972) != null) {
                                          id = 2131363167;
                                          RecyclerView listView = (RecyclerView)ViewFinder.findChildView(inflated, 2131363167);
                                          if (listView != null) {
                                             id = 2131363285;
                                             if ((RelativeLayout)ViewFinder.findChildView(inflated, 2131363285) != null) {
                                                id = 2131363286;
                                                if ((TextView)ViewFinder.findChildView(inflated, 2131363286) != null) {
                                                   id = 2131363873;
                                                   if ((TextView)ViewFinder.findChildView(inflated, 2131363873) != null) {
                                                      id = 2131363876;
                                                      if ((TextView)ViewFinder.findChildView(inflated, 2131363876) != null) {
                                                         id = 2131364094;
                                                         if ((TextView)ViewFinder.findChildView(inflated, 2131364094) != null) {
                                                            id = 2131364113;
                                                            TextView titleView = (TextView)ViewFinder.findChildView(inflated, 2131364113);
                                                            if (titleView != null) {
                                                               RelativeLayout rootLayout = (RelativeLayout)inflated;
                                                               // The no-argument constructor is used because these
                                                               // views (RelativeLayout cards, an EditText and a
                                                               // RecyclerView) do not fit the parameter types of
                                                               // the ten-argument constructor. The fields are
                                                               // therefore filled one at a time.
                                                               ItemCardBinding binding = new ItemCardBinding();
                                                               binding.rootView = rootLayout;
                                                               binding.cardOne = cardOneLayout;
                                                               binding.cardTwo = cardTwoLayout;
                                                               binding.headerBinding = headerEdit;
                                                               binding.imageOne = imageOneView;
                                                               binding.imageTwo = imageTwoView;
                                                               // footerBinding, subtitleText and detailText receive
                                                               // two ImageViews and the RecyclerView here. Code
                                                               // reading this binding must cast those fields to
                                                               // these types rather than by what their names
                                                               // suggest.
                                                               binding.footerBinding = footerImage;
                                                               binding.subtitleText = subtitleImage;
                                                               binding.detailText = listView;
                                                               binding.titleText = titleView;
                                                               return binding;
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

      // This is the same error path as in inflateWithParent: the message names the first view in
      // this lookup order that was missing.
      String missing = inflated.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missing));
   }

   /**
    * Binds a layout whose root is a LinearLayout with two buttons, an EditText, an icon, a row, a
    * content layout and labels. Each lookup is checked in order, the same way as in the other
    * numeric-id factories.
    */
   public static ItemCardBinding inflateButtons(LayoutInflater inflater) {
      View inflated = inflater.inflate(2131558531, (ViewGroup)null, false);
      int id = 2131361959;
      Button okButton = (Button)ViewFinder.findChildView(inflated, 2131361959);
      if (okButton != null) {
         id = 2131361991;
         Button cancelButton = (Button)ViewFinder.findChildView(inflated, 2131361991);
         if (cancelButton != null) {
            id = 2131362247;
            EditText detailView = (EditText)ViewFinder.findChildView(inflated, 2131362247);
            if (detailView != null) {
               id = 2131362498;
               ImageView iconView = (ImageView)ViewFinder.findChildView(inflated, 2131362498);
               if (iconView != null) {
                  id = 2131362727;
                  LinearLayout rowLayout = (LinearLayout)ViewFinder.findChildView(inflated, 2131362727);
                  if (rowLayout != null) {
                     id = 2131363204;
                     RelativeLayout contentLayout = (RelativeLayout)ViewFinder.findChildView(inflated, 2131363204);
                     if (contentLayout != null) {
                        id = 2131363611;
                        // This text view is checked for presence only and is not stored.
                        if ((TextView)ViewFinder.findChildView(inflated, 2131363611) != null) {
                           id = 2131363767;
                           TextView labelLeft = (TextView)ViewFinder.findChildView(inflated, 2131363767);
                           if (labelLeft != null) {
                              id = 2131363769;
                              TextView labelRight = (TextView)ViewFinder.findChildView(inflated, 2131363769);
                              if (labelRight != null) {
                                 id = 2131364113;
                                 TextView labelText = (TextView)ViewFinder.findChildView(inflated, 2131364113);
                                 if (labelText != null) {
                                    // The inflated root is cast to LinearLayout and kept in
                                    // cardOne, while rootView receives the inner content
                                    // RelativeLayout. For this binding, rootView is therefore not
                                    // the view to attach or display. The two buttons go to cardTwo
                                    // and imageTwo.
                                    LinearLayout rootLayout = (LinearLayout)inflated;
                                    ItemCardBinding binding = new ItemCardBinding();
                                    binding.cardOne = rootLayout;
                                    binding.cardTwo = okButton;
                                    binding.imageTwo = cancelButton;
                                    binding.headerBinding = detailView;
                                    binding.imageOne = iconView;
                                    binding.footerBinding = rowLayout;
                                    binding.rootView = contentLayout;
                                    binding.titleText = labelLeft;
                                    binding.subtitleText = labelRight;
                                    binding.detailText = labelText;
                                    return binding;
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

      String missing = inflated.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missing));
   }

   /**
    * Binds another layout with a LinearLayout root and three buttons. Here rootView does hold the
    * inflated root, and one image and two texts are only presence checks.
    */
   public static ItemCardBinding inflateActions(LayoutInflater inflater) {
      View inflated = inflater.inflate(2131558532, (ViewGroup)null, false);
      int id = 2131361959;
      Button buttonLeft = (Button)ViewFinder.findChildView(inflated, 2131361959);
      if (buttonLeft != null) {
         id = 2131361975;
         TextView labelTop = (TextView)ViewFinder.findChildView(inflated, 2131361975);
         if (labelTop != null) {
            id = 2131361993;
            Button buttonRight = (Button)ViewFinder.findChildView(inflated, 2131361993);
            if (buttonRight != null) {
               id = 2131362013;
               Button buttonBottom = (Button)ViewFinder.findChildView(inflated, 2131362013);
               if (buttonBottom != null) {
                  id = 2131362495;
                  ImageView iconView = (ImageView)ViewFinder.findChildView(inflated, 2131362495);
                  if (iconView != null) {
                     id = 2131362554;
                     if ((ImageView)ViewFinder.findChildView(inflated, 2131362554) != null) {
                        id = 2131362731;
                        LinearLayout rowTop = (LinearLayout)ViewFinder.findChildView(inflated, 2131362731);
                        if (rowTop != null) {
                           id = 2131362732;
                           LinearLayout rowBottom = (LinearLayout)ViewFinder.findChildView(inflated, 2131362732);
                           if (rowBottom != null) {
                              id = 2131363485;
                              EditText editText = (EditText)ViewFinder.findChildView(inflated, 2131363485);
                              if (editText != null) {
                                 id = 2131363711;
                                 if ((TextView)ViewFinder.findChildView(inflated, 2131363711) != null) {
                                    id = 2131363712;
                                    if ((TextView)ViewFinder.findChildView(inflated, 2131363712) != null) {
                                       id = 2131363731;
                                       TextView labelBottom = (TextView)ViewFinder.findChildView(inflated, 2131363731);
                                       if (labelBottom != null) {
                                          LinearLayout rootLayout = (LinearLayout)inflated;
                                          ItemCardBinding binding = new ItemCardBinding();
                                          // titleText holds the label found near the start of the
                                          // chain and detailText the last one. subtitleText holds
                                          // the second LinearLayout row, not a text view.
                                          binding.rootView = rootLayout;
                                          binding.cardOne = buttonLeft;
                                          binding.titleText = labelTop;
                                          binding.cardTwo = buttonRight;
                                          binding.imageTwo = buttonBottom;
                                          binding.imageOne = iconView;
                                          binding.footerBinding = rowTop;
                                          binding.subtitleText = rowBottom;
                                          binding.headerBinding = editText;
                                          binding.detailText = labelBottom;
                                          return binding;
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

      String missing = inflated.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missing));
   }

   /**
    * Adds one entry to the metadata map held in imageTwo. The map must already have been set,
    * because this method never creates it.
    */
   public void putMetadata(String key, String value) {
      HashMap<String, String> metadata = (HashMap)this.imageTwo;
      // A null map means the metadata map was never supplied, so adding fails fast with
      // IllegalStateException. Putting an existing key replaces its value, as HashMap.put does.
      if (metadata != null) {
         metadata.put(key, value);
      } else {
         throw new IllegalStateException("Property \"autoMetadata\" has not been set");
      }
   }

   /**
    * Validates the five required builder fields and reports every missing one at once, not just
    * the first. The other five fields may be null and are passed through unchanged.
    */
   public TransportEvent build() {
      String missing;
      // Each missing name is appended with a leading space. Starting from either the first name or
      // the empty string lets the later checks append without treating the first entry specially.
      if ((String)this.rootView == null) {
         missing = " transportName";
      } else {
         missing = "";
      }

      if ((PayloadData)this.cardTwo == null) {
         missing = missing.concat(" encodedPayload");
      }

      if ((Long)this.headerBinding == null) {
         missing = Strings.concat(missing, " eventMillis");
      }

      if ((Long)this.imageOne == null) {
         missing = Strings.concat(missing, " uptimeMillis");
      }

      if ((HashMap)this.imageTwo == null) {
         missing = Strings.concat(missing, " autoMetadata");
      }

      // The message is non-empty only if some required field was null. For example, a null
      // transport name and a null uptime produce "Missing required properties: transportName
      // uptimeMillis".
      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:".concat(missing));
      } else {
         // Arguments are taken from the fields in the order the TransportEvent constructor
         // expects. A field holding a view from a layout factory makes its cast throw
         // ClassCastException here.
         return new TransportEvent((String)this.rootView, (Integer)this.cardOne, (PayloadData)this.cardTwo, (Long)this.headerBinding, (Long)this.imageOne, (HashMap)this.imageTwo, (Integer)this.footerBinding, (String)this.subtitleText, (byte[])this.detailText, (byte[])this.titleText);
      }
   }

   /**
    * Every field starts null. The factories that assign fields one by one, and any builder-style
    * use, start from this constructor.
    */
   public ItemCardBinding() {
   }

   /** The wishlist comment form's progress bar; null in the other layouts. */
   public Object progressBar;
   /** The product image of a wishlist product row; set only by inflateWishProduct. */
   public Object productImage;

   /**
    * A product row of a wishlist folder (wishlist_product_item), for WishListProductViewHolder:
    * rootView the row, headerBinding the card, productImage, subtitleText the name, detailText,
    * footerBinding the minimum order, titleText the comment action, imageTwo share, imageOne the
    * selection tick and cardOne the enquiry button.
    */
   public static ItemCardBinding inflateWishProduct(LayoutInflater inflater, ViewGroup parent) {
      // Unlike the numeric-id factories, nothing here is checked. findViewById returns null for an
      // id the layout lacks, so a missing view only shows up when a caller uses that field.
      View view = inflater.inflate(com.raldarel.melsalia.R.layout.wishlist_product_item, parent, false);
      ItemCardBinding binding = new ItemCardBinding();
      // For this binding, rootView holds the inflated row itself; in the dialog factory below,
      // cardOne holds the root instead.
      binding.rootView = view;
      binding.headerBinding = view.findViewById(com.raldarel.melsalia.R.id.wpi_card);
      binding.productImage = view.findViewById(com.raldarel.melsalia.R.id.wpi_image);
      binding.subtitleText = view.findViewById(com.raldarel.melsalia.R.id.wpi_name);
      binding.detailText = view.findViewById(com.raldarel.melsalia.R.id.wpi_detail);
      binding.footerBinding = view.findViewById(com.raldarel.melsalia.R.id.wpi_min_order);
      binding.titleText = view.findViewById(com.raldarel.melsalia.R.id.wpi_comment);
      binding.imageTwo = view.findViewById(com.raldarel.melsalia.R.id.wpi_share);
      binding.imageOne = view.findViewById(com.raldarel.melsalia.R.id.wpi_tick);
      binding.cardOne = view.findViewById(com.raldarel.melsalia.R.id.wpi_enquiry);
      return binding;
   }

   // The quotation row of an RFQ (MultiTypeAdapter mode 10 fills these one by one): the row, its
   // clickable container, the company logo and the texts (the company name is companyNameText
   // below).
   public Object root;
   public Object container;
   public Object logoImage;
   public Object ratingText;
   public Object minOrderText;
   public Object postedDateText;
   public Object productNameText;
   public Object priceText;
   public Object quoteCodeText;

   // The company home page (CompanyHomeFragment variant 0) fills these through the no-argument
   // constructor.
   public MaterialCardView quickDetailsCard;
   public ImageView companyLogo;
   public ImageView secondaryIcon;
   public ImageView actionIcon;
   public LinearLayout quickDetailsLayout;
   public RecyclerView quickDetailsList;
   public RecyclerView bannerList;
   public TextView companyNameText;
   public TextView connectCountText;
   public TextView ratingCountText;

   /**
    * The wishlist's new/rename list dialog (dialog_wishlist_name), for MyWishListActivity:
    * cardOne the dialog's content, detailText its title, titleText the current name, headerBinding
    * the name field, subtitleText its error line, rootView the delete row and footerBinding delete,
    * imageOne create, imageTwo and cardTwo the two close controls.
    */
   public static ItemCardBinding inflate(LayoutInflater inflater) {
      // Inflated with a null parent, so the root's layout attributes are not turned into
      // LayoutParams at this point. As in inflateWishProduct, lookups are not null-checked.
      View view = inflater.inflate(com.raldarel.melsalia.R.layout.dialog_wishlist_name, null, false);
      ItemCardBinding binding = new ItemCardBinding();
      // cardOne holds the dialog's root here, while rootView holds only the delete row inside it.
      binding.cardOne = view;
      binding.detailText = view.findViewById(com.raldarel.melsalia.R.id.wln_title);
      binding.titleText = view.findViewById(com.raldarel.melsalia.R.id.wln_current_name);
      binding.headerBinding = view.findViewById(com.raldarel.melsalia.R.id.wln_name);
      binding.subtitleText = view.findViewById(com.raldarel.melsalia.R.id.wln_error);
      binding.rootView = view.findViewById(com.raldarel.melsalia.R.id.wln_delete_row);
      binding.footerBinding = view.findViewById(com.raldarel.melsalia.R.id.wln_delete);
      binding.imageOne = view.findViewById(com.raldarel.melsalia.R.id.wln_create);
      binding.imageTwo = view.findViewById(com.raldarel.melsalia.R.id.wln_close);
      binding.cardTwo = view.findViewById(com.raldarel.melsalia.R.id.wln_cancel);
      return binding;
   }

   // Settings' reason sheet (dialog_settings_reason_edit), filled by inflateReasonSheet.
   public LinearLayout doneLayout;
   public LinearLayout titleLayout;
   public EditText edtSubTitle;
   public ImageView close;
   public ImageView imageContact;
   public Button cancel;
   public Button done;

   /**
    * Settings' reason sheet, for SettingsDialogClickListener kind 2. Besides the named views, the
    * fields the sheet's shared listeners read are set as they expect: headerBinding the reason
    * field, footerBinding the cancel/done row and subtitleText the title row (EditToggleClickListener,
    * TextChangeListener kinds 0 and 1); root and rootView hold the sheet's root and titleText its title.
    */
   public static ItemCardBinding inflateReasonSheet(LayoutInflater inflater) {
      View view = inflater.inflate(com.raldarel.melsalia.R.layout.dialog_settings_reason_edit, null, false);
      ItemCardBinding binding = new ItemCardBinding();
      // root and rootView refer to the same view object, so either can be used as the sheet's
      // root.
      binding.root = view;
      binding.rootView = view;
      binding.close = view.findViewById(com.raldarel.melsalia.R.id.sre_close);
      binding.titleLayout = view.findViewById(com.raldarel.melsalia.R.id.sre_title_layout);
      binding.titleText = view.findViewById(com.raldarel.melsalia.R.id.sre_title);
      binding.imageContact = view.findViewById(com.raldarel.melsalia.R.id.sre_edit);
      binding.edtSubTitle = view.findViewById(com.raldarel.melsalia.R.id.sre_subtitle);
      binding.doneLayout = view.findViewById(com.raldarel.melsalia.R.id.sre_done_layout);
      binding.cancel = view.findViewById(com.raldarel.melsalia.R.id.sre_cancel);
      binding.done = view.findViewById(com.raldarel.melsalia.R.id.sre_done);
      // These aliases copy fields assigned above, so they must stay after the lookups; placed
      // earlier, they would copy null. Each alias and its named field point to the same view
      // instance.
      binding.headerBinding = binding.edtSubTitle;
      binding.footerBinding = binding.doneLayout;
      binding.subtitleText = binding.titleLayout;
      return binding;
   }
}
