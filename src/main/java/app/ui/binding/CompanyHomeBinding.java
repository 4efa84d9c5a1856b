package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldarel.melsalia.R;

import views.ViewFinder;

/**
 * The company home tab of the company page (CompanyHomeFragment2, which names it ItemCardBinding;
 * that name belongs to a binding of other layouts whose fields are untyped). Views of
 * fragment_company_home2: root, detailText the home sections list, cardOne the enquiry card,
 * imageOne and headerBinding the content blocks shown once the company is loaded, imageTwo the
 * message shown instead when loading fails, titleText the enquiry action, footerBinding and
 * subtitleText the seller's name and role, cardTwo the seller's picture. The company header block
 * (logo, like, share, name...) is included under the root and bound by e_2.j.
 */
public final class CompanyHomeBinding {
   public final View root;
   public final RecyclerView detailText;
   public final View cardOne;
   public final View imageOne;
   public final View headerBinding;
   public final TextView imageTwo;
   public final View titleText;
   public final TextView footerBinding;
   public final TextView subtitleText;
   public final ImageView cardTwo;

   public CompanyHomeBinding(View root, RecyclerView detailText, View cardOne, View imageOne, View headerBinding, TextView imageTwo, View titleText, TextView footerBinding, TextView subtitleText, ImageView cardTwo) {
      this.root = root;
      this.detailText = detailText;
      this.cardOne = cardOne;
      this.imageOne = imageOne;
      this.headerBinding = headerBinding;
      this.imageTwo = imageTwo;
      this.titleText = titleText;
      this.footerBinding = footerBinding;
      this.subtitleText = subtitleText;
      this.cardTwo = cardTwo;
   }

   public View getRoot() {
      return root;
   }

   public static CompanyHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_company_home2, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /** Looks each view up in turn; the first one missing is named in the exception. */
   public static CompanyHomeBinding bind(View view) {
      int id;
      missing: {
         id = R.id.chf_sections; RecyclerView detailText = (RecyclerView) ViewFinder.findChildViewById(view, id); if (detailText == null) break missing;
         id = R.id.chf_enquiry_card; View cardOne = ViewFinder.findChildViewById(view, id); if (cardOne == null) break missing;
         id = R.id.chf_header; View imageOne = ViewFinder.findChildViewById(view, id); if (imageOne == null) break missing;
         id = R.id.chf_content; View headerBinding = ViewFinder.findChildViewById(view, id); if (headerBinding == null) break missing;
         id = R.id.chf_message; TextView imageTwo = (TextView) ViewFinder.findChildViewById(view, id); if (imageTwo == null) break missing;
         id = R.id.chf_enquiry; View titleText = ViewFinder.findChildViewById(view, id); if (titleText == null) break missing;
         id = R.id.chf_seller_name; TextView footerBinding = (TextView) ViewFinder.findChildViewById(view, id); if (footerBinding == null) break missing;
         id = R.id.chf_seller_role; TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id); if (subtitleText == null) break missing;
         id = R.id.chf_seller_image; ImageView cardTwo = (ImageView) ViewFinder.findChildViewById(view, id); if (cardTwo == null) break missing;
         return new CompanyHomeBinding(view, detailText, cardOne, imageOne, headerBinding, imageTwo, titleText, footerBinding, subtitleText, cardTwo);
      }
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
   }
}
