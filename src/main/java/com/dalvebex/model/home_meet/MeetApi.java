package com.dalvebex.model.home_meet;

import retrofit2.http.GET;
import rx.Observable;

/**
 * Endpoints of the meeting street and its store.
 */
public interface MeetApi {

    @GET("/meet/info")
    Observable<MeetInfo> getMeetInfo();

}
