/*
 * Turns a link string, such as one from a push message, into the Intent of the screen it should
 * open. An empty string and any unmatched string open the home screen. A string starting with
 * Config.LINK opens a full-screen web page. Otherwise the regex patterns in Config are tried in a
 * fixed order, and the first match whose id parses wins. If no pattern matches, the string is
 * compared exactly against the literal constants in a switch.
 */
package com.dalvebex.tongzhuogame.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.balance_detail.BalanceDetailActivity;
import com.dalvebex.tongzhuogame.ui.discussion_group_detail.DiscussionGroupDetailActivityAutoBundle;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActFullScreenActivity;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishActivity;
import com.dalvebex.tongzhuogame.ui.feed.FeedVoiceRecordActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListActivityAutoBundle;
import com.dalvebex.tongzhuogame.ui.feed_notice.FeedNoticeActivity;
import com.dalvebex.tongzhuogame.ui.group_introduction.GroupIntroductionActivityAutoBundle;
import com.dalvebex.tongzhuogame.ui.group_list.GroupListActivityAutoBundle;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.match_game.MatchActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public final class TzShcemeParser {

    private TzShcemeParser() {
    }

    public static Intent parseUrlToIntent(Context context, String scheme, EventBus bus) {
        if (TextUtils.isEmpty(scheme)) {
            return HomeActivity.newInstance(context);
        }

        // Config.LINK is "http", so any string starting with it, https included, goes to the web
        // page before any pattern is tried.
        if (scheme.startsWith(Config.LINK)) {
            return DynamicActFullScreenActivity.newToHomeIntent(context, scheme);
        }

        try {
        // Patterns are compiled on every call and tested with find, so text may come before the
        // link. Only GROUP_RECOMMEND is anchored at the start.
        Matcher userMatcher = Pattern.compile(Config.USER).matcher(scheme);
        if (userMatcher.find()) {
            // Opens the profile for the parsed user id, with "rank" passed as both string
            // arguments.
            return ProfileActivity.newInstance(context, Long.parseLong(userMatcher.group(1)), "rank", "rank");
        }

        Matcher liveMatcher = Pattern.compile(Config.LIVE).matcher(scheme);
        if (liveMatcher.find()) {
            return LiveViewerActivity.newInstance(context, Long.parseLong(liveMatcher.group(1)), "default");
        }

        Matcher groupListMatcher = Pattern.compile(Config.GROUP_LIST).matcher(scheme);
        if (groupListMatcher.find()) {
            // GROUP_LIST has no $ anchor, so any string containing it also matches, and the list
            // opened is the current user's own, from AppLike.selfUid().
            return GroupListActivityAutoBundle.builder(AppLike.selfUid()).build(context);
        }

        Matcher voiceFeedMatcher = Pattern.compile(Config.VOICE_ITEM_FEED_PUBLISH).matcher(scheme);
        if (voiceFeedMatcher.find()) {
            // The captured id is passed as a string without parsing, so it cannot raise the
            // NumberFormatException above.
            return FeedVoiceRecordActivity.newIntent(context, voiceFeedMatcher.group(1));
        }

        Matcher feedMatch = Pattern.compile(Config.FEED_DETAIL).matcher(scheme);
        if (feedMatch.find()) {
            return FeedListActivityAutoBundle.builder().feedId(feedMatch.group(1)).build(context);
        }

        Matcher discussionMatch = Pattern.compile(Config.POST_DETAIL).matcher(scheme);
        if (discussionMatch.find()) {
            // Post links and group links build the same activity; they differ only in whether
            // postId or groupId is set.
            return DiscussionGroupDetailActivityAutoBundle.builder().postId(Long.parseLong(discussionMatch.group(1))).build(context);
        }

        Matcher discussionGroupMatch = Pattern.compile(Config.DISCUSSION_GROUP_DETAIL).matcher(scheme);
        if (discussionGroupMatch.find()) {
            return DiscussionGroupDetailActivityAutoBundle.builder().groupId(Long.parseLong(discussionGroupMatch.group(1))).build(context);
        }

        Matcher groupRecommend = Pattern.compile(Config.GROUP_RECOMMEND).matcher(scheme);

        if (groupRecommend.find()) {
            // Anchored at both ends, so the whole string must be exactly this link; the activity
            // receives "share" as its second argument.
            return GroupIntroductionActivityAutoBundle.builder(Long.parseLong(groupRecommend.group(1)), "share").build(context);
        }

        if (Pattern.compile(Config.FEED_NOTICE).matcher(scheme).find()) {
            return FeedNoticeActivity.newIntent(context);
        }

        Matcher tagFeed = Pattern.compile(Config.TAG_FEED).matcher(scheme);
        if (tagFeed.find()) {
            return FeedListActivityAutoBundle.builder().tagId(Long.parseLong(tagFeed.group(1))).build(context);
        }
        } catch (NumberFormatException e) {
            return HomeActivity.newInstance(context);
        }

        switch (scheme) {
            case Config.CONIN_DETAIL:
                return new Intent(context, BalanceDetailActivity.class);
            case Config.COINS:
                return TopUpActivity.newIntent(context);
            case Config.VIP:
                return DynamicActActivity.newDecorationIntent(context, WebUrls.vipPageUrl());
            case Config.POINTS:
                return DynamicActActivity.newDecorationIntent(context, WebUrls.pointsUrl());
            case Config.GAME_ACTIVITY:
                return DynamicActActivity.newDynamicGameIntent(context, WebUrls.gameActivityUrl());
            case Config.VOICE_FEED_PUBLISH:
                return FeedVoiceRecordActivity.newIntent(context, true);
            case Config.SUPER_FEED_PUBLISH:
                return FeedPublishActivity.getIntent(context);
            case Config.START_MATCH:
                Intent intent = MatchActivity.newIntent(context);
                // setFlags replaces any flags the factory put on the intent, so the match screen
                // opens with only the no-animation flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                return intent;
            default:
                return HomeActivity.newInstance(context);
        }
    }

    /**
     * Constants ending in (\w*)$ are regular expressions whose group 1 is the id the parser reads.
     * The others are literals for exact switch cases, and LINK is a prefix.
     */
    public interface Config {
        String LIVE = "dalvebex://rooms/(\\w*)$";
        String USER = "dalvebex://users/(\\w*)$";
        String GROUP = "dalvebex://groups/(\\w*)$";
        String START_MATCH = "dalvebex://start_match";

        String COINS = "dalvebex://coins";
        String POINTS = "dalvebex://points";
        String GAME_ACTIVITY = "dalvebex://game_activity";
        String VOICE_FEED_PUBLISH = "dalvebex://voice_feed_publish";
        String VOICE_ITEM_FEED_PUBLISH = "dalvebex://voice_feed_publish/(\\w*)$";
        String SUPER_FEED_PUBLISH = "dalvebex://super_feed_publish";

        String CONIN_DETAIL = "dalvebex://coins_detail";
        String VIP = "dalvebex://vip";
        String GROUP_LIST = "dalvebex://group_list";
        String FEED_DETAIL = "dalvebex://feeds/(\\w*)$";
        String DISCUSSION_GROUP_DETAIL = "dalvebex://discussion_group/(\\w*)$";
        String POST_DETAIL = "dalvebex://discussion_group_post/(\\w*)$";
        String GROUP_RECOMMEND = "^dalvebex://group_introduction/(\\w*)$";
        String FEED_NOTICE = "dalvebex://feed_notice";
        String TAG_FEED = "dalvebex://tag_feed/(\\w*)$";
        String LINK = "http";
    }
}
