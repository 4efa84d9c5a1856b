/*
 * Reports a tapped variation option to the adapter's ProductDetailsViewModel. The report is a
 * SelectedVariation that holds the option id and the adapter's parentId, which is the group id.
 * The adapter's selectedFlag picks the target: true posts to primary, while false or null posts to
 * secondary. Mode 0 (text chips) runs these steps inside a try that logs failures, and any other
 * mode (image chips) runs the same steps without one.
 */
package app.adapters2

import android.view.View
import app.loader2.SelectedVariation
import app.logging.ErrorLogger
import app.model.product.ProductVariation

class VariationClickListener(
    private val adapter: VariationAdapter,
    private val `item`: ProductVariation?,
    private val viewType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(viewType){
            0->{
                try {
                    val selectedVariation = SelectedVariation()
                    `item`?.isSelected
                    // item may be null. The id is then null, but the selection is still posted.
                    selectedVariation.itemId = (`item`?.id)
                    selectedVariation.variationId = (adapter.parentId)
                    if (adapter.selectedFlag!=null){
                        if (adapter.selectedFlag ==true) adapter.listener?.primary?.value = selectedVariation else adapter.listener?.secondary?.value = selectedVariation
                    }else{
                        adapter.listener?.secondary?.value = selectedVariation
                    }
                }catch (e: Exception){
                    ErrorLogger.logError(e, "VariAdpt_Mvk\$123", "cloutItemImgName")
                }
            }
            else->{
                    // The steps match mode 0, but an exception here propagates to the click
                    // dispatcher instead of being logged.
                    val selectedVariation = SelectedVariation()
                    item?.isSelected
                    selectedVariation.itemId = (item?.id)
                    selectedVariation.variationId = (adapter.parentId)
                    if (adapter.selectedFlag!=null){
                        if (adapter.selectedFlag ==true) adapter.listener?.primary?.value = selectedVariation else adapter.listener?.secondary?.value = selectedVariation
                    }else{
                        adapter.listener?.secondary?.value = selectedVariation
                    }
            }
        }
    }
}
