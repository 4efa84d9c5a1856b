package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Views of the success sheet shown after an enquiry or an RFQ update (InquirySuccessDialog): a
 * title, a message, an info line, three action buttons in a row, an OK button and a close icon.
 * The caller looks the views up itself and hands them here; kind only tells the callers apart.
 */
public final class DialogLayoutBinding {
   public final RelativeLayout root;
   public final Button firstActionButton;
   public final Button secondActionButton;
   public final Button thirdActionButton;
   public final Button okButton;
   public final View dividerView;
   public final ImageView closeIcon;
   public final LinearLayoutCompat actionsLayout;
   public final TextView titleText;
   public final TextView messageText;
   public final TextView infoText;
   public final int kind;

   public DialogLayoutBinding(RelativeLayout root, Button firstActionButton, Button secondActionButton,
         Button thirdActionButton, Button okButton, View dividerView, ImageView closeIcon,
         LinearLayoutCompat actionsLayout, TextView titleText, TextView messageText, TextView infoText, int kind) {
      this.root = root;
      this.firstActionButton = firstActionButton;
      this.secondActionButton = secondActionButton;
      this.thirdActionButton = thirdActionButton;
      this.okButton = okButton;
      this.dividerView = dividerView;
      this.closeIcon = closeIcon;
      this.actionsLayout = actionsLayout;
      this.titleText = titleText;
      this.messageText = messageText;
      this.infoText = infoText;
      this.kind = kind;
   }

   public RelativeLayout getRoot() {
      return root;
   }
}
