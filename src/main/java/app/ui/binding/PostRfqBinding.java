package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of step 2 of posting an RFQ (PostRfqStep2Fragment): the RFQ details form, keywords, extra
 * items, attachments and the loader. The fragment looks each view up itself and hands them here.
 */
public final class PostRfqBinding {
   public final FrameLayout root;
   public final MaterialAutoCompleteTextView approxOrderValDropdown;
   public final AutoCompleteTextView fieldDropdown;
   public final AutoCompleteTextView currencyDropdown;
   public final AutoCompleteTextView chipInput;
   public final AutoCompleteTextView frequencyDropdown;
   public final AutoCompleteTextView sourcingTypeDropdown;
   public final AutoCompleteTextView typeDropdown;
   public final Button btnAddKeyword;
   public final Button btnAddItem;
   public final Button btnSelectDate;
   public final Button btnSubmit;
   public final CheckBox checkBox;
   public final ChipGroup chipGroup;
   public final LinearLayout contentLayout;
   public final View divider;
   public final ImageView ivAddAttachment;
   public final ImageView ivAction;
   public final ImageView ivBack;
   public final ImageView ivInfo;
   public final LinearLayout detailsLayout;
   public final LinearLayout quantityLayout;
   public final LinearLayout extraDetailsLayout;
   public final LinearLayout frequencyLayout;
   public final NestedScrollView scrollView;
   public final RecyclerView rvAttachments;
   public final RecyclerView rvItems;
   public final RelativeLayout loaderLayout;
   public final ShimmerItemBinding loaderShimmer;
   public final TextInputEditText etDetails;
   public final TextInputEditText etRemarks;
   public final TextInputEditText etPrice;
   public final TextInputEditText etQuantity;
   public final TextInputEditText etProductName;
   public final TextInputLayout tilApproxOrderVal;
   public final TextInputLayout tilCurrency;
   public final TextInputLayout tilChipInput;
   public final TextInputLayout tilFrequency;
   public final TextInputLayout tilSourcingType;
   public final TextInputLayout tilType;
   public final TextInputLayout tilField;
   public final TextInputLayout tilQuantity;
   public final TextView tvTitle;
   public final TextView tvSubtitle;
   public final TextView tvDescription;
   public final TextView tvSelectedChip;
   public final TextView tvAttachmentTitle;
   public final TextView tvQuantity;
   public final TextView tvQuantityLabel;
   public final TextView tvCategory;
   public final TextView tvType;
   public final TextView tvCurrency;
   public final TextView tvFrequency;
   public final TextView tvUnit;
   public final TextView tvUnitLabel;
   public final TextView tvSelectDate;
   public final TextView tvNote;


   // The same views under the short names the step-2 handlers read (the binding's field order:
   // b is the first view after the root, then c, d, ... z, A ... Z, a0 ...).
   public final MaterialAutoCompleteTextView b;
   public final AutoCompleteTextView c;
   public final AutoCompleteTextView d;
   public final AutoCompleteTextView f;
   public final AutoCompleteTextView g;
   public final AutoCompleteTextView h;
   public final Button l;
   public final ImageView r;
   public final LinearLayout x;
   public final TextInputEditText D;
   public final TextInputEditText E;
   public final TextInputEditText F;
   public final TextInputEditText G;
   public final TextInputEditText H;
   public final TextView Q;
   public final TextView U;
   public final TextView V;
   public final TextView X;
   public final TextView Y;
   public final TextView Z;
   public final TextView b0;
   public final TextView d0;

