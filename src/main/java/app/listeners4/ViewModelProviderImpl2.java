package app.listeners4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldarel.melsalia.R;

/**
 * The view binding that the code names like the view model provider (ViewModelProviderImpl), split
 * off under the name its callers get: one class behind two layouts. The recommended products tab of
 * the product details keeps its list and two texts; a variation chip (inflateTextItem) its row
 * (contentView) and name (textView).
 */
public final class ViewModelProviderImpl2 {
   public final View root;
   public final RecyclerView recyclerView;
   public final View contentView;
   public final View textView;
   public final View secondText;

   public ViewModelProviderImpl2(LinearLayout root, RecyclerView recyclerView, TextView textView, TextView secondText) {
      this.root = root;
      this.recyclerView = recyclerView;
      this.contentView = root;
      this.textView = textView;
      this.secondText = secondText;
   }

   private ViewModelProviderImpl2(View root, View contentView, View textView) {
      this.root = root;
      this.recyclerView = null;
      this.contentView = contentView;
      this.textView = textView;
      this.secondText = null;
   }

   public View getRoot() {
      return root;
   }

   /** A variation chip with a name only. */
   public static ViewModelProviderImpl2 inflateTextItem(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.variation_text_item, parent, false);
      View content = view.findViewById(R.id.variationChip);
      View text = view.findViewById(R.id.variationName);
      if (content == null || text == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(content == null ? R.id.variationChip : R.id.variationName));
      }
      return new ViewModelProviderImpl2(view, content, text);
   }

   /** An image tile with a caption (category or product of a ranking list): image in contentView, caption in textView. */
   public static ViewModelProviderImpl2 inflateImageItem(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.image_text_item, parent, false);
      View content = view.findViewById(R.id.imageTextImage);
      View text = view.findViewById(R.id.imageTextCaption);
      if (content == null || text == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(content == null ? R.id.imageTextImage : R.id.imageTextCaption));
      }
      return new ViewModelProviderImpl2(view, content, text);
   }
}
