/*
 * Shows a full-screen image, loaded with Glide into binding.image. When IS_FROM is PRODUCT, the
 * URLs come from DataHolder.recentList. More than one URL adds a horizontal thumbnail strip driven
 * by ImageSelectAdapter, and an empty list closes the activity. Any other source loads the single
 * IMG_URL extra. onCreate must create requestManager before either path runs, because both loads
 * go through it.
 */
package com.raldarel.melsalia.ui.main.activities.others

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters2.ImageSelectAdapter
import app.auth.BuyerBaseActivity
import app.listeners.ActionClickListener
import app.ui.binding.FullImageBinding
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import data.DataHolder
import display.WindowInsetsHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy

class FullImageActivity : BuyerBaseActivity() {

    var source: String? = "PRODUCT"
    lateinit var binding: FullImageBinding

    lateinit var requestManager: RequestManager
    var imageUrls = ArrayList<String>()
    var imageAdapter: ImageSelectAdapter? = null

    /**
     * POSITION picks the starting image and defaults to 0. Every load uses the same Glide chain:
     * centerCrop, a placeholder while loading, and DiskCacheStrategy.ALL, which caches both the
     * source and the transformed image.
     */
    fun showProductImages() {
        val defaultPosition = intent.getIntExtra("POSITION", 0)

        imageUrls = DataHolder.recentList!!
        // With 3 URLs and POSITION 2, the strip is built, scrolled to index 2, and the main view
        // shows URL index 2. With exactly 1 URL there is no strip. With 0 URLs the activity
        // finishes.
        if (imageUrls.size > 1) {
            // setHasFixedSize lets RecyclerView skip re-measuring itself when adapter items
            // change.
            binding.thumbnails.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.thumbnails.layoutManager = layoutManager

            imageAdapter = ImageSelectAdapter().apply {
                this.imageUrls = this@FullImageActivity.imageUrls
                this.activity = this@FullImageActivity
                this.parentActivity = this@FullImageActivity
                selectedPosition = defaultPosition
                glideManager = Glide.with(this@FullImageActivity)
            }
            binding.thumbnails.adapter = imageAdapter
            // smoothScrollToPosition animates the strip so that the selected thumbnail is on
            // screen.
            binding.thumbnails.smoothScrollToPosition(defaultPosition)

            ((requestManager
                .load(imageUrls[defaultPosition])
                .centerCrop()
                .placeholder(2131231521) as RequestBuilder<*>)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.image)
        } else if (imageUrls.size == 1) {
            ((requestManager
                .load(imageUrls[defaultPosition])
                .centerCrop()
                .placeholder(2131231521) as RequestBuilder<*>)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.image)
        } else {
            // No images found
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            binding = FullImageBinding.inflate(layoutInflater)
            val root = binding.root
            // requestManager is set before either image path runs, because both load through it.
            requestManager = Glide.with(this)
            setContentView(root)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.also {
                    WindowInsetsHelper.applyLightAppearance(it)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // getStringExtra returns null when IS_FROM is absent. That replaces the PRODUCT
            // default, so a missing extra takes the single-image branch.
            source = intent.getStringExtra("IS_FROM")

            binding.closeButton.setOnClickListener(
                ActionClickListener(this, 1)
            )

            if (source == "PRODUCT") {
                showProductImages()
            } else {
                val imgUrl = intent.getStringExtra("IMG_URL")
                // If there is no IMG_URL, nothing is loaded and the image view keeps its layout
                // content.
                if (imgUrl != null) {
                    ((requestManager
                        .load(imgUrl)
                        .centerCrop()
                        .placeholder(2131231521) as RequestBuilder<*>)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(binding.image)
                }
            }
        } catch (e: Exception) {
            // Any setup error is logged and the activity stays open, possibly with no image shown.
            AppUtils.logError(BuyerBaseActivity.Companion, "onCreate", e)
        }
    }

}
