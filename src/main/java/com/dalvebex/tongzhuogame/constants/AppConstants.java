/*
 * Holds the app's shared string and int constants. A final class with a private constructor
 * exposes static fields and nested interfaces that serve only as namespaces. Nothing here runs
 * logic or keeps mutable state, and every field is a compile-time constant that javac copies into
 * each class that reads it, so changing a value means rebuilding those readers. The groups cover
 * process suffixes, bridge method names, JavaScript call templates, game and mode keys, numeric
 * code sets and push-message type strings; several groups reuse the same literal, so a value alone
 * does not show which group it came from.
 */
package com.dalvebex.tongzhuogame.constants;

public final class AppConstants {

    /**
     * Private so the class cannot be instantiated; together with final it leaves the static
     * members as its only use.
     */
    private AppConstants() {
    }

    /**
     * 2000 milliseconds is two seconds. It is declared long, so arithmetic with other long
     * millisecond values stays in long.
     */
    public static final long timeoutMillis = 2000;

    public static final String appName = "app";

    public static final String matissePackage = "com.dalvebex.player.matisse";

    /**
     * secretKey, gameKey and salt are fixed string literals that nothing here loads or changes at
     * run time, so a new value means editing this file and rebuilding every class that reads them.
     */
    public static final String secretKey = "YOUR_SECRET_KEY";

    /**
     * A bare file name with no directory part, so whoever reads it must decide where the file is
     * looked up.
     */
    public static final String certFileName = "cacert.pem";

    public static final String gameKey = "YOUR_GAME_KEY";

    public static final String salt = "YOUR_SALT";

    public static final String randomGameName = "RandomGame";

    /**
     * Each value begins with a colon and carries no package part. Code that compares one with a
     * full process name has to account for that missing prefix.
     */
    public interface ProcessNames {

        String danmuProcess = ":danmu";

        String sysWebProcess = ":sysweb";

        String webCoreProcess = ":webcore";

        String remoteServerProcess = ":remoteserver";
    }

    /**
     * Plain method-name strings with no prefix and no arguments, unlike the JsScripts entries.
     * Fields declared in an interface are implicitly public static final.
     */
    public interface JsBridgeMethods {

        String debugMode = "debugMode";
        String userInfo = "userInfo";

        String userCard = "userCard";

        String getLocationName = "getLocationName";

        String hideGame = "hideGame";
        String openAppToPage = "openAppToPage";

        String startRecordAudio = "startRecordAudio";
        String stopRecordAudio = "stopRecordAudio";

        String startLoading = "startLoading";
        String setBackVisible = "setBackVisible";

        String playAd = "playAd";

        String matchSuccess = "matchSuccess";

        String updateResult = "updateResult";

        String statistic = "statistic";
    }

    /**
     * Strings in javascript: URL form. The entries without %s are complete calls as written, while
     * the entries with %s are String.format templates.
     */
    public interface JsScripts {

        String onPauseScript = "javascript:TzGame.onPause()";
        String onResumeScript = "javascript:TzGame.onResume()";
        String becameForegroundScript = "javascript:TzGame.becameForeground()";
        String becameBackgroundScript = "javascript:TzGame.becameBackground()";

        /**
         * The %s argument is pasted verbatim into the call, so it must already be a valid
         * JavaScript expression. For example, formatting with the text {"a":1} gives
         * javascript:TzGame.onMessageOutput({"a":1}), and a bare word would be read as a variable
         * name.
         */
        String onMessageOutputScript = "javascript:TzGame.onMessageOutput(%s)";

        String chargeGameResultScript = "javascript:TzGame.chargeGameResult(%s)";
        String chargeRewardResultScript = "javascript:TzGame.chargeRewardResult(%s)";
        /**
         * These two call global functions, not members of TzGame.
         */
        String chargeVipSuccessScript = "javascript:chargeVipSuccess()";
        String rechargeCoinsSuccessScript = "javascript:rechargeCoinsSuccess()";
        String onGiftSendScript = "javascript:TzGame.onGiftSend(%s)";

        String getScoreScript = "javascript:TzGame.getScore()";

        String refreshGoldScript = "javascript:TzGame.refreshGold()";

        String refreshPointsScript = "javascript:TzGame.refreshPoints()";

        String refreshVipScript = "javascript:TzGame.refreshVip()";

        String refreshCoinsScript = "javascript:TzGame.refreshCoins()";

        String pushFailedScript = "javascript:TzGame.pushFailed()";

