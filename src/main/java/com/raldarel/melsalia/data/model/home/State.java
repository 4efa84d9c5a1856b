/*
 * Holds a state's name and image, mapped from state_name and state_image to camelCase fields; both
 * stay null when the JSON omits them.
 */
package com.raldarel.melsalia.data.model.home;

import com.google.gson.annotations.SerializedName;

public final class State {
   @SerializedName("state_image")
   private String stateImage;
   @SerializedName("state_name")
   private String stateName;

   public final String getStateImage() {
      return this.stateImage;
   }

   public final String getStateName() {
      return this.stateName;
   }

   public final void setStateImage(String stateImage) {
      this.stateImage = stateImage;
   }

   public final void setStateName(String stateName) {
      this.stateName = stateName;
   }
}
