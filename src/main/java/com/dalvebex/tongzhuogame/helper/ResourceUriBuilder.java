package com.dalvebex.tongzhuogame.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import rx.Observable;
import rx.schedulers.Schedulers;

/** Fresco URIs for the app's own drawables, and saving a shown image to the pictures folder. */
public final class ResourceUriBuilder {

    private ResourceUriBuilder() {
    }

    public static Uri build(int resId, String packageName) {
        return new Uri.Builder().scheme("res").authority(packageName).path(String.valueOf(resId)).build();
    }

    /** Copies a local file or downloads a URL into Pictures; runs off the main thread. */
    public static void saveImage(Context context, String pathOrUrl) {
        Observable.fromCallable(() -> {
            // The app-specific external directory is null when external storage is unavailable, so
            // internal storage is used instead.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
            dir.mkdirs();
            // Names the file by the current millisecond, so saves made in different milliseconds
            // get different files.
            File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            // The "http" prefix check also matches https; any other string is opened as a file
            // path.
            try (InputStream in = pathOrUrl.startsWith("http")
                    ? new URL(pathOrUrl).openStream() : new java.io.FileInputStream(pathOrUrl);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            } catch (Exception e) {
                // The partial file is removed, and the exception is rethrown so the error callback
                // shows the failure toast.
                out.delete();
                throw e;
            }
            // The success callback is empty, so a saved image gives no feedback.
            return out;
        }).subscribeOn(Schedulers.io()).subscribe(file -> {
        }, throwable -> ToastUtils.showError(R.string.base_failed));
    }
}
