/*
 * Holds the string and int constants used as statistic keys and values: page sources, reply,
 * toggle, section, event, status and code types, parameter keys, tab keys and event names. There
 * is no state and no behaviour, only values. Every field is a compile-time constant, so its value
 * is copied into the class files of code that reads it, and a changed value takes effect only in
 * callers that are recompiled. What a caller passes on is the string or int value, not the field
 * name, so renaming a field leaves the recorded key unchanged, while editing a value changes it.
 */
package com.dalvebex.tongzhuogame.track;

public final class StatisticKeys {

    /**
     * Private, so the outer holder cannot be built from outside. The nested classes declare no
     * constructor of their own, so they get the implicit public one.
     */
    private StatisticKeys() {
    }

    /**
     * Fields of an interface are implicitly public static final, so these four strings are
     * constants just like the explicit ones in the classes below. MY ("my") and MINE ("mine") are
     * different strings. "mine" and "other" also appear in TabKeys, so the string alone cannot
     * tell which group a value came from.
     */
    public interface PageSourceKeys {
        String MY = "my";
        String MINE = "mine";
        String OTHER = "other";
        String DIALOG = "dialog";
    }

    /**
     * Plain ints rather than an enum, so a parameter typed int accepts any number. Only 1 and 2
     * are defined here, and numbering starts at 1, not 0.
     */
    public static class ReplyTypes {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
    }

    /**
     * OFF is 0 and ON is 1. A boolean b maps as b ? ON : OFF, so true becomes 1 and false becomes
     * 0.
     */
    public static class ToggleTypes {
        public static final int OFF = 0;
        public static final int ON = 1;
    }

    /**
     * FIRST to FIFTH run 1 to 5 and FORWARD continues at 6, so the defined range is 1..6 with no
     * gaps.
     */
    public static class SectionTypes {

        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
        public static final int FOURTH = 4;
        public static final int FIFTH = 5;
        public static final int FORWARD = 6;
    }

    /**
     * Values 1 to 13 with no gaps. For the last three pairs the reverse action is the action plus
     * one: BLOCK 8 and UNBLOCK 9, PIN 10 and UNPIN 11, FEATURE 12 and UNFEATURE 13.
     */
    public static class EventTypes {

        /**
         * The int 1 is also ReplyTypes.FIRST, SectionTypes.FIRST, StatusTypes.POST,
         * CodeTypes.NOT_FRIEND and ToggleTypes.ON. The group a caller picks, not the number,
         * decides which meaning applies.
         */
        public static final int LIKE = 1;
        public static final int COMMENT = 2;
        public static final int REPLY = 3;
        public static final int DELETE = 4;
        public static final int REPORT = 5;
        public static final int REFRESH = 6;
        public static final int PUBLISH = 7;
        public static final int BLOCK = 8;
        public static final int UNBLOCK = 9;
        public static final int PIN = 10;
        public static final int UNPIN = 11;
        public static final int FEATURE = 12;
        public static final int UNFEATURE = 13;

    }

    /**
     * POST is 1, and the two outcome values are 2 for POST_SUCCESS and 3 for POST_FAIL.
     */
    public static class StatusTypes {

        public static final int POST = 1;
        public static final int POST_SUCCESS = 2;
        public static final int POST_FAIL = 3;
    }

    /**
     * Values run from 1 to 10 and then jump to 12 for WAITING_VOICE_ACCEPT. No constant here
     * equals 11, so a code of 11 matches none of these fields in a comparison or switch.
     */
    public static class CodeTypes {

        public static final int NOT_FRIEND = 1;
        public static final int FRIEND_CHAT_CLOSED = 2;
        public static final int ALREADY_CHALLENGED = 3;
        public static final int IN_VOICE_CHAT = 4;
        public static final int OTHER_IN_GAME = 5;
        public static final int OTHER_NO_SEAT = 6;
        public static final int GROUP_FULL = 7;
        public static final int SELF_NO_SEAT = 8;
        public static final int IN_LIVE = 9;
        public static final int IN_CHALLENGE = 10;
        public static final int WAITING_VOICE_ACCEPT = 12;

    }

