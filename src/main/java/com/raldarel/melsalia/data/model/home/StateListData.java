/*
 * Wraps the states list under the data key of StateListResponse; the list is null when states is
 * missing.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class StateListData {
   @SerializedName("states")
   private ArrayList<State> states;

   public final ArrayList<State> getStates() {
      return this.states;
   }

   public final void setStates(ArrayList<State> states) {
      this.states = states;
   }
}
