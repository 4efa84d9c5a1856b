package setup

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate

/**
 * Process-wide settings made once in MvkApplication.onCreate, before any screen exists. The app is
 * drawn for the light theme only (AppTheme is a Light theme and the layouts set their own light
 * colours), so the screens must not follow the system's night mode.
 */
object AppSetup {

    @JvmStatic
    fun configure() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        Log.d("AppSetup_Mvk\$123", "configure()")
    }
}
