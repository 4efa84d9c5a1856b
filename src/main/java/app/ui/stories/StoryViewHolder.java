package app.ui.stories;

import recycler.BaseViewHolder;

import android.widget.RelativeLayout;

import com.google.firebase.storage.e_2;

//--------------------------------------------------------------------------------------------------
public final class StoryViewHolder extends BaseViewHolder {

  public final e_2 binding;

  //************************************************************************************************
  public StoryViewHolder(e_2 binding) {
    super((RelativeLayout) binding.a);
    this.binding=binding;
  }
}
