package com.dalvebex.model.visitor;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Profile visitor endpoints.
 */
public interface VisitorApi {

    /**
     * The user's visitor count and how many are new since the user last looked. Asked by another
     * signed-in user, it counts that user as a visitor.
     */
    @GET("/users/{uid}/visitors")
    Observable<VisitorInfo> visitorInfo(@Path("uid") long uid);
}
