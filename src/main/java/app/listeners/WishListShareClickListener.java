/*
 * Handles the two share actions of a wishlist sharing dialog. Both actions read the link currently
 * shown in linkText, so whichever link button was tapped last decides what is shared. Mode 0
 * disables the e-mail row for 3000 ms and builds a multi-line message. It then starts an
 * ACTION_SEND intent only when some activity can handle it, and otherwise shows a short toast. Any
 * other mode disables the share button, builds a one-line message and always opens the system
 * chooser.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity;

import java.util.ArrayList;

import databinding.ContactSupplierDialogBinding;
import app.models.ProductGroup;
import app.network.DelayedViewAction;
import app.logging.ErrorLogger;

public final class WishListShareClickListener implements View.OnClickListener {
    public final int mode;
    public final ContactSupplierDialogBinding binding;
    public final MyWishListActivity activity;
    public final ProductGroup wishList;

    public WishListShareClickListener(ContactSupplierDialogBinding binding, ProductGroup group, MyWishListActivity myWishListActivity, int i) {
        this.mode = i;
        this.binding = binding;
        this.wishList = group;
        this.activity = myWishListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ProductGroup wishList = this.wishList;
        // The activity serves as the Context both for starting intents and for showing the toast.
        Context context = this.activity;
        ContactSupplierDialogBinding binding = this.binding;
        // Mode 0 shares the link by e-mail, any other mode through the system chooser.
        switch (i) {
            case 0:
                ArrayList emailModeLists = MyWishListActivity.folderList;
                RelativeLayout shareLayout = (RelativeLayout) binding.shareEmailLayout;
                try {
                    shareLayout.setEnabled(false);
                    // As in the other branch, a failure while disabling the row or posting the
                    // delayed action is logged and does not stop the share.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewAction(shareLayout, 0), 3000L);
                } catch (Exception e) {
                    ErrorLogger.logError(e, "DisplayUtils_Mvk$123", "disableForSomeTime");
                }
                String link = ((TextView) binding.linkText).getText().toString();
                // trimIndent drops the blank first and last lines and the 8-space indentation
                // shared by the text lines. For a list named Gifts with link L, the result is: Hi,
                // a blank line, the invitation line, Gifts, a blank line, the click line, then L,
                // each starting at column 0.
                StringBuilder normalizedEmailBody = new StringBuilder("\n        Hi,\n\n        I am inviting you to access this shared list:\n        ");
                normalizedEmailBody.append(wishList.getGroupName());
                normalizedEmailBody.append("\n\n        Click the link below to access it:\n        ");
                normalizedEmailBody.append(link);
                normalizedEmailBody.append("\n     \n    ");
                String normalizedEmailBody2 = kotlin.text.StringsKt.trimIndent(normalizedEmailBody.toString());

                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{""});
                intent.putExtra("android.intent.extra.SUBJECT", "You're invited to access a list ");
                intent.putExtra("android.intent.extra.TEXT", normalizedEmailBody2);
                // resolveActivity returns null when no installed activity accepts a text/plain
                // ACTION_SEND. In that case the toast is shown instead of calling startActivity,
                // which would throw ActivityNotFoundException.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return;
                } else {
                    Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                ArrayList shareModeLists = MyWishListActivity.folderList;
                Button shareButton = (Button) binding.shareButton;
                try {
                    shareButton.setEnabled(false);
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewAction(shareButton, 0), 3000L);
                } catch (Exception e) {
                    ErrorLogger.logError(e, "DisplayUtils_Mvk$123", "disableForSomeTime");
                }
                String shareLink = ((TextView) binding.linkText).getText().toString();
                // This is the single-line variant: a list named Gifts with link L becomes the
                // fixed greeting, then Gifts, a space, and L.
                StringBuilder normalizedEmailBody3 = new StringBuilder("Hi, I am inviting you to access this shared list : ");
                normalizedEmailBody3.append(wishList.getGroupName());
                normalizedEmailBody3.append(" ");
                normalizedEmailBody3.append(shareLink);
                String normalizedEmailBody4 = normalizedEmailBody3.toString();

                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", "Check Out My Favorite Products/Suppliers on ExampleMart Platform");
                intent2.putExtra("android.intent.extra.TEXT", normalizedEmailBody4);
                // createChooser wraps the intent so the system lists the apps able to take it,
                // under the title "Share link via".
                context.startActivity(Intent.createChooser(intent2, "Share link via"));
                return;
        }
    }
}
