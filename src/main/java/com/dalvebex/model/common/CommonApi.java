package com.dalvebex.model.common;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.VerifyResult;
import com.dalvebex.model.user_info.types.BubbleBasicUser;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Endpoints of the app-wide settings and services: versions, the streaming and room settings, the
 * home page set-up, the bubble page, the chat account and the speech and image services.
 */
public interface CommonApi {

    /**
     * Creates the signed-in user's chat account; its password then comes with the user.
     */
    @POST("/common/register_im")
    Observable<BooleanResult> registerIM();

    @GET("/common/latest_version")
    Observable<VersionInfo> latestVersion(@Query("platform") String platform, @Query("version") String version,
                                          @Query("channel") String channel);

    @GET("/common/live_config")
    Observable<LiveConfig> getLiveConfig();

    @GET("/common/live_title_config")
    Observable<LiveTitleConfig> getLiveTitleConfig();

    /**
     * A token of the speech recognition service.
     */
    @GET("/common/nls_token")
    Observable<TokenInfo> getToken();

    /**
     * Checks that an uploaded picture may be shown; type names where (for example "live_bg").
     */
    @FormUrlEncoded
    @POST("/common/verify_image")
    Observable<VerifyResult> verifyImage(@Query("shumei_device_id") String deviceId, @Field("url") String url,
                                         @Field("type") String type);

    @GET("/common/game_homepage_config")
    Observable<GameHomePageConfig> getGameBanner();

    @GET("/common/game_page_entry")
    Observable<GamePageEntryConfig> getGamePageEntry();

    /**
     * The activities for a page (type), the device and the network it is on.
     */
    @GET("/common/operational_activities")
    Observable<OperationalActivities> getOperationalActivities(@Query("type") int type, @Query("device") String device,
                                                               @Query("network") String network);

    /**
     * Users of the bubble page nearest first, when a location is given.
     */
    @GET("/bubbles/uids")
    Observable<List<Long>> getBubbleUids(@Query("lat") Float lat, @Query("lon") Float lon);

    /**
     * Each uid becomes its own uids[] pair.
     */
    @GET("/bubbles/users")
    Observable<List<BubbleBasicUser>> getBubbleUsers(@Query("uids[]") long[] uids);

    /**
     * Takes one bubble of the day; error 30101 when none is left, 30102 when asked too often.
     */
    @GET("/bubbles/left_count")
    Observable<Object> getBubbleLeftCount();

    /** The tip the home's tab bar shows: a live room where a red envelope waits (type, message). */
    @GET("/common/tab_finding")
    Observable<TabFindingInfo> getTabFinding();
}
