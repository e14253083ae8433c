/*
 * Retrofit interface returning RxJava Observables for the whole movie list and for a single movie.
 */
package com.dalvebex.model.video;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Movie list endpoints.
 */
public interface MovieApi {

    @GET("/movies")
    Observable<List<MovieListData>> getMovies();

    /**
     * The id fills the path, so 42 requests /movies/42.
     */
    @GET("/movies/{movie_id}")
    Observable<MovieListData> getMovie(@Path("movie_id") long movieId);
}
