/*
 * Mutable settings for writing an image: source and output as Uri or path, target width and
 * height, quality and compress format.
 */
package app.imageedit;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageCompressOptions {
    public Uri sourceUri;
    public String sourcePath;
    public Uri outputUri;
    public String outputPath;
    public int outputWidth;
    public int outputHeight;
    public int quality;
    public Bitmap.CompressFormat compressFormat;

    public ImageCompressOptions() {
    }
}
