/*
 * View holder that keeps a MultiLayoutBinding and passes the binding's a view, cast to
 * RelativeLayout, to the BaseViewHolder constructor.
 */
package app.ui.stories;

import recycler.BaseViewHolder;

import android.widget.RelativeLayout;

import com.google.firebase.storage.MultiLayoutBinding;

//--------------------------------------------------------------------------------------------------
public final class StoryViewHolder extends BaseViewHolder {

  public final MultiLayoutBinding binding;

  //************************************************************************************************
  public StoryViewHolder(MultiLayoutBinding binding) {
    // The cast throws ClassCastException if binding.a is not a RelativeLayout.
    super((RelativeLayout) binding.a);
    this.binding=binding;
  }
}
