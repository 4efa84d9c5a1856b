/*
 * Handles taps on the two link buttons of a wishlist sharing dialog. The mode chosen at
 * construction sets which link is shown. Each click disables the tapped button for 3000 ms and
 * sets the description text. It then writes a fixed invite prefix plus the list's view or edit
 * token into linkText. Finally it swaps the background and text colours, so the chosen button
 * looks active and the other looks inactive. linkText is what the share listener later reads, so
 * the last button tapped decides which link gets shared.
 */
package app.listeners;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldarel.melsalia.R;
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity;

import java.util.ArrayList;

import databinding.ContactSupplierDialogBinding;
import app.models.ProductGroup;
import app.network.DelayedViewAction;
import app.logging.ErrorLogger;

public final class WishListEditLinkClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so a given instance always acts as the same one of the two buttons.
     */
    public final int mode;
    public final ContactSupplierDialogBinding binding;
    public final ProductGroup wishList;

    public WishListEditLinkClickListener(ContactSupplierDialogBinding binding, ProductGroup group, int i) {
        this.mode = i;
        this.binding = binding;
        this.wishList = group;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ProductGroup wishList = this.wishList;
        ContactSupplierDialogBinding binding = this.binding;
        // Mode 0 shows the view-only link, any other mode the edit link.
        switch (i) {
            case 0:
                ArrayList viewModeLists = MyWishListActivity.folderList;
                TextView editLinkButton = (TextView) binding.viewLinkButton;
                try {
                    editLinkButton.setEnabled(false);
                    // A DelayedViewAction for the button is posted to the main looper to run after
                    // 3000 ms. If disabling or posting throws, the error is logged and the rest of
                    // the click still runs.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewAction(editLinkButton, 0), 3000L);
                } catch (Exception e) {
                    ErrorLogger.logError(e, "DisplayUtils_Mvk$123", "disableForSomeTime");
                }
                ((TextView) binding.descriptionText).setText("Anyone with a link can view your list without making edits");
                // The token is appended to a fixed prefix, and Java string concatenation turns a
                // null token into the text null.
                String viewLink = "https://examplemart.example/wishlist-invite/" + wishList.getViewLink();
                ((TextView) binding.linkText).setText(viewLink);
                // Active styling is blue text on floating_button_drawable, and the other button
                // gets grey text on floating_button_drawable_1.
                editLinkButton.setBackgroundResource(R.drawable.floating_button_drawable);
                editLinkButton.setTextColor(Color.parseColor("#017DB9"));
                int parseColor = Color.parseColor("#606060");
                TextView editLinkButton2 = (TextView) binding.editLinkButton;
                editLinkButton2.setTextColor(parseColor);
                editLinkButton2.setBackgroundResource(R.drawable.floating_button_drawable_1);
                return;
            default:
                ArrayList editModeLists = MyWishListActivity.folderList;
                TextView editLinkButton3 = (TextView) binding.editLinkButton;
                try {
                    editLinkButton3.setEnabled(false);
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewAction(editLinkButton3, 0), 3000L);
                } catch (Exception e) {
                    ErrorLogger.logError(e, "DisplayUtils_Mvk$123", "disableForSomeTime");
                }
                ((TextView) binding.descriptionText).setText("Invited users can manage your list by adding or removing items");
                String editLink = "https://examplemart.example/wishlist-invite/" + wishList.getEditLink();
                ((TextView) binding.linkText).setText(editLink);
                TextView viewLinkButton = (TextView) binding.viewLinkButton;
                // This mirrors the view branch: the view button is greyed out and the edit button
                // is highlighted with the same drawables and colours.
                viewLinkButton.setBackgroundResource(R.drawable.floating_button_drawable_1);
                viewLinkButton.setTextColor(Color.parseColor("#606060"));
                editLinkButton3.setTextColor(Color.parseColor("#017DB9"));
                editLinkButton3.setBackgroundResource(R.drawable.floating_button_drawable);
                return;
        }
    }
}
