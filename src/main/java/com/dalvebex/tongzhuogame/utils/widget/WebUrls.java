/*
 * Builds the web-page addresses the app opens or shares. Each method picks one template from
 * UrlTemplates and fills its first %s with a fixed base address. Where a page needs them, it also
 * fills room, group, post or user ids, the session token, and the current user's name and avatar
 * read from AppLike at call time. Free-text values such as names, avatars and most tokens pass
 * through urlEncode so they cannot break the query string. meetUrl and meetRankUrl skip the
 * templates and choose between two full addresses based on AppConfigModule.IS_DEBUG.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.net.Uri;

import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;

public final class WebUrls {

    /**
     * Each template's first %s takes the base address, and the remaining %s are filled in order by
     * the calling method's later arguments. If a call supplied fewer arguments than placeholders,
     * String.format would throw, so adding a placeholder means updating the method that uses it.
     */
    interface UrlTemplates {

        String LIVE_SHARE = "%s/activity/live_share_index.html?room_id=%s";
        String CHAT_ROOM_SHARE = "%s/share/chatRoom?room_id=%s";
        String PARTY_ROOM_SHARE = "%s/share/partyRoom?room_id=%s";
        String GAME_ROOM_SHARE = "%s/share/gameRoom?room_id=%s";
        String GROUP_SHARE = "%s/activity/group-share.html?group_id=%s&uid=%s";
        /**
         * The slots, in order, are base, uid, username, avatar_url and id.
         */
        String INVITE_FRIENDS = "%s/share/inviteFriends?uid=%s&username=%s&avatar_url=%s&id=%s";
        String DRESS = "%s/dress";
        String VIP_PAGE = "%s/app/myVipPage.html";
        String PLAY_MARKET_TASK = "%s/app/PlayMarket.html?uid=%s&token=%s&task=1";
        String PLAY_MARKET_UPGRADE = "%s/app/PlayMarket.html?upgrade_reward=1";
        String GIFT_RANK = "%s/gift_rank?uid=%s&token=%s&username=%s&avatar_url=%s&to_uid=%s";
        /**
         * The room id comes before the user fields here, so roomGiftRankUrl passes roomId second.
         */
        String ROOM_GIFT_RANK = "%s/room_gift_rank?room_id=%s&uid=%s&token=%s&username=%s&avatar_url=%s";
        String VISITOR_RECORD = "%s/visitor-record";
        String CHARGE = "%s/charge";
        String GAME_ACTIVITY = "%s/game-activity";
        String ACTIVITY_LIST = "%s/activity/app-list.html";
        String ACHIEVEMENT = "%s/achievement?uid=%s&token=%s";
        String CHAT_ROOM_RULE = "%s/rule/chatRoom";
        String DISCUSSION_GROUP_SHARE = "%s/share/discussionGroup?post_id=%s";
        String COIN = "%s/coin";
        String POINTS = "%s/points";
        String WITHDRAWALS = "%s/activity/withdrawals.html";
        String CHARM_VALUE = "%s/activity/mycharmvalue.html";
        String HOME_PAGE = "http://www.app.example/#/";
        String DEBUG_INVITE_FRIENDS = "http://debug.web.decoration.app.example/share/inviteFriends";
        String LIVE_PK = "%s/activity/livePK";
        String CP_ADVERTISEMENT_LETTER = "%s/activity/CPAdvertisementLetter.html";
        String CP_RELATION_SHOW = "%s/activity/CPRelationShow.html";
        String BLOCK_SHOW_LIVE = "%s/activity/BlockShowLive.html";
        String ENTRY_SPECIAL_EFFECTS = "%s/activity/EntrySpecialEffects.html";
        String FAMILY_FAQ = "%s/app/FamilyFAQ.html";
        String SIGN_MASK = "%s/app/SignMask-translucent.html";
        String PARTY_ROOM = "%s/app/PartyRoom.html";
        String AFFINITY = "%s/activity/Affinity.html";
    }

    private WebUrls() {
    }

    /**
     * 邀请好友
     */
    public static String inviteFriendsUrl(UserInfoModel inviter) {
        // Username and avatar are encoded because they may contain spaces, ampersands or slashes.
        // uid and id are formatted with %s as they are.
        return String.format(UrlTemplates.INVITE_FRIENDS, "https://web.decoration.app.example",
                inviter.uid(),
                urlEncode(inviter.username()),
                urlEncode(inviter.avatar_url()),
                inviter.id());
    }

    /**
     * 直播间分享链接
     */
    public static String liveShareUrl(long roomId) {
        // A roomId of 42 gives the activity base followed by
        // /activity/live_share_index.html?room_id=42.
        return String.format(UrlTemplates.LIVE_SHARE, "https://web.activity.app.example", roomId);
    }

    /**
     * 游戏房间分享链接
     */
    public static String gameRoomShareUrl(long roomId) {
        return String.format(UrlTemplates.GAME_ROOM_SHARE, "https://web.decoration.app.example", roomId);
    }

    public static String dressUrl() {
        // This base already ends in a /user segment, so the result ends in /user/dress.
        return String.format(UrlTemplates.DRESS, "https://web.decoration.app.example/user");
    }

    /**
     * 聊天室分享链接
     */
    public static String chatRoomShareUrl(long roomId) {
        return String.format(UrlTemplates.CHAT_ROOM_SHARE, "https://web.decoration.app.example", roomId);
    }

    public static String gameActivityUrl() {
        return String.format(UrlTemplates.GAME_ACTIVITY, "https://web.decoration.app.example");
    }

    public static String cpAdvertisementUrl() {
        return String.format(UrlTemplates.CP_ADVERTISEMENT_LETTER, "https://web.activity.app.example");
    }

    public static String entrySpecialEffectsUrl() {
        return String.format(UrlTemplates.ENTRY_SPECIAL_EFFECTS, "https://web.activity.app.example");
    }

    public static String partyDefaultGameUrl() {
        return String.format(UrlTemplates.PARTY_ROOM, "https://web.activity.app.example");
    }

    /**
     * 聊天间规则
     */
    public static String chatRoomRuleUrl() {
        return String.format(UrlTemplates.CHAT_ROOM_RULE, "https://web.decoration.app.example");
    }

    public static String playMarketUpgradeUrl() {
        return String.format(UrlTemplates.PLAY_MARKET_UPGRADE, "https://web.activity.app.example");
    }

    /**
     * 邂逅H5
     */
    public static String meetUrl() {
        // Builds no template. The address is fixed by the build flag alone.
        return AppConfigModule.IS_DEBUG ? "http://game-static-debug.example/debug/multi/Meet/index.html" : "https://game-static.app.example/release/multi/Meet/index.html";
    }

    /**
     * 邂逅排行榜H5
     */
    public static String meetRankUrl() {
        return AppConfigModule.IS_DEBUG ? "http://game-static-debug.example/debug/multi/MeetRank/index.html" : "https://game-static.app.example/release/multi/MeetRank/index.html";
    }

    public static String cpRelationShowUrl() {
        return String.format(UrlTemplates.CP_RELATION_SHOW, "https://web.activity.app.example");
    }

    /**
     * 我的魅力值
     */
    public static String charmValueUrl() {
        return String.format(UrlTemplates.CHARM_VALUE, "https://web.activity.app.example");
    }

    /**
     * 申请提现
     */
    public static String withdrawalsUrl() {
        return String.format(UrlTemplates.WITHDRAWALS, "https://web.activity.app.example");
    }

    public static String chargeUrl() {
        // The base for this page differs from the decoration and activity bases used elsewhere in
        // this class.
        return String.format(UrlTemplates.CHARGE, "https://web.recharge.app.example/user");
    }

    public static String signMaskUrl() {
        return String.format(UrlTemplates.SIGN_MASK, "https://web.activity.app.example");
    }

    public static String blockShowLiveUrl() {
        return String.format(UrlTemplates.BLOCK_SHOW_LIVE, "https://web.activity.app.example");
    }

    public static String affinityUrl() {
        return String.format(UrlTemplates.AFFINITY, "https://web.activity.app.example");
    }

    /**
     * VIP
     */
    public static String vipPageUrl() {
        return String.format(UrlTemplates.VIP_PAGE, "https://web.activity.app.example");
    }

    /**
     * 访客记录
     */
    public static String visitorRecordUrl() {
        return String.format(UrlTemplates.VISITOR_RECORD, "https://web.decoration.app.example/user");
    }

    public static String livePkUrl() {
        return String.format(UrlTemplates.LIVE_PK, "https://web.decoration.app.example");
    }

    /**
     * 房间礼物榜单
     */
    public static String roomGiftRankUrl(long roomId, String token) {
        // The argument order follows ROOM_GIFT_RANK: room_id, then uid, token, username and
        // avatar_url. The uid, name and avatar are those of the signed-in user, read from AppLike.
        return String.format(UrlTemplates.ROOM_GIFT_RANK, "https://web.decoration.app.example/user", roomId, AppLike.selfUid(), urlEncode(token), urlEncode(AppLike.selfName()), urlEncode(AppLike.selfAvatar()));
    }

    public static String coinUrl() {
        return String.format(UrlTemplates.COIN, "https://web.decoration.app.example");
    }

    public static String pointsUrl() {
        return String.format(UrlTemplates.POINTS, "https://web.decoration.app.example");
    }

    public static String partyRoomShareUrl(long roomId) {
        return String.format(UrlTemplates.PARTY_ROOM_SHARE, "https://web.decoration.app.example", roomId);
    }

    public static String familyFaqUrl() {
        return String.format(UrlTemplates.FAMILY_FAQ, "https://web.activity.app.example");
    }

    public static String groupShareUrl(long groupId) {
        // The uid slot is filled with the current user's uid, not a parameter, so each sharer gets
        // a distinct link.
        return String.format(UrlTemplates.GROUP_SHARE, "https://web.activity.app.example", groupId, AppLike.selfUid());
    }

    public static String activityListUrl() {
        return String.format(UrlTemplates.ACTIVITY_LIST, "https://web.activity.app.example");
    }

    public static String playMarketTaskUrl(long selfUid, String token) {
        // Here the uid is supplied by the caller rather than read from AppLike.
        return String.format(UrlTemplates.PLAY_MARKET_TASK, "https://web.activity.app.example", selfUid, token);
    }

    /**
     * 讨论组分享链接
     */
    public static String discussionGroupUrl(String post_id) {
        return String.format(UrlTemplates.DISCUSSION_GROUP_SHARE, "https://web.decoration.app.example", post_id);
    }

    /**
     * 贡献榜
     */
    public static String giftRankUrl(String token, UserInfoModel user) {
        // to_uid is the given user's uid and fills the last slot. All the other user fields
        // describe the signed-in user.
        return String.format(UrlTemplates.GIFT_RANK, "https://web.decoration.app.example/user", AppLike.selfUid(), urlEncode(token), urlEncode(AppLike.selfName()), urlEncode(AppLike.selfAvatar()), user.uid());
    }

    /**
     * 获得的成就
     */
    public static String achievementUrl() {
        // The uid and token both come from AppLike, and only the token is encoded.
        return String.format(UrlTemplates.ACHIEVEMENT, "https://web.decoration.app.example/user", AppLike.selfUid(), urlEncode(AppLike.token()));
    }

    /**
     * Uri.encode percent-encodes everything except letters, digits and the characters _-!.~'()*,
     * so "a b&c" becomes "a%20b%26c".
     */
    public static String urlEncode(String string) {
        return Uri.encode(string);
    }
}
