// Stand-in for the image picker library com.github.drjacky.imagepicker (not served by Maven Central):
// a plain activity that lets the user pick an image through the system's content picker, copies it
// into the app's cache and returns it as the library does: RESULT_OK with the file's Uri as the
// result data, or RESULT_CANCELED with a message under "extra.error". Crop and compression extras
// are accepted and not applied.
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        String[] mimeTypes = getIntent().getStringArrayExtra("extra.mime_types");
        if (mimeTypes != null && mimeTypes.length > 0) pick.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) return;
        Uri picked = data != null ? data.getData() : null;
        if (resultCode != RESULT_OK || picked == null) {
            cancel("Image not picked");
            return;
        }
        File out = new File(getCacheDir(), "image_picker_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(picked);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new java.io.IOException("no stream for " + picked);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
        } catch (Exception e) {
            cancel("Failed to read the picked image");
            return;
        }
        Intent result = new Intent();
        result.setData(Uri.fromFile(out));
        result.putExtra("extra.file_path", out.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel(String message) {
        Intent result = new Intent();
        result.putExtra("extra.error", message);
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
