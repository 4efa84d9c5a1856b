package extensions

import android.view.WindowInsetsController
import display.WindowInsetsHelper

/** Dark status-bar icons on the light sign-up screens (API 30+), as the splash sets them. */
fun WindowInsetsController.configureSystemBars() = WindowInsetsHelper.configure(this)
