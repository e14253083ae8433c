package com.dalvebex.tongzhuogame.ui.edit_profile.editor;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import rx.Observable;

/**
 * Puts the pictures a profile or feed uses where the app keeps them. No image bucket can be had,
 * so a picture is stored in the app's files and its URL is that file's.
 */
public class ProfileEditor {

    private final Context context;

    @Inject
    public ProfileEditor(Context context, Gson gson) {
        this.context = context;
    }

    /** The URL of the stored copy of the picture at path (a file path or a content URI). */
    public Observable<String> uploadImage(String path) {
        return Observable.fromCallable(() -> {
            File dir = new File(context.getFilesDir(), "images");
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".jpg");
            try (InputStream in = path.contains("://")
                    ? context.getContentResolver().openInputStream(Uri.parse(path)) : new FileInputStream(path);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return Uri.fromFile(target).toString();
        });
    }
}
