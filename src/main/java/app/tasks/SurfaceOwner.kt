package app.tasks

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds a video surface and the texture it draws on. TaskRunnable kind 0 releases both and clears
 * the fields; listeners are told of the surface before it goes.
 */
class SurfaceOwner {
    @JvmField
    var surface: Surface? = null
    @JvmField
    var surfaceTexture: SurfaceTexture? = null
    @JvmField
    val listeners = CopyOnWriteArrayList<Any>()
}