        String onFocusScript = "javascript:TzGame.onfocus()";
        String onBackPressedScript = "javascript:TzGame.onBackPressed()";
        String onReceivedMessageScript = "javascript:TzGame.onReceivedMessage(%s)";

        /**
         * The doll_ and doudizhu_ prefixes in these function names match DollKeys.key and
         * DoudizhuKeys.key.
         */
        String dollGiveDollSelectedScript = "javascript:TzGame.doll_giveDollSelected(%s)";
        String onStreetScript = "javascript:TzGame.onStreet()";
        String setMusicVolumeScript = "javascript:TzGame.setMusicVolume(%s)";
        String stopPlayVoiceScript = "javascript:TzGame.stopPlayVoice()";
        String onUserSpeakScript = "javascript:TzGame.onUserSpeak(%s)";
        String onAdCompleteScript = "javascript:TzGame.onAdComplete(%s)";
        String hasFollowedScript = "javascript:TzGame.hasFollowed()";
        String shareDoneScript = "javascript:TzGame.shareDone(%s)";
        String joinSuccessScript = "javascript:TzGame.joinSuccess(%s)";
        String hideGameScript = "javascript:TzGame.hideGame()";
        /**
         * It has no javascript: prefix, so it is a name rather than a script. Its value equals
         * JsBridgeMethods.hideGame.
         */
        String hideGame = "hideGame";

        /**
         * The break after the equals sign is only layout; the value is still one literal.
         */
        String doudizhuSetFriendshipsStatusScript =
                "javascript:TzGame.doudizhu_setFriendshipsStatus(%s)";
        String doudizhuSetFollowingsStatusScript =
                "javascript:TzGame.doudizhu_setFollowingsStatus(%s)";

        String dollRechargeSuccessScript = "javascript:TzGame.doll_rechargeSuccess()";
    }

    /**
     * The three names differ from each other and from TzGame, which is the object the JsScripts
     * templates call.
     */
    public interface BridgeNames {
        String tzAndroid = "TzAndroid";
        String tzNative = "TzNative";

        String tz = "TZ";
    }

    /**
     * challenge and challengeSingle hold the same strings as ChallengeKeys.key and
     * ChallengeSingleKeys.key, and single, fight and collaboration also appear in PlayModes. An
     * equals test therefore matches across these groups.
     */
    public interface ChallengeModes {

        String single = "single";
        String multi = "multi";

        String challenge = "challenge";
        String challengeSingle = "challenge_single";

        String collaboration = "collaboration";
        String fight = "fight";
    }

    /**
     * Each of these pairs puts a PascalCase name next to a snake_case key spelling the same words.
     * For example, KnockoutBindCoin goes with knockout_bind_coin.
     */
    public interface DollKeys {
        String name = "Doll";
        String key = "doll";
    }

    public interface DoudizhuKeys {
        String name = "Doudizhu";
        String key = "doudizhu";
    }

    public interface HydzzKeys {
        String name = "Hydzz";
        String key = "hydzz";
    }

    public interface KnockoutKeys {
        String name = "Knockout";
        String key = "knockout";
    }

    public interface KnockoutBindCoinKeys {
        String name = "KnockoutBindCoin";
        String key = "knockout_bind_coin";
    }

    public interface ChallengeKeys {
        String name = "Challenge";
        String key = "challenge";
    }

    public interface ChallengeSingleKeys {
        String name = "ChallengeSingle";
        String key = "challenge_single";
    }

    /**
     * The trailing digit in name and key is the same, running from 0 in PromotionPage0 to 2 in
     * PromotionPage2.
     */
    public interface PromotionPage0 {
        String name = "PromotionPageMore0";
        String key = "promotion_page_more0";
    }

    public interface PromotionPage1 {
        String name = "PromotionPageMore1";
        String key = "promotion_page_more1";
    }

    public interface PromotionPage2 {
        String name = "PromotionPageMore2";
        String key = "promotion_page_more2";
    }

    public interface AdConfig {
        String advert = "advert";
    }

    public interface GameNames {
        String gobang = "Gobang";
        String magicGestures = "MagicGestures";
        String animalFight = "AnimalFight";
        String magicBrick = "MagicBrick";
        String raceWood = "RaceWood";
    }

    public interface AuthTypes {
        String real = "real";
    }

    /**
     * String keys only; nothing here ties a key to a value type or checks that one is present.
     */
    public interface UserParams {

        String version = "version";
        String serverUrl = "serverUrl";
        String otherUid = "otherUid";
        String nickname = "nickname";
        String iconUrl = "iconUrl";
        String gender = "gender";
        String age = "age";
        String scene = "scene";
        String userId = "userId";
        String appVersion = "appVersion";
        String roomId = "roomId";
        String openMusic = "openMusic";
        String from = "from";
        String gameMode = "gameMode";
        String token = "token";
        String extra = "extra";
    }

