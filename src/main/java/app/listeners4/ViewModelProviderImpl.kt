package app.listeners4

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The screens' ViewModelProvider over a store, a factory and creation extras. They look a view
 * model up by its class and an explicit key (the default-key format), class first.
 */
class ViewModelProviderImpl(
    store: ViewModelStore,
    factory: ViewModelProvider.Factory,
    extras: CreationExtras = CreationExtras.Empty
) : ViewModelProvider(store, factory, extras) {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(modelClass: KClass<T>, key: String): T =
        get(key, modelClass.java as Class<ViewModel>) as T

    fun <T : Any> getViewModel(modelClass: KClass<T>, key: String): T = get(modelClass, key)

    /** The styled attributes of a view, as the compound-button tint setup reads them through this name. */
    @JvmField
    var typedArray: Any? = null

    fun getColorStateList(index: Int): ColorStateList? = (typedArray as TypedArray).getColorStateList(index)

    fun recycle() = (typedArray as TypedArray).recycle()

    companion object {
        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int) =
            ViewModelProviderImpl(ViewModelStore(), NewInstanceFactory()).apply {
                typedArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, 0)
            }

        /**
         * The same name also stood for the binding of the card included in the company home
         * layout (cardView1, CompanyHomeFragment variant 0); no view inside it is read, so binding
         * it gives the card itself.
         */
        @JvmStatic
        fun bind(view: View): View = view
    }
}
