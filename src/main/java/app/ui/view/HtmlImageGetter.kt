/*
 * Supplies drawables for images in HTML text shown in a TextView. It returns a ContainerDrawable
 * that holds a gray placeholder and hands it to a Glide load through DrawableTarget.
 */
package app.ui.view

import com.bumptech.glide.Glide
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

class HtmlImageGetter(val mTextView: TextView) :
    Html.ImageGetter {
    override fun getDrawable(source: String): Drawable {
        val urlDrawable = ContainerDrawable()

        // light gray placeholder shown until the image is loaded
        val placeholder: Drawable = ColorDrawable(-3355444)
        // The placeholder spans the TextView's width and half of it as height, e.g. 400 wide gives
        // 400×200; a view not yet laid out gives empty bounds.
        placeholder.setBounds(0, 0, mTextView.width, mTextView.width / 2)
        urlDrawable.content = placeholder

        // get the actual source
        val asyncTask = Glide.with(mTextView.context)
            .load(source)

        asyncTask.into(DrawableTarget(urlDrawable, this@HtmlImageGetter))
        // Returned before loading finishes, so the text first shows the placeholder.
        return urlDrawable
    }
}
