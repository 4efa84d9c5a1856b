/*
 * View holder that keeps a ContentItemBinding and hands the binding's root view to the
 * BaseViewHolder constructor.
 */
package app.ui.stories;

import recycler.BaseViewHolder;

import app.ui.binding.ContentItemBinding;

//--------------------------------------------------------------------------------------------------
public final class BindingHolder extends BaseViewHolder {

  public final ContentItemBinding binding;

  //************************************************************************************************
  public BindingHolder(ContentItemBinding binding) {
    // binding must be non-null; reading binding.root throws NullPointerException before the field
    // is set.
    super(binding.root);
    this.binding=binding;
  }
}