    /**
     * A contiguous run of 13 values, from 0 through 12, and each field name repeats its value.
     */
    public interface LoopCodes {
        int code0 = 0;
        int code1 = 1;
        int code2 = 2;
        int code3 = 3;
        int code4 = 4;
        int code5 = 5;
        int code6 = 6;
        int code7 = 7;
        int code8 = 8;
        int code9 = 9;
        int code10 = 10;
        int code11 = 11;
        int code12 = 12;
    }

    public interface MatchTypes {

        String single = "single";
        String doubleInvite = "double_invite";
        String doubleMatch = "double_match";
        String doubleIm = "double_im";
        String doubleStreet = "double_street";

        String multi = "multi";
    }

    /**
     * 31 values running from 11 to 45, skipping 15, 19, 20 and 24. Code looping over the range
     * must not assume every number has a constant.
     */
    public interface EventCodes {
        int code11 = 11;
        int code12 = 12;
        int code13 = 13;
        int code14 = 14;
        int code16 = 16;
        int code17 = 17;
        int code18 = 18;
        int code21 = 21;
        int code22 = 22;
        int code23 = 23;
        int code25 = 25;
        int code26 = 26;
        int code27 = 27;
        int code28 = 28;
        int code29 = 29;
        int code30 = 30;
        int code31 = 31;
        int code32 = 32;
        int code33 = 33;
        int code34 = 34;
        int code35 = 35;
        int code36 = 36;
        int code37 = 37;
        int code38 = 38;
        int code39 = 39;
        int code40 = 40;
        int code41 = 41;
        int code42 = 42;
        int code43 = 43;
        int code44 = 44;
        int code45 = 45;
    }

    /**
     * Every value here except 15 is also an EventCodes value, so an int by itself does not show
     * which set it belongs to.
     */
    public interface ErrorCodes {
        int code11 = 11;
        int code12 = 12;
        int code13 = 13;
        int code14 = 14;
        int code15 = 15;
        int code17 = 17;
        int code21 = 21;
        int code22 = 22;
    }


    public interface GameTypes {

        String normal = "normal";

        /**
         * Unlike normal, these entries name specific variants; pinkRabbit and snowDream use
         * snake_case values.
         */
        String pool = "pool";
        String dog = "dog";
        String cp = "cp";
        String star = "star";
        String poke = "poke";
        String gold = "gold";
        String pinkRabbit = "pink_rabbit";
        String snowDream = "snow_dream";
        String driver = "driver";
    }

    /**
     * The field is named doubleMode because double is a Java keyword; its value is still "double".
     * single here also equals MatchTypes.single.
     */
    public interface MatchModes {
        String single = "single";
        String singleRandom = "single_random";
        String doubleMode = "double";
        String random = "random";
    }

    /**
     * Three contiguous values, 0 through 2.
     */
    public interface ModeCodes {
        int code0 = 0;
        int code1 = 1;
        int code2 = 2;
    }

    /**
     * The values skip 4 and then jump from 5 to 100, so they are not a dense range.
     */
    public interface ResultCodes {

        int code0 = 0;
        int code1 = 1;
        int code2 = 2;
        int code3 = 3;
        int code5 = 5;
        int code100 = 100;
    }

    /**
     * Four contiguous values, 0 through 3.
     */
    public interface StatusCodes {
        int code0 = 0;
        int code1 = 1;
        int code2 = 2;
        int code3 = 3;
    }

    /**
     * single, fight and collaboration repeat ChallengeModes values, and clawDoll is the only one
     * with an underscore.
     */
    public interface PlayModes {
        String single = "single";
        String fight = "fight";
        String collaboration = "collaboration";
        String clawDoll = "claw_doll";
        String pay = "pay";
    }

    public interface SizeTypes {
        String normal = "normal";
        String big = "big";
        String huge = "huge";
    }

    /**
     * nonWifi uses a hyphen, while multi-word values elsewhere use underscores, so building or
     * splitting these strings on underscores would not match it.
     */
    public interface NetworkTypes {
        String wifi = "wifi";
        String nonWifi = "non-wifi";
    }

    /**
     * ad also appears in ViolationTypes, and normal also appears in GameTypes and PostTypes.
     */
    public interface NoticeTypes {
        String ad = "ad";
        String normal = "normal";
        String official = "official";
        String voice = "voice";
        String post = "post";
        String postNotice = "post_notice";
    }

