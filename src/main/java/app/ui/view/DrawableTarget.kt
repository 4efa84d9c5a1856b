package app.ui.view

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Receives an image of the HTML text: the loaded picture replaces the placeholder in the container
 * that the text already holds, sized to the text's width, and the text is laid out again.
 */
class DrawableTarget(
    private val container: ContainerDrawable,
    private val getter: HtmlImageGetter
) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val textView = getter.mTextView
        // Scaled to the text's width, keeping the picture's aspect ratio.
        val width = if (textView.width > 0) textView.width else resource.intrinsicWidth
        val height = if (resource.intrinsicWidth > 0) {
            width * resource.intrinsicHeight / resource.intrinsicWidth
        } else {
            resource.intrinsicHeight
        }
        resource.setBounds(0, 0, width, height)
        container.setBounds(0, 0, width, height)
        container.content = resource
        // Setting the same text again makes the TextView measure the new bounds.
        textView.text = textView.text
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
