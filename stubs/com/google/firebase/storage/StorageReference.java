// Stand-in for the Firebase Storage SDK (not served by any registry): a path in the local file
// store (see FirebaseStorage). putFile copies the file in the background; getDownloadUrl (minified
// c(), which the app calls through f_2) gives the stored file's URL once it exists.
package com.google.firebase.storage;

import android.app.Application;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final ExecutorService UPLOADS = Executors.newSingleThreadExecutor();
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Returns a plain Task instead of the SDK's UploadTask, so there is no progress, pause or
     * cancel. Each copy runs on one shared background thread, one upload after another.
     */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        UPLOADS.execute(() -> {
            File target = storage.fileFor(path);
            try (InputStream in = open(uri)) {
                target.getParentFile().mkdirs();
                long total = 0;
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; total += n) out.write(buffer, 0, n);
                }
                source.setResult(new UploadTask.TaskSnapshot(this, total));
            } catch (IOException | RuntimeException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return new FileInputStream(uri.getPath());
        Application app = FirebaseStorage.currentApplication();
        if (app == null) throw new FileNotFoundException("No app to resolve " + uri);
        InputStream in = app.getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException(uri.toString());
        return in;
    }

    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File file = storage.fileFor(path);
        if (file.isFile()) {
            source.setResult(Uri.fromFile(file));
        } else {
            source.setException(new FileNotFoundException("Object does not exist at location " + getPath()));
        }
        return source.getTask();
    }

    public Task<Uri> c() {
        return getDownloadUrl();
    }

    @Override
    public String toString() {
        // The bucket part is always the fixed name local, where the SDK gives the project's
        // bucket.
        return "gs://local/" + path;
    }
}
