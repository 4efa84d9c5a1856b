package app.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Holds the splash wait of the share entry: requestCode starts a 5-second timer, after which
 * codeResult turns true and the splash routes on.
 */
class SplashViewModel2 : ViewModel() {
    val flag = MutableLiveData<Boolean>()

    val codeResult: LiveData<Boolean> get() = flag

    fun requestCode() {
        viewModelScope.launch { DelayedFlagUpdate(this@SplashViewModel2)(this) }
    }
}
