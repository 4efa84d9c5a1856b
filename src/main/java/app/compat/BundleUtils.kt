package app.compat

import android.content.pm.PackageManager

/** Flags for PackageManager lookups made with the API 33 form of getPackageInfo. */
object BundleUtils {

    /** No optional package data: the same as the int 0 that older versions pass. */
    @JvmStatic
    fun getPackageFlags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0)
}