   public PostRfqBinding(FrameLayout root, MaterialAutoCompleteTextView approxOrderValDropdown, AutoCompleteTextView fieldDropdown, AutoCompleteTextView currencyDropdown, AutoCompleteTextView chipInput, AutoCompleteTextView frequencyDropdown, AutoCompleteTextView sourcingTypeDropdown, AutoCompleteTextView typeDropdown, Button btnAddKeyword, Button btnAddItem, Button btnSelectDate, Button btnSubmit, CheckBox checkBox, ChipGroup chipGroup, LinearLayout contentLayout, View divider, ImageView ivAddAttachment, ImageView ivAction, ImageView ivBack, ImageView ivInfo, LinearLayout detailsLayout, LinearLayout quantityLayout, LinearLayout extraDetailsLayout, LinearLayout frequencyLayout, NestedScrollView scrollView, RecyclerView rvAttachments, RecyclerView rvItems, RelativeLayout loaderLayout, ShimmerItemBinding loaderShimmer, TextInputEditText etDetails, TextInputEditText etRemarks, TextInputEditText etPrice, TextInputEditText etQuantity, TextInputEditText etProductName, TextInputLayout tilApproxOrderVal, TextInputLayout tilCurrency, TextInputLayout tilChipInput, TextInputLayout tilFrequency, TextInputLayout tilSourcingType, TextInputLayout tilType, TextInputLayout tilField, TextInputLayout tilQuantity, TextView tvTitle, TextView tvSubtitle, TextView tvDescription, TextView tvSelectedChip, TextView tvAttachmentTitle, TextView tvQuantity, TextView tvQuantityLabel, TextView tvCategory, TextView tvType, TextView tvCurrency, TextView tvFrequency, TextView tvUnit, TextView tvUnitLabel, TextView tvSelectDate, TextView tvNote) {
      this.root = root;
      this.approxOrderValDropdown = approxOrderValDropdown;
      this.fieldDropdown = fieldDropdown;
      this.currencyDropdown = currencyDropdown;
      this.chipInput = chipInput;
      this.frequencyDropdown = frequencyDropdown;
      this.sourcingTypeDropdown = sourcingTypeDropdown;
      this.typeDropdown = typeDropdown;
      this.btnAddKeyword = btnAddKeyword;
      this.btnAddItem = btnAddItem;
      this.btnSelectDate = btnSelectDate;
      this.btnSubmit = btnSubmit;
      this.checkBox = checkBox;
      this.chipGroup = chipGroup;
      this.contentLayout = contentLayout;
      this.divider = divider;
      this.ivAddAttachment = ivAddAttachment;
      this.ivAction = ivAction;
      this.ivBack = ivBack;
      this.ivInfo = ivInfo;
      this.detailsLayout = detailsLayout;
      this.quantityLayout = quantityLayout;
      this.extraDetailsLayout = extraDetailsLayout;
      this.frequencyLayout = frequencyLayout;
      this.scrollView = scrollView;
      this.rvAttachments = rvAttachments;
      this.rvItems = rvItems;
      this.loaderLayout = loaderLayout;
      this.loaderShimmer = loaderShimmer;
      this.etDetails = etDetails;
      this.etRemarks = etRemarks;
      this.etPrice = etPrice;
      this.etQuantity = etQuantity;
      this.etProductName = etProductName;
      this.tilApproxOrderVal = tilApproxOrderVal;
      this.tilCurrency = tilCurrency;
      this.tilChipInput = tilChipInput;
      this.tilFrequency = tilFrequency;
      this.tilSourcingType = tilSourcingType;
      this.tilType = tilType;
      this.tilField = tilField;
      this.tilQuantity = tilQuantity;
      this.tvTitle = tvTitle;
      this.tvSubtitle = tvSubtitle;
      this.tvDescription = tvDescription;
      this.tvSelectedChip = tvSelectedChip;
      this.tvAttachmentTitle = tvAttachmentTitle;
      this.tvQuantity = tvQuantity;
      this.tvQuantityLabel = tvQuantityLabel;
      this.tvCategory = tvCategory;
      this.tvType = tvType;
      this.tvCurrency = tvCurrency;
      this.tvFrequency = tvFrequency;
      this.tvUnit = tvUnit;
      this.tvUnitLabel = tvUnitLabel;
      this.tvSelectDate = tvSelectDate;
      this.tvNote = tvNote;
      this.b = approxOrderValDropdown;
      this.c = fieldDropdown;
      this.d = currencyDropdown;
      this.f = frequencyDropdown;
      this.g = sourcingTypeDropdown;
      this.h = typeDropdown;
      this.l = btnSubmit;
      this.r = ivAction;
      this.x = frequencyLayout;
      this.D = etDetails;
      this.E = etRemarks;
      this.F = etPrice;
      this.G = etQuantity;
      this.H = etProductName;
      this.Q = tvTitle;
      this.U = tvAttachmentTitle;
      this.V = tvQuantity;
      this.X = tvCategory;
      this.Y = tvType;
      this.Z = tvCurrency;
      this.b0 = tvUnit;
      this.d0 = tvSelectDate;
   }

   public FrameLayout getRoot() {
      return root;
   }

