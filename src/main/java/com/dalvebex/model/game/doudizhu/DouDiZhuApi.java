package com.dalvebex.model.game.doudizhu;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Endpoints of the Dou Di Zhu game.
 */
public interface DouDiZhuApi {

    @GET("/doudizhu/talent")
    Observable<DouDiZhuTalent> douDiZhuTalent();

    /**
     * Each uid becomes its own uids[] pair.
     */
    @GET("/doudizhu/friendships")
    Observable<List<FriendShip>> getFriendShips(@Query("uids[]") long[] uids);
}
