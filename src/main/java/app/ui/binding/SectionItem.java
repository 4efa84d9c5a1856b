/*
 * Inflates the key-value row layout without attaching it and wraps the root with its name and
 * value views; getRoot returns the same root as the public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarel.melsalia.R;

/** A name and value row (company details, quotation details, product attributes). */
public final class SectionItem {
   public final LinearLayout root;
   public final TextView nameText;
   public final TextView valueText;

   public SectionItem(LinearLayout root, TextView nameText, TextView valueText) {
      this.root = root;
      this.nameText = nameText;
      this.valueText = valueText;
   }

   public LinearLayout getRoot() {
      return root;
   }

   public static SectionItem inflateSection(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.section_key_value_item, parent, false);
      TextView name = view.findViewById(R.id.sectionName);
      TextView value = view.findViewById(R.id.sectionValue);
      // Both views are looked up before the check; if both are missing the message names
      // sectionName, otherwise whichever one is null.
      if (name == null || value == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(name == null ? R.id.sectionName : R.id.sectionValue));
      }
      // The root must be a LinearLayout; the cast throws otherwise.
      return new SectionItem((LinearLayout) view, name, value);
   }
}