    /**
     * Parameter-name strings, all lower snake_case. Each field name mirrors its value in upper
     * case, as with SCENCE_ID and "scence_id", so a map lookup must use the exact string shown.
     */
    public static class ParamKeys {
        public static final String FACE = "face";
        public static final String ERROR = "error";
        public static final String PIC = "pic";
        /**
         * AGE_MIN and AGE_MAX are two separate keys, so passing an age range takes two entries.
         */
        public static final String AGE_MIN = "age_min";
        public static final String AGE_MAX = "age_max";
        public static final String GENDER = "gender";
        public static final String PRICE = "price";
        public static final String RANK = "rank";
        public static final String NUM = "num";
        public static final String EMOTION = "emotion";
        public static final String REASON = "reason";
        /**
         * IS_LIVING ("is_living") and IS_LIVE ("is_live", further down) are distinct strings, and
         * using one where the other is read gives a different key. IS_CHECKED, IS_PUBLISHER,
         * IS_FOLLOWED, IS_HIDDEN and IS_HOT follow the same "is_" prefix.
         */
        public static final String IS_CHECKED = "is_checked";
        public static final String IS_LIVING = "is_living";
        public static final String HAS_TOPIC = "has_topic";
        public static final String IS_PUBLISHER = "is_publisher";
        public static final String HAS_VOICE = "has_voice";
        public static final String REFER = "refer";
        public static final String ID = "id";
        public static final String IS_LIVE = "is_live";
        public static final String TITLE = "title";
        public static final String MODE = "mode";
        /**
         * "duration" is the bare parameter key. EventNames.MOVIE_DURATION is the separate string
         * "movie_duration", so the two cannot be swapped.
         */
        public static final String DURATION = "duration";
        public static final String TYPE = "type";
        public static final String UID = "uid";
        public static final String INVITER_UID = "inviter_uid";
        public static final String SESSION_ID = "session_id";
        /**
         * OTHER_UIDS is a single key string, unlike UID and INVITER_UID which each name one id.
         */
        public static final String OTHER_UIDS = "other_uids";
        public static final String ROOM_ID = "room_id";
        public static final String SCENCE_ID = "scence_id";
        public static final String COMBO = "combo";
        public static final String TOUCH_COUNT = "touch_count";
        public static final String MOVE_COUNT = "move_count";
        public static final String COMMENT_ID = "comment_id";
        public static final String PACKET_ID = "packet_id";
        public static final String BEANS = "beans";
        public static final String IS_FOLLOWED = "is_followed";
        public static final String IS_HIDDEN = "is_hidden";
        public static final String IS_HOT = "is_hot";
        public static final String RESULT = "result";
        public static final String LIST = "list";
        public static final String ENTRY = "entry";
        public static final String LEVEL = "level";
    }

    /**
     * TabKeys shares "mine" and "other" with PageSourceKeys and "follow" with EventNames.FOLLOW.
     * equals() treats each shared pair as the same string, so these fields can be used
     * interchangeably in string comparisons.
     */
    public interface TabKeys {
        String MINE = "mine";
        String OTHER = "other";
        String FOLLOW = "follow";
        String SQUARE = "square";
        String DETAIL = "detail";
        String TOPIC = "topic";
    }

