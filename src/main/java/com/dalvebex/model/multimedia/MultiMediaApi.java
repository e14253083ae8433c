/*
 * Retrofit description of the picture upload call: one multipart part is posted, and the parsed
 * UploadPicResult is emitted.
 */
package com.dalvebex.model.multimedia;

import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Upload endpoints for pictures.
 */
public interface MultiMediaApi {

    @Multipart
    @POST("/multimedia/pictures")
    Observable<UploadPicResult> uploadPicture(@Part MultipartBody.Part picture);

}
