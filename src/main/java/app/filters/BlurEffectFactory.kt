package app.filters

import android.graphics.RenderEffect
import android.graphics.Shader

/** The blur laid over the profile dialog's background (API 31+). */
object BlurEffectFactory {

    private const val RADIUS = 25f

    @JvmStatic
    fun create(edgeTreatment: Shader.TileMode): RenderEffect =
        RenderEffect.createBlurEffect(RADIUS, RADIUS, edgeTreatment)
}