    /**
     * Event-name strings, lower snake_case, each mirrored by its field name in upper case. The
     * list is not sorted, and related names are spread through it. Search by prefix and by words
     * in the middle before adding a name, so that a string already here does not get a second
     * field.
     */
    public static class EventNames {
        public static final String RECHARGE_PAGE_VIEW = "recharge_page_view";
        /**
         * Five names carry the "game_ad_" prefix: this one, then GAME_AD_PAGE_VIEW,
         * GAME_AD_VIEW_TASKS_FINISH, GAME_AD_VIEW_QUIT and GAME_AD_SHARE_TASKS_FINISH much further
         * down.
         */
        public static final String GAME_AD_SHARE_TASKS_CANCEL = "game_ad_share_tasks_cancel";
        public static final String VOICE_PLAY = "voice_play";
        public static final String SHARE_POST_ON_FORUM = "share_post_on_forum";
        public static final String PUSH_MESSAGE_REACH = "push_message_reach";
        /**
         * STOP_SONG_SNATCH, SONG_NO_SNATCH and SONG_SNATCH sit near the top, while
         * START_SONG_SNATCH is the very last field. A search on "song_snatch" finds all four.
         */
        public static final String STOP_SONG_SNATCH = "stop_song_snatch";
        public static final String COIN_PAGE_VIEW = "coin_page_view";
        public static final String RECEIVED_ASSISTANT_MSG = "received_assistant_msg";
        public static final String LOGIN_BY_PHONE = "login_by_phone";
        /**
         * This value starts "forums_", while FORUM_LIST_CLICK below starts "forum_". A search on
         * "forum_list" therefore misses this one, and FORUMS_PAGE_VIEW also uses "forums_".
         */
        public static final String FORUMS_LIST_EXPOSE = "forums_list_expose";
        public static final String PUSH_ENTRY_APP = "push_entry_app";
        public static final String SONG_NO_SNATCH = "song_no_snatch";
        public static final String FIND_FRIENDS_TOP_AVATAR_EXPOSE = "find_friends_top_avatar_expose";
        public static final String LOGIN = "login";
        public static final String LOGIN_CHECK_CODE = "login_check_code";
        public static final String FORUM_LIST_CLICK = "forum_list_click";
        /**
         * Banner clicks have several distinct names: this one, LIVE_TOP_BANNER_CLICK,
         * TOP_RIGHT_BANNER_CLICK, ROOM_BANNER_CLICK, ROOM_BANNER2_CLICK and
         * BANNER_CLICK_IN_HOMEPAGE, plus ROOM_BANNER_SHOW. Each is its own key.
         */
        public static final String LIVE_ROOM_LIST_PAGE_MID_BANNER_CLICK = "live_room_list_page_mid_banner_click";
        public static final String MATCH_GAME_DANMU_CLICK = "match_game_danmu_click";
        public static final String OPEN_LIVE = "open_live";
        public static final String LOGIN_FAIL = "login_fail";
        public static final String GET_NEW_CODE = "get_new_code";
        public static final String FORUM_POST_DETAIL_PAGE_VIEW = "forum_post_detail_page_view";
        public static final String LIVE_TOP_BANNER_CLICK = "live_top_banner_click";
        public static final String SONG_SNATCH = "song_snatch";
        public static final String PUSH_STREAM_SUCCESS = "push_stream_success";
        public static final String LOGOUT = "logout";
        public static final String BIND_PHONE_PAGE_VIEW = "bind_phone_page_view";
        public static final String JOIN_FORUM_GROUP = "join_forum_group";
        /**
         * Five strings mention "square_feed_mid". Three start with it: this one,
         * SQUARE_FEED_MID_ROOM_CLICK and SQUARE_FEED_MID_ROOM_EXPOSE. Two put it at the end:
         * ROOM_CLICK_FROM_SQUARE_FEED_MID_ENTRY and ROOM_EXPOSE_FROM_SQUARE_FEED_MID_ENTRY. A
         * prefix search finds only the first three.
         */
        public static final String SQUARE_FEED_MID_ENTRY_MORE_ROOMS_PAGE_VIEW = "square_feed_mid_entry_more_rooms_page_view";
        public static final String H5_SHARE_SHOW_USER_CARD = "h5_share_show_user_card";
        public static final String LIVE_CLOSE = "live_close";
        public static final String NEWS_INFORM_BOTTON_EXPOSE = "news_inform_botton_expose";
        public static final String BIND_PHONE = "bind_phone";
        public static final String QUIT_FORUM_GROUP = "quit_forum_group";
        public static final String ROOM_CLICK_FROM_SQUARE_FEED_MID_ENTRY = "room_click_from_square_feed_mid_entry";
        public static final String H5_SHARE_CLICK_PROFILE = "h5_share_click_profile";
        public static final String ENTRY_LIVE_ROOM = "entry_live_room";
        public static final String FEED_COMMENT = "feed_comment";
        public static final String TOP_RIGHT_BANNER_CLICK = "top_right_banner_click";
        public static final String COMMENT_ON_FORUM = "comment_on_forum";
        public static final String SQUARE_FEED_MID_ROOM_CLICK = "square_feed_mid_room_click";
        public static final String H5_SHARE_CLICK_FOLLOW = "h5_share_click_follow";
        public static final String QUIT_LIVE_ROOM = "quit_live_room";
        /**
         * "feed_voice_comment" is a prefix of FEED_VOICE_COMMENT_CLEAR's value, so a startsWith
         * check on it matches both names.
         */
        public static final String FEED_VOICE_COMMENT = "feed_voice_comment";
        public static final String VOICE_CONTENT_LIST_CLICK = "voice_content_list_click";
        public static final String FORUM_MEMBERS_PAGE_VIEW = "forum_members_page_view";
        public static final String SQUARE_FEED_MID_ROOM_EXPOSE = "square_feed_mid_room_expose";
        public static final String UNDERCOVER_CLICK = "undercover_click";
        public static final String FOLLOW = "follow";
        public static final String FEED_GIF_COMMENT = "feed_gif_comment";
        public static final String VOICE_MATCH_ZERO = "voice_match_zero";
        public static final String FORUMS_PAGE_VIEW = "forums_page_view";
        public static final String ROOM_EXPOSE_FROM_SQUARE_FEED_MID_ENTRY = "room_expose_from_square_feed_mid_entry";
        public static final String UNDERCOVER_END = "undercover_end";
        public static final String CHAT_MESSAGE = "chat_message";
        public static final String FEED_VOICE_COMMENT_CLEAR = "feed_voice_comment_clear";
        public static final String RECIEVE_LIVE_END = "recieve_live_end";
        public static final String FORUM_VOTE = "forum_vote";
        public static final String BUBBLE_CLICK = "bubble_click";
        /**
         * This value starts "red_envelope_", while RED_ENVELOP_TIP_SHOW and RED_ENVELOP_TIP_CLICK
         * start "red_envelop_". Searching for the longer form misses those two.
         */
        public static final String RED_ENVELOPE_RAIN_CLICK = "red_envelope_rain_click";
        public static final String SAY_HI = "say_hi";
        public static final String FEED_DELETE = "feed_delete";
        public static final String GAME_CHARGE_RESULT = "game_charge_result";
        public static final String RED_ENVELOP_TIP_SHOW = "red_envelop_tip_show";
        public static final String BUBBLE_PUBLISH = "bubble_publish";
        public static final String GAME_UNDERCOVER_CLICK = "game_undercover_click";
        public static final String UNFOLLOW = "unfollow";
        public static final String FEED_COMMENT_DELETE = "feed_comment_delete";
        public static final String PAY_GAME_FAILED = "pay_game_failed";
        public static final String RED_ENVELOP_TIP_CLICK = "red_envelop_tip_click";
        public static final String BUBBLE_REASON_CLICK = "bubble_reason_click";
        public static final String SHARE_UNDERCOVER_ENTER = "share_undercover_enter";
        public static final String REMOVE_FOLLOWER = "remove_follower";
        public static final String FEED_REPORT = "feed_report";
        public static final String SQUARE_FEED_REFRESH = "square_feed_refresh";
        public static final String AVATAR_LIVE = "avatar_live";
        public static final String USER_BUBBLE_CARD_EXPOSE = "user_bubble_card_expose";
        public static final String DRESS_MSG_CLICK = "dress_msg_click";
        /**
         * RECHARGE, RECHARGE_RESULT and RECHARGE_PAGE_VIEW near the top are three separate names.
         * "recharge" is a prefix of the other two, so startsWith on it matches all three.
         */
        public static final String RECHARGE = "recharge";
        public static final String FEED_COMMENT_REPORT = "feed_comment_report";
        public static final String SQUARE_TOP_SUPER_FEED_ENTRY_CLICK = "square_top_super_feed_entry_click";
        public static final String ROOM_BANNER_SHOW = "room_banner_show";
        public static final String USER_BUBBLE_CARD_CLICK = "user_bubble_card_click";
        public static final String GUESS_WORD_START = "guess_word_start";
        public static final String RECHARGE_RESULT = "recharge_result";
        public static final String LIKE_LIST_PAGE_VIEW = "like_list_page_view";
        public static final String SUPER_FEED_LIST_PAGE_VIEW = "super_feed_list_page_view";
        public static final String ROOM_BANNER_CLICK = "room_banner_click";
        public static final String BANNER_CLICK_IN_HOMEPAGE = "banner_click_in_homepage";
        public static final String GUESS_WORD_BREAK = "guess_word_break";
        /**
         * VIP_PURCHASE, VIP_RESULT and VIP_PAGE_VIEW share the "vip_" prefix.
         * CALL_LIMIT_DIALOG_VIP and CALL_LIMIT_MSG_VIP carry "vip" only at the end.
         */
        public static final String VIP_PURCHASE = "vip_purchase";
        public static final String COMPANY_FEED_TAIL_CLICK = "company_feed_tail_click";
        public static final String SUPER_FEED_POST_ENTRY_CLICK = "super_feed_post_entry_click";
        public static final String ROOM_BANNER2_CLICK = "room_banner2_click";
        public static final String ALL_GAMES_PAGE_VIEW = "all_games_page_view";
        public static final String IM_ROOM_CLICK = "im_room_click";
        public static final String VIP_RESULT = "vip_result";
        public static final String FEATURED_POS_EXPOSE = "featured_pos_expose";
        public static final String TITLE_DETAIL_LIST_PAGE_VIEW = "title_detail_list_page_view";
        public static final String COMMENT_STAR = "comment_star";
        public static final String MULTI_GAME_TAB_IN_ALL_GAMES_PAGE = "multi_game_tab_in_all_games_page";
        public static final String LIVE_DANMU_CLICK = "live_danmu_click";
        public static final String CREATE_GROUP = "create_group";
        public static final String FEED_EXPOSE = "feed_expose";
        public static final String GET_TITLE_PAGE_VIEW = "get_title_page_view";
        public static final String COMMENT_UNSTAR = "comment_unstar";
        public static final String SINGLE_GAME_TAB_IN_ALL_GAMES_PAGE = "single_game_tab_in_all_games_page";
        public static final String DY_RECOMMEND_ROOM = "dy_recommend_room";
        public static final String JOIN_GROUP = "join_group";
        public static final String FEATURED_POS_CLICK = "featured_pos_click";
        public static final String SUPER_FEED_SIGN_CLICK = "super_feed_sign_click";
        public static final String FORUM_REWARD = "forum_reward";
        public static final String TOP_ALL_GAMES_CLICK_IN_GAME_BLOCK = "top_all_games_click_in_game_block";
        /**
         * "full_vedio_ad" and REWARD_VEDIO_AD's value contain "vedio", while
         * REWARDS_VIDEO_POPUP_EXPOSE and REWARDS_VIDEO_POPUP_CLICK contain "video". A text search
         * for one form misses the other.
         */
        public static final String FULL_VEDIO_AD = "full_vedio_ad";
        public static final String CREATE_FAMILY = "create_family";
        public static final String FEED_LIKE = "feed_like";
        public static final String AT_SOMEBODY = "at_somebody";
        public static final String IM_AVATAR_CLICK = "im_avatar_click";
        public static final String SLIDE_END_ALL_GAMES_CLICK_IN_GAME_BLOCK = "slide_end_all_games_click_in_game_block";
        public static final String BANNER_AD_SHOW = "banner_ad_show";
        public static final String JOIN_FAMILY = "join_family";
        public static final String FEED_UNLIKE = "feed_unlike";
        public static final String CLICK_AT_SOMEBODY = "click_at_somebody";
        public static final String FIND_FRIENDS_CLICK = "find_friends_click";
        public static final String HOMEPAGE_VIEW = "homepage_view";
        public static final String REWARD_VEDIO_AD = "reward_vedio_ad";
        public static final String DISSOLVE_FAMILY = "dissolve_family";
        public static final String FEED_REFRESH = "feed_refresh";
        public static final String ADD_LOCATION = "add_location";
        public static final String MATCH_CANCEL = "match_cancel";
        public static final String GAME_ENTRY_EXPOSE_IN_HOMEPAGE = "game_entry_expose_in_homepage";
        public static final String INSERT_AD = "insert_ad";
        public static final String LEAVE_GROUP = "leave_group";
        public static final String AGGREGATE_FEEDS_PAGE_VIEW = "aggregate_feeds_page_view";
        public static final String LIVE_ROOM_CLICK = "live_room_click";
        /**
         * Six names start with "push_guid_": ENTRY_EXPOSE, ENTRY_OPEN and ENTRY_CLOSE, then
         * DIALOG_EXPOSE, DIALOG_OPEN and DIALOG_CLOSE. They are interleaved with unrelated names.
         */
        public static final String PUSH_GUID_ENTRY_EXPOSE = "push_guid_entry_expose";
        public static final String GAME_ENTRY_CLICK_IN_HOMEPAGE = "game_entry_click_in_homepage";
        public static final String START_STREET_GAME = "start_street_game";
        public static final String LEAVE_FAMILY = "leave_family";
        public static final String FEED_DETAIL_VIEW = "feed_detail_view";
        public static final String PARTY_RECMD_ROOM_CLICK = "party_recmd_room_click";
        public static final String PUSH_GUID_ENTRY_OPEN = "push_guid_entry_open";
        public static final String SHUMEI_ID_ERROR = "shumei_id_error";
        public static final String STREET_GAME_DONE = "street_game_done";
        public static final String DISBAND_GROUP = "disband_group";
        public static final String NEW_FEEDS_INFORM_ENTRY_EXPOSE = "new_feeds_inform_entry_expose";
        public static final String AUTH_PAGE_VIEW = "auth_page_view";
        public static final String PUSH_GUID_ENTRY_CLOSE = "push_guid_entry_close";
        public static final String TOPIC_CREATE = "topic_create";
        public static final String STREET_IM_DIALOG = "street_im_dialog";
        public static final String SHARE_GROUP = "share_group";
        public static final String NEW_FEEDS_INFORM_ENTRY_CLICK = "new_feeds_inform_entry_click";
        public static final String AUTH_PAGE_CLOSE = "auth_page_close";
        public static final String PUSH_GUID_DIALOG_EXPOSE = "push_guid_dialog_expose";
        public static final String TOPIC_FEED_VIEW = "topic_feed_view";
        public static final String STREET_GOTO_IM = "street_goto_im";
        public static final String APP_START = "app_start";
        public static final String ASSISTANT_MSG_CLICK = "assistant_msg_click";
        public static final String SEND_PACKET_EXPOSE = "send_packet_expose";
        public static final String AUTH_DONE = "auth_done";
        public static final String PUSH_GUID_DIALOG_OPEN = "push_guid_dialog_open";
        public static final String TOPIC_FEED_CLICK = "topic_feed_click";
        public static final String IM_SEND_TRUTH = "im_send_truth";
        public static final String MULTI_GAME_LIST_PAGE_VIEW = "multi_game_list_page_view";
        public static final String START_GAME = "start_game";
        public static final String PACKET_SEND = "packet_send";
        public static final String ROOM_TOP_ENTRY_ONLINE_USERS = "room_top_entry_online_users";
        public static final String PUSH_GUID_DIALOG_CLOSE = "push_guid_dialog_close";
        public static final String TOPIC_RECOMMEND_CLICK = "topic_recommend_click";
        public static final String IM_SEND_DARE = "im_send_dare";
        public static final String SINGLE_GAME_LIST_PAGE_VIEW = "single_game_list_page_view";
        public static final String GAME_CLOSE = "game_close";
        public static final String ROOM_PACKET_INFO_EXPOSE = "room_packet_info_expose";
        public static final String ROOM_ONLINE_USERS_VIEW = "room_online_users_view";
        /**
         * TEENAGER_MODE_INTERCEPT, TEENAGER_MODE_OPEN and TEENAGER_MODE_CLOSE are three distinct
         * names spread over the following lines.
         */
        public static final String TEENAGER_MODE_INTERCEPT = "teenager_mode_intercept";
        public static final String SCREEN_SHOT = "screen_shot";
        public static final String POINT_PAGE = "point_page";
        public static final String MORE_PAGE_VIEW = "more_page_view";
        public static final String COMMENT = "comment";
        public static final String SNATCH_PACKET = "snatch_packet";
        public static final String ROOM_TOP_ENTRY_CONTRIBUTION_LIST = "room_top_entry_contribution_list";
        public static final String TEENAGER_MODE_OPEN = "teenager_mode_open";
        public static final String KNOCK_OUT = "knock_out";
        public static final String CALL_LIMIT_DIALOG_VIP = "call_limit_dialog_vip";
        public static final String GAME_TAB_VIEW = "game_tab_view";
        public static final String SEND_GIFT = "send_gift";
        public static final String GOT_PACKET_NAME_LIST_EXPOSE = "got_packet_name_list_expose";
        public static final String ROOM_CONTRIBUTION_LIST_VIEW = "room_contribution_list_view";
        public static final String TEENAGER_MODE_CLOSE = "teenager_mode_close";
        public static final String ROLE_IMAGE_CLICK = "role_image_click";
        public static final String CALL_LIMIT_DIALOG_CANCEL = "call_limit_dialog_cancel";
        /**
         * LIVE_TAB_VIEW and LIVE_TAB_VIEW_NEW are both defined as separate strings. The first is a
         * prefix of the second, so startsWith on "live_tab_view" matches both.
         */
        public static final String LIVE_TAB_VIEW = "live_tab_view";
        public static final String ADD_BLACK_LIST = "add_black_list";
        public static final String ROOM_SHARE = "room_share";
        public static final String ROOM_INTRODUCTION_CLICK = "room_introduction_click";
        public static final String FRAME_PAGE_VIEW = "frame_page_view";
        public static final String START_GAME_CLOSE = "start_game_close";
        public static final String CALL_LIMIT_MSG_VIP = "call_limit_msg_vip";
        public static final String LIVE_TAB_VIEW_NEW = "live_tab_view_new";
        /**
         * The "room_voice_" family has five names, each seven lines apart: INVITE, REQUEST,
         * ACCEPT, REFUSE and QUIT.
         */
        public static final String ROOM_VOICE_INVITE = "room_voice_invite";
        public static final String ROOM_CARD_CLICK = "room_card_click";
        public static final String ROOM_INTRODUCTION_EDIT = "room_introduction_edit";
        public static final String MATCH_TAB_PAGE_VIEW = "match_tab_page_view";
        public static final String ON_STREET = "on_street";
        public static final String UPDATE_AVATAR = "update_avatar";
        public static final String CHAT_TAB_VIEW = "chat_tab_view";
        public static final String ROOM_VOICE_REQUEST = "room_voice_request";
        public static final String WEB_GAME_CARD_CLICK = "web_game_card_click";
        public static final String ROOM_MICROPHONE_FACE_CLICK = "room_microphone_face_click";
        public static final String MATCH_CONNECT_VOICE_CLICK = "match_connect_voice_click";
        public static final String BLOCK_MESSAGE = "block_message";
        public static final String IM_RELATION_CLICK = "im_relation_click";
        public static final String NEARBY_FEED_TAB_PAGE_VIEW = "nearby_feed_tab_page_view";
        public static final String ROOM_VOICE_ACCEPT = "room_voice_accept";
        public static final String FEED_AD_CLICK = "feed_ad_click";
        public static final String ROOM_END_PK = "room_end_pk";
        public static final String SEND_LOVE_HEART = "send_love_heart";
        public static final String SHOW_MESSAGE_CLICK = "show_message_click";
        public static final String PROFILE_RELATION_CLICK = "profile_relation_click";
        public static final String FIND_FRIENDS_PAGE_VIEW = "find_friends_page_view";
        public static final String ROOM_VOICE_REFUSE = "room_voice_refuse";
        public static final String GAME_TAB_AD_CLICK = "game_tab_ad_click";
        public static final String FOLLOWED_ROOM_AVATAR_EXPOSE = "followed_room_avatar_expose";
        public static final String PLAY_VOICE_IN_IM = "play_voice_in_im";
        public static final String CINEMA = "cinema";
        public static final String ONLINE_REWARD_TO_PLAYMARKET = "online_reward_to_playmarket";
        public static final String FEED_TAB_PAGE_VIEW = "feed_tab_page_view";
        public static final String ROOM_VOICE_QUIT = "room_voice_quit";
        public static final String DISCOVERY_TAB_AD_CLICK = "discovery_tab_ad_click";
        public static final String FOLLOWED_ROOM_AVATAR_CLICK = "followed_room_avatar_click";
        public static final String GROUP_SETTING_INTRODUCE_PAGE_VIEW = "group_setting_introduce_page_view";
        public static final String LIVE_LIST_MOVIE_ENTRY = "live_list_movie_entry";
        public static final String GAME_ENTRY_EXPOSE = "game_entry_expose";
        public static final String FRIENDS_OR_GROUP_POPUP_EXPOSE = "friends_or_group_popup_expose";
        public static final String GAME_PAGE_AD_CLICK = "game_page_ad_click";
        /**
         * ROOM_LOCK_MICROPHONE_LOCATION, ROOM_UNLOCK_MICROPHONE_LOCATION and
         * ROOM_KICK_OFF_MICROPHONE_LOCATION all end in "_microphone_location".
         * ROOM_MICROPHONE_FACE_CLICK uses "microphone" without that ending.
         */
        public static final String ROOM_LOCK_MICROPHONE_LOCATION = "room_lock_microphone_location";
        public static final String GROUP_NOTICE_VIEW = "group_notice_view";
        public static final String MOVIE_LIST_ITEM_CLICK = "movie_list_item_click";
        public static final String LIVE_ENTRY_EXPOSE = "live_entry_expose";
        public static final String FEED_PAGE_VIEW = "feed_page_view";
        public static final String GROUP_RANK_PAGE_VIEW = "group_rank_page_view";
        public static final String ROOM_UNLOCK_MICROPHONE_LOCATION = "room_unlock_microphone_location";
        public static final String GROUP_INTRODUCE_PAGE_VIEW = "group_introduce_page_view";
        /**
         * The "movie_" names are MOVIE_LIST_ITEM_CLICK, MOVIE_PLAY, MOVIE_PRE_LIST_CLICK,
         * MOVIE_SYNC, MOVIE_ONLINE_CLICK, MOVIE_SHARE and MOVIE_DURATION. LIVE_LIST_MOVIE_ENTRY
         * has "movie" in the middle instead.
         */
        public static final String MOVIE_PLAY = "movie_play";
        public static final String GAME_READY_PAGE_VIEW = "game_ready_page_view";
        public static final String LIVE_ROOMS_PAGE_VIEW = "live_rooms_page_view";
        public static final String GAME_CLICK_IN_LIST = "game_click_in_list";
        public static final String ROOM_OPRATE_VOICE = "room_oprate_voice";
        public static final String GROUP_JOIN_CLICK_FROM_INTRODUCE_PAGE = "group_join_click_from_introduce_page";
        public static final String MOVIE_PRE_LIST_CLICK = "movie_pre_list_click";
        public static final String GAME_CHANGE_CLICK = "game_change_click";
        public static final String FEED_POST_ENTRY_CLICK = "feed_post_entry_click";
        public static final String DELETE_FRIEND_AND_FANS = "delete_friend_and_fans";
        public static final String ROOM_SET_MANAGER = "room_set_manager";
        public static final String GROUP_JOIN_APPLY = "group_join_apply";
        public static final String MOVIE_SYNC = "movie_sync";
        public static final String GAME_AGAIN_CLICK = "game_again_click";
        /**
         * FEED_POST_CLICK, FEED_POST_FAIL and FEED_POST_SUCCESS share "feed_post_".
         * FEED_POST_ENTRY_CLICK shares it too, so a prefix check on "feed_post_" matches four
         * names.
         */
        public static final String FEED_POST_CLICK = "feed_post_click";
        public static final String FICTION_3G_PAGE_VIEW = "fiction_3g_page_view";
        public static final String ROOM_KICK_OFF_MICROPHONE_LOCATION = "room_kick_off_microphone_location";
        public static final String MORE_GROUP_MEMBER_GROUPER = "more_group_member_grouper";
        public static final String MOVIE_ONLINE_CLICK = "movie_online_click";
        public static final String MATCH_BUTTON_CLICK = "match_button_click";
        public static final String FEED_POST_FAIL = "feed_post_fail";
        public static final String GROUP_SETTING_RECOMMEND = "group_setting_recommend";
        public static final String LATEST_NOTICE_VIEW = "latest_notice_view";
        public static final String GROUP_NOTICE_PUBLISH = "group_notice_publish";
        public static final String MOVIE_SHARE = "movie_share";
        public static final String CHANGE_USER_CLICK = "change_user_click";
        public static final String FEED_POST_SUCCESS = "feed_post_success";
        public static final String AD_CLICK_IN_MORE_PAGE = "ad_click_in_more_page";
        public static final String LATEST_NOTICE_CLICK = "latest_notice_click";
        public static final String GROUP_INTRODUCE_PUBLISH = "group_introduce_publish";
        public static final String MOVIE_DURATION = "movie_duration";
        public static final String MY_CENTER_PAGE_VIEW = "my_center_page_view";
        public static final String INFORM_PAGE_VIEW = "inform_page_view";
        public static final String LIVE_LOOKER_EXPOSE = "live_looker_expose";
        /**
         * This value and POST_ON_FORUMT_FAILED's "post_on_forumt_failed" do not share the prefix
         * "post_on_forum_". Only "post_on_forum" is common to both.
         */
        public static final String POST_ON_FORUM_SUCCESS = "post_on_forum_success";
        public static final String GROUP_NOTICE_MESSAGE_IN_GROUP_CHAT = "group_notice_message_in_group_chat";
        public static final String PARTY_LIST_PAGE_VIEW = "party_list_page_view";
        public static final String OTHER_PROFILE_PAGE_VIEW = "other_profile_page_view";
        public static final String GAME_AD_PAGE_VIEW = "game_ad_page_view";
        public static final String LIVE_LOOKER_CLICK = "live_looker_click";
        public static final String POST_ON_FORUMT_FAILED = "post_on_forumt_failed";
        public static final String GROUP_NOTICE_MESSAGE_AGREE_JOIN = "group_notice_message_agree_join";
        public static final String PARTY_BOTTOM_SHARE_CLICK = "party_bottom_share_click";
        public static final String USER_FANS_PAGE_VIEW = "user_fans_page_view";
        public static final String GAME_AD_VIEW_TASKS_FINISH = "game_ad_view_tasks_finish";
        public static final String PROFILE_PICK_UP = "profile_pick_up";
        /**
         * Five names begin "click_": DRESS_IN_MY_PAGE, STORE_IN_MY_PAGE, DRESS_IN_MY_PROFILE,
         * STORE_IN_MY_PROFILE and DRESS_IN_OTHER_PROFILE. The MY_PAGE and MY_PROFILE variants are
         * distinct keys.
         */
        public static final String CLICK_DRESS_IN_MY_PAGE = "click_dress_in_my_page";
        public static final String GROUP_NOTICE_MESSAGE_REJECT_JOIN = "group_notice_message_reject_join";
        public static final String PARTY_MENU_SHARE_CLICK = "party_menu_share_click";
        public static final String USER_FRIENDS_PAGE_VIEW = "user_friends_page_view";
        public static final String GAME_AD_VIEW_QUIT = "game_ad_view_quit";
        public static final String VOICE_CONTENT_SELECT_PAGE_VIEW = "voice_content_select_page_view";
        public static final String CLICK_STORE_IN_MY_PAGE = "click_store_in_my_page";
        public static final String REWARDS_VIDEO_POPUP_EXPOSE = "rewards_video_popup_expose";
        public static final String PARTY_CHAT_SHARE_CLICK = "party_chat_share_click";
        public static final String USER_FOLLOWS_PAGE_VIEW = "user_follows_page_view";
        public static final String GAME_AD_SHARE_TASKS_FINISH = "game_ad_share_tasks_finish";
        public static final String VOICE_CONTENT_LIST_EXPOSE = "voice_content_list_expose";
        public static final String CLICK_DRESS_IN_MY_PROFILE = "click_dress_in_my_profile";
        public static final String REWARDS_VIDEO_POPUP_CLICK = "rewards_video_popup_click";
        /**
         * "party_screen" is a prefix of PARTY_SCREEN_SHARE's value, so a startsWith check on it
         * matches both.
         */
        public static final String PARTY_SCREEN = "party_screen";
        public static final String ADD_FRIENDS_PAGE_VIEW = "add_friends_page_view";
        /**
         * IM_SEARCH joins IM_ROOM_CLICK, IM_AVATAR_CLICK, IM_SEND_TRUTH, IM_SEND_DARE,
         * IM_RELATION_CLICK and IM_ANTISPAM_EXPOSE in the "im_" prefix. PLAY_VOICE_IN_IM has "im"
         * only at the end.
         */
        public static final String IM_SEARCH = "im_search";
        public static final String VOICE_CONTENT_TAG_CLICK = "voice_content_tag_click";
        public static final String CLICK_STORE_IN_MY_PROFILE = "click_store_in_my_profile";
        public static final String IM_ANTISPAM_EXPOSE = "im_antispam_expose";
        public static final String PARTY_SCREEN_SHARE = "party_screen_share";
        public static final String VIP_PAGE_VIEW = "vip_page_view";
        public static final String ASSISTANT_MSG_PAGE_VIEW = "assistant_msg_page_view";
        public static final String RECORD_VOICE = "record_voice";
        public static final String CLICK_DRESS_IN_OTHER_PROFILE = "click_dress_in_other_profile";
        public static final String OPEN_SCREEN_AD_EXPOSE = "open_screen_ad_expose";
        public static final String PARTY_DANMU = "party_danmu";
        public static final String VISITOR_PAGE_VIEW = "visitor_page_view";
        public static final String KICK_GROUP_MEMBER = "kick_group_member";
        public static final String VOICE_RECORD_QUIT = "voice_record_quit";
        public static final String GAME_FORUM_CLICK = "game_forum_click";
        public static final String OPEN_SCREEN_AD_CLICK = "open_screen_ad_click";
        /**
         * Last field of the list. A new name can be appended here, but first search the whole
         * class for its string so that it is not defined twice.
         */
        public static final String START_SONG_SNATCH = "start_song_snatch";
    }
}
