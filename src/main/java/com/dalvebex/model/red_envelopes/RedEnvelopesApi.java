package com.dalvebex.model.red_envelopes;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Red envelope endpoints: a room's red envelopes (coin_amount coins shared by count snatchers). The coins are the sender's; too few answer error 40201.
 */
public interface RedEnvelopesApi {

    @FormUrlEncoded
    @POST("/rooms/{room_id}/red_envelopes")
    Observable<RedEnvelopesDetailInfo> send(@Path("room_id") long roomId, @Field("coin_amount") int coinAmount,
                                            @Field("count") int count);

    @GET("/red_envelopes/{id}")
    Observable<RedEnvelopesDetailInfo> detail(@Path("id") long id);

    /**
     * The caller's share; error 40901 when they already snatched it, 41001 when none is left.
     */
    @POST("/red_envelopes/{id}/snatch")
    Observable<RedEnvelopeSnatchIMInfo> snatch(@Path("id") long id);

    @GET("/red_envelopes/{id}/snatches")
    Observable<List<RedEnvelopeSnatchIMInfo>> snatchList(@Path("id") long id);
}