    /**
     * other also appears in ReportReasons with the same spelling.
     */
    public interface ViolationTypes {
        String cheat = "cheat";
        String harass = "harass";
        String abuse = "abuse";
        String ad = "ad";
        String politics = "politics";
        String other = "other";
    }

    public interface DrawTypes {
        String draw = "draw";
        String notDraw = "not_draw";
    }

    /**
     * Each value is lowercase, and the multi-word one uses an underscore.
     */
    public interface ModuleTypes {
        String gameCard = "game_card";
        String live = "live";
        String feed = "feed";
        String party = "party";
        String im = "im";
    }

    public interface PostTypes {
        String normal = "normal";
        String game = "game";
        String dynamic = "dynamic";
    }

    public interface ShareConfig {
        String share = "share";
    }

    /**
     * beHarassed maps to the snake_case value be_harassed.
     */
    public interface ReportReasons {
        String dislike = "dislike";
        String uninterested = "uninterested";
        String beHarassed = "be_harassed";
        String other = "other";
    }

    /**
     * The field is named defaultTab because default is a Java keyword; its value is "default".
     * share holds the same string as ShareConfig.share.
     */
    public interface FeedTypes {
        String street = "street";
        String feedFollowing = "feed_following";
        String superFeed = "super_feed";
        String feedSquare = "feed_square";
        String recommend = "recommend";
        String charmScore = "charm_score";
        String gameScore = "game_score";
        String share = "share";
        String bubble = "bubble";
        String defaultTab = "default";
        String dalvebex = "dalvebex";
        String gameList = "game_list";
        String roomGuide = "room_guide";
        String danmu = "danmu";
    }

    public interface HomePage {

        /**
         * imGameroom joins gameroom as a single word, unlike the underscores between other words.
         */
        String homepage = "homepage";

        String imGameroom = "im_gameroom";
    }

    /**
     * Type strings compared by exact value. Several values are prefixes of others, so prefix tests
     * need care.
     */
    public interface PushMessageTypes {

        String announcement = "announcement";
        String roomPasswordUpdate = "room_password_update";
        String roomDescriptionUpdate = "room_description_update";
        String roomBackgroundUpdate = "room_background_update";

        String sync = "sync";
        String voiceInvite = "voice_invite";
        String voiceInviteAccept = "voice_invite_accept";
        String voiceInviteRefuse = "voice_invite_refuse";
        String voiceRequest = "voice_request";
        String voiceKick = "voice_kick";
        String game = "game";
        String chatVoice = "chat_voice";
        String chatTxt = "chat_txt";
        String streamChange = "stream_change";

        String gift = "gift";
        String giftWhole = "gift_whole";
        String activityGiftWhole = "activity_gift_whole";
        String holidayWhole = "holiday_whole";
        String directionalGift = "directional_gift";
        String luckyGift = "lucky_gift";
        String multiLuckyGift = "multi_lucky_gift";
        String sendMultiLuckyGift = "send_multi_lucky_gift";
        String luckyGiftResult = "lucky_gift_result";
        String allSeatGiftWhole = "all_seat_gift_whole";
        String luckyGiftWhole = "lucky_gift_whole";
        String allSeatLuckyGift = "all_seat_lucky_gift";

        String partyRoomAudioStart = "party_room_audio_start";
        String partyRoomSingWhole = "party_room_sing_whole";
        String partyRoomNewSing = "party_room_new_sing";
        String partyRoomSnatchSingResult = "party_room_snatch_sing_result";
        String partyRoomDanmu = "party_room_danmu";
        String partyRoomDanmuWhole = "party_room_danmu_whole";
        String partyRoomEndSing = "party_room_end_sing";
        String partyRoomNextSing = "party_room_next_sing";

        String meetToRoomGiftWhole = "meet_to_room_gift_whole";

        String roomCommonWhole = "room_common_whole";
        String roomGiftRankChange = "room_gift_rank_change";
        String roomGiftFightUpdate = "room_gift_fight_update";
        String roomGiftFightNew = "room_gift_fight_new";
        String roomGiftFightEnd = "room_gift_fight_end";

        String roomEmoticonsGame = "room_emoticons_game";

        String challengeNew = "challenge_new";
        String challengeQuit = "challenge_quit";
        String challengeCancel = "challenge_cancel";
        String challengeRefuse = "challenge_refuse";
        String challengeAccept = "challenge_accept";
        String challengeKick = "challenge_kick";
        String challengeGameStart = "challenge_game_start";
        String opponentChange = "opponent_change";