   // The form's fields under the names the step-2 handlers read. The n-th input layout is the one
   // around the field that PostRfqTextWatcher n - 1 watches: quantity, product name, type,
   // details, approximate order value, currency and frequency.
   private static TextInputLayout layoutOf(View field) {
      android.view.ViewParent parent = field.getParent();
      while (parent != null && !(parent instanceof TextInputLayout)) {
         parent = parent.getParent();
      }
      return (TextInputLayout) parent;
   }

   public TextInputLayout getFirstInputLayout() {
      return layoutOf(etQuantity);
   }

   public TextInputLayout getSecondInputLayout() {
      return layoutOf(etProductName);
   }

   public TextInputLayout getThirdInputLayout() {
      return layoutOf(typeDropdown);
   }

   public TextInputLayout getFourthInputLayout() {
      return layoutOf(etDetails);
   }

   public TextInputLayout getFifthInputLayout() {
      return layoutOf(approxOrderValDropdown);
   }

   public TextInputLayout getSixthInputLayout() {
      return layoutOf(currencyDropdown);
   }

   public TextInputLayout getSeventhInputLayout() {
      return layoutOf(frequencyDropdown);
   }

   /** The keyword input whose suggestions become chips, and the line that lists the chips. */
   public AutoCompleteTextView getLanguageInput() {
      return chipInput;
   }

   public TextView getLanguagesText() {
      return tvSelectedChip;
   }

   /** The required-by date shown after picking it, and the line under it for a rejected date. */
   public TextView getDateText() {
      return tvSelectDate;
   }

   public TextView getDateErrorText() {
      return tvNote;
   }

   /** The picked category (its id in the tag), the icon that also opens the list, and the add-attachment icon. */
   public TextView getCategoryText() {
      return tvCategory;
   }

   public ImageView getSelectorButton() {
      return ivInfo;
   }

   public ImageView getAddAttachmentButton() {
      return ivAddAttachment;
   }

   // The step-2 form's fields under the names the click handler reads when it collects the RFQ
   // (the same views the step callback fills from the model: h units, g sourcing type, b order
   // value, d currency, E lead time, d0 valid-to date, D description, f frequency, c supplier
   // business, F packaging type).
   public AutoCompleteTextView getUnitInput() {
      return h;
   }

   public AutoCompleteTextView getSourcingTypeInput() {
      return g;
   }

   public MaterialAutoCompleteTextView getOrderValInput() {
      return b;
   }

   public AutoCompleteTextView getCurrencyInput() {
      return d;
   }

   public TextInputEditText getLeadTimeInput() {
      return E;
   }

   public TextView getValidToInput() {
      return d0;
   }

   public TextInputEditText getDescriptionInput() {
      return D;
   }

   public AutoCompleteTextView getRequiredFrequencyInput() {
      return f;
   }

   public AutoCompleteTextView getSupplierBusinessInput() {
      return c;
   }

   public TextInputEditText getPackagingTypeInput() {
      return F;
   }

   /** The layouts whose helper text shows a missing product name or unit. */
   public TextInputLayout getProductNameLayout() {
      return getSecondInputLayout();
   }

   public TextInputLayout getUnitsLayout() {
      return getThirdInputLayout();
   }

   /** The keyword input and the line listing the added keywords, as the add-item click reads them. */
   public AutoCompleteTextView getItemInput() {
      return chipInput;
   }

   public TextView getItemListText() {
      return tvSelectedChip;
   }

   /** The extra-details section and the arrow that opens and closes it. */
   public LinearLayout getExpandableSection() {
      return extraDetailsLayout;
   }

   public ImageView getExpandIcon() {
      return ivBack;
   }
   /** Step 1's category error line and tick, the valid-date tick, and the "other details" row,
    *  arrow and section (views of the same layout, looked up by name). */
   public TextView getCategoryErrorText() {
      return root.findViewById(com.raldarel.melsalia.R.id.post_rfq_category_error_text);
   }

   public ImageView getCategorySelectedView() {
      return root.findViewById(com.raldarel.melsalia.R.id.post_rfq_category_selected_view);
   }

   public ImageView getDateValidView() {
      return root.findViewById(com.raldarel.melsalia.R.id.post_rfq_date_valid_view);
   }

   public LinearLayout getActionButton() {
      return root.findViewById(com.raldarel.melsalia.R.id.post_rfq_action_button);
   }

   public ImageView getOtherIcon() {
      return root.findViewById(com.raldarel.melsalia.R.id.post_rfq_other_icon);
   }

   public LinearLayout getOtherSection() {
      return root.findViewById(com.raldarel.melsalia.R.id.post_rfq_other_section);
   }
}
