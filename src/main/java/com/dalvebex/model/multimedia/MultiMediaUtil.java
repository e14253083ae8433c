package com.dalvebex.model.multimedia;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Func1;

/**
 * Uploads local pictures through MultiMediaApi.
 */
public final class MultiMediaUtil {

    private static final MediaType IMAGE = MediaType.parse("image/*");

    private MultiMediaUtil() {
    }

    /**
     * Maps a local picture path to the upload of that file, which emits where the picture can be
     * fetched.
     */
    public static Func1<String, Observable<UploadPicResult>> uploadFeatureImg(MultiMediaApi api, Context context) {
        return path -> {
            File file = new File(path);
            MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(),
                    RequestBody.create(IMAGE, file));
            return api.uploadPicture(part);
        };
    }
}
