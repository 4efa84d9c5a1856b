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
   }

   public FrameLayout getRoot() {
      return root;
   }
}