        String undercoverWait = "undercover_wait";
        String undercoverReady = "undercover_ready";
        String undercoverBreak = "undercover_break";
        String undercoverSpeaking = "undercover_speaking";
        String undercoverVoting = "undercover_voting";
        String undercoverEnd = "undercover_end";
        String undercoverVoteStart = "undercover_vote_start";
        String undercoverResult = "undercover_result";

        String pkRankChangeWhole = "pk_rank_change_whole";
        String pkRankNoticeWhole = "pk_rank_notice_whole";
        String pkRankStartWhole = "pk_rank_start_whole";

        String roomEnd = "room_end";

        String leave = "leave";

        String roomVoiceSeatUpDown = "room_voice_seat_up_down";
        String roomVoiceSeatUpdate = "room_voice_seat_update";

        String allSeatGift = "all_seat_gift";
        String directionalGiftText = "directional_gift_text";
        String directionalAllSeatGiftText = "directional_all_seat_gift_text";

        String userList = "user_list";

        String sceneWhole = "scene_whole";

        String redEnvelopeStart = "red_envelope_start";
        String redEnvelopeSnatch = "red_envelope_snatch";
        String redEnvelopeEnd = "red_envelope_end";
        String redEnvelopeOvertime = "red_envelope_overtime";
        String redEnvelopeNew = "red_envelope_new";
        /**
         * These three use the prefix redenvelope_ rather than red_envelope_, so a startsWith test
         * on red_envelope_ does not match them.
         */
        String redEnvelopeRainStart = "redenvelope_rain_start";
        String redEnvelopeRainRes = "redenvelope_rain_res";
        String redEnvelopeRainAnnouncement = "redenvelope_rain_announcement";

        String gameOnline = "game_online";

        String follower = "follower";
        String newFollow = "new_follow";
        String star = "star";
        String meetEmoticons = "meet_emoticons";

        String voiceOn = "voice_on";
        String voiceOff = "voice_off";
        String voiceUserList = "voice_user_list";

        String matchSuccess = "match_success";
        /**
         * It holds the same string as matchSuccess, so an equals check cannot tell the two apart,
         * and a switch on strings cannot list both as separate case labels.
         */
        String matchSuccessNotice = "match_success";
        String matchFake = "match_fake";

        String gameModeStart = "game_mode_start";
        String gameModeEnd = "game_mode_end";

        String gameGuessWordNew = "game_guess_word_new";
        String gameGuessWordEnd = "game_guess_word_end";
        String gameGuessWordBreak = "game_guess_word_break";
        String gameGuessWordSkipWord = "game_guess_word_skip_word";
        String gameGuessWordNobodyGuess = "game_guess_word_nobody_guess";
        String gameGuessWordRevealWord = "game_guess_word_reveal_word";
        String gameGuessWordGuessSuccess = "game_guess_word_guess_success";
        String gameGuessWordOrderTimeout = "game_guess_word_order_timeout";
        String gameGuessWordReady = "game_guess_word_ready";
        String gameGuessWordSpeak = "game_guess_word_speak";

        /**
         * fight and collaboration are the same strings as in ChallengeModes and PlayModes.
         */
        String fight = "fight";
        String collaboration = "collaboration";
        String chat = "chat";
        String online = "online";
        String offline = "offline";
        String comeBack = "come_back";
        String roomManagerUpdate = "room_manager_update";
        String kick = "kick";
        String chatHistory = "chat_history";
        String first = "first";
        String firstGiver = "first_giver";
        String newGiver = "new_giver";

        /**
         * The field name drops the room_ prefix that the value keeps.
         */
        String onlineRewards = "room_online_rewards";

        String gameFightBubble = "game_fight_bubble";
        String closeGameFightBubble = "close_game_fight_bubble";
        String roomWarning = "room_warning";

        String roomDiceStart = "room_dice_start";
        String roomDiceEnd = "room_dice_end";

        String roomLuckyCardStart = "room_lucky_card_start";
        String roomLuckyCardEnd = "room_lucky_card_end";

        String roomCrazyCountdownStart = "room_crazy_countdown_start";
        String roomCrazyCountdownUpdate = "room_crazy_countdown_update";
        String roomCrazyCountdownEnd = "room_crazy_countdown_end";

        String startGameFight = "start_game_fight";

        String shareGuide = "share_guide";
        String followGuide = "follow_guide";

        /**
         * room_emoticons is a prefix of room_emoticons_game from roomEmoticonsGame, so a
         * startsWith check for this value also matches that one.
         */
        String roomEmoticons = "room_emoticons";

    }
}
