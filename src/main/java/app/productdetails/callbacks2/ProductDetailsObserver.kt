/*
 * Observes LiveData for the product overview fragment, with the type code given at construction
 * choosing how each emitted value is applied. Type 0 forwards a LiveDataKeyValues to the view
 * model's video player and hides the action section. Types 1 and 2 turn a scroll value into the
 * info section's alpha and the container's visibility, and every other type opens the fragment's
 * full video player dialog. Exceptions inside the try blocks of types 0 to 2 are logged, not
 * rethrown.
 */
package app.productdetails.callbacks2

import android.view.View
import androidx.lifecycle.Observer
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.viewmodel.newdesign.LiveDataKeyValues
import app.logging.ErrorLogger

class ProductDetailsObserver(val owner: ProductOverviewFragment, val type: Int): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(type){
            0 ->{
                val showFullScreen = value as LiveDataKeyValues
                try {
                    owner.viewModel?.videoPlayerLiveData?.setValue(showFullScreen)
                    owner.binding.actionSection.visibility = View.GONE

                }catch (e: Exception){
                    ErrorLogger.logError(e, "POVF_FragNew_Mvk$123", "showFullVideoPlayerDialog")
                }
            }
            1 -> {
                val overViewScrollValue = value as Int?
                val context = owner.activity
                // Skipped when the fragment is not attached to an activity.
                if (context != null) {
                    try {
                        // The cast throws, and the catch logs it, when the host is not a
                        // ProductDetailsNewActivity.
                        val  activity = context as ProductDetailsNewActivity
                        // Alpha is the scroll value divided by 255, so 102 gives 0.4; a null value
                        // throws at the !! and the catch logs it.
                        val mutableAlpha = (overViewScrollValue!! / 255f)
                        owner.binding.infoSection.alpha = mutableAlpha

                        // At 250 or more the container is removed from layout; below 250 it is
                        // shown again.
                        if(overViewScrollValue >= 250){
                            owner.binding.containerLayout.visibility = View.GONE
                        }else{
                            owner.binding.containerLayout.visibility = View.VISIBLE
                        }

                    }catch (e: Exception){
                        ErrorLogger.logError(e, "POVF_FragNew_Mvk$123", "onScrollUpOverViewValue")
                    }
                }
            }
            2 -> {
                val overViewScrollValue = value as Int?
                try {
                    val context = owner.activity
                    if (context != null) {
                        val activity = context as ProductDetailsNewActivity
                        val mutableAlpha = (overViewScrollValue!! / 255f)
                        owner.binding.infoSection.alpha = mutableAlpha

                        // There are three bands: 500 and up also posts true to hideOverlayLiveData
                        // and removes the container, 250 to 499 hides it but keeps its space, and
                        // below 250 shows it, so 300 gives INVISIBLE.
                        if(overViewScrollValue >= 500){
                            owner.viewModel?.hideOverlayLiveData?.setValue(true)
                            owner.binding.containerLayout.visibility = View.GONE
                        }else if(overViewScrollValue >= 250){
                            owner.binding.containerLayout.visibility = View.INVISIBLE
                        }else{
                            owner.binding.containerLayout.visibility = View.VISIBLE
                        }
                    }

                }catch (e: Exception){
                    ErrorLogger.logError(e, "POVF_FragNew_Mvk$123", "onScrollDownOverViewValue")
                }
            }
            else ->  {
                // A value that is not a LiveDataKeyValues throws here, and nothing catches it.
                owner.showFullVideoPlayerDialog(value as LiveDataKeyValues)
            }
        }
    }



}
