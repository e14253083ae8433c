package com.dalvebex.tongzhuogame.ui.feed_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.model.gift.Gift;
import com.dalvebex.tongzhuogame.FeedTestSupport;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.FeedTabFragment;
import com.dalvebex.tongzhuogame.ui.report_user.ReportUserActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import static com.dalvebex.tongzhuogame.FeedTestSupport.UID;
import static com.dalvebex.tongzhuogame.FeedTestSupport.await;
import static com.dalvebex.tongzhuogame.FeedTestSupport.call;
import static com.dalvebex.tongzhuogame.FeedTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed tab's lists, a feed's detail and what is done on it, a user's feeds. */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer api;
    private String bob;

    @BeforeClass
    public static void standIns() throws Exception {
        FeedTestSupport.api();
    }

    @Before
    public void signIn() throws Exception {
        api = FeedTestSupport.api();
        FeedTestSupport.signIn();
        bob = FeedTestSupport.user(20002, "bob");
    }

    @Test
    public void followingAndNearbyShowTheFeedsOfTwoUsersAndNearbyItsRooms() throws Exception {
        String carol = FeedTestSupport.user(20003, "carol");
        post(bob, "bob at the sea", 1);
        post(carol, "carol in the hills", 1);
        api.feeds.addRecommendRoom(901, 20003, "carol sings", "http://127.0.0.1/cover.png", 12);
        String me = FeedTestSupport.myToken();
        call("POST", "/followings", me, "following_uid=20002");
        call("POST", "/followings", me, "following_uid=20003");

        FragmentActivity home = (FragmentActivity) FeedTestSupport.launch();
        click(home.findViewById(R.id.mBottomBar), "动态");
        FeedTabFragment tab = find(home.getSupportFragmentManager(), FeedTabFragment.class);
        FollowingFeedsFragment following = find(tab.getChildFragmentManager(), FollowingFeedsFragment.class);
        await("following", () -> contents(following).contains("bob at the sea") && contents(following).contains("carol in the hills"));
        assertTrue(texts(following.getView()).contains("bob"));

        ((ViewPager) tab.getView().findViewById(R.id.mViewPager)).setCurrentItem(1);
        NearbyFeedsFragment nearby = find(tab.getChildFragmentManager(), NearbyFeedsFragment.class);
        await("nearby", () -> contents(nearby).contains("bob at the sea") && contents(nearby).contains("carol in the hills"));
        await("recommended room", () -> texts(nearby.getView()).contains("carol sings"));

        // a followed user's new feed, told through chat, counts on the feed tab while it shows another page
        // (the app's incoming-message listener, as the chat start of issue 14 runs it)
        rx.Subscription listener = AppLike.getInstance().appComponent().imProvider().observeIncomingMessages().subscribe();
        TextView badge = home.findViewById(R.id.mTvFeedUnread);
        assertTrue(!badge.isShown());
        post(bob, "bob again", 1);
        await("new feed counted", () -> badge.isShown() && !"0".contentEquals(badge.getText()));
        listener.unsubscribe();
    }

    /** The texts of the feeds a list holds, shown or scrolled off. */
    private static String contents(CircleOfFriendsFragment list) {
        StringBuilder out = new StringBuilder();
        for (com.dalvebex.model.feed.FeedInfo feed : list.feedAdapter.getData()) {
            out.append(feed.content()).append('\n');
        }
        return out.toString();
    }

    @Test
    public void aFeedsDetailTakesALikeACommentAGiftAndAReport() throws Exception {
        String feedId = post(bob, "bob's new bike", 0);
        api.gifts.addGift("g1", "rose", 10);
        api.addCoins(UID, 15 - coins(), "top-up to 15");
        FragmentActivity detail = (FragmentActivity) FeedTestSupport.start(FeedListActivity.getInstanse(context, feedId));
        View screen = detail.getWindow().getDecorView();
        await("detail", () -> texts(screen).contains("bob's new bike"));

        detail.findViewById(R.id.mStarIv).performClick();
        await("like", () -> feed(feedId).get("star_count").getAsInt() == 1);
        assertEquals("1", ((TextView) detail.findViewById(R.id.mStarCountTv)).getText().toString());

        ((EditText) detail.findViewById(R.id.mCommentEt)).setText("looks fast");
        detail.findViewById(R.id.mSendTv).performClick();
        await("comment", () -> ((EditText) detail.findViewById(R.id.mCommentEt)).length() == 0);
        assertEquals(1, feed(feedId).get("comment_count").getAsInt());
        assertTrue(texts(screen).contains("looks fast"));

        detail.findViewById(R.id.mSendGiftIv).performClick();
        FeedDetailFragment fragment = find(detail.getSupportFragmentManager(), FeedDetailFragment.class);
        await("gift dialog", () -> fragment.getChildFragmentManager().findFragmentByTag("FeedGiftDialog") != null);
        Gift rose = AppLike.getInstance().appComponent().gson().fromJson("{\"id\":\"g1\",\"name\":\"rose\"}", Gift.class);
        fragment.onGiftSelected(rose);   // the gift picked in the dialog
        await("gift", () -> feed(feedId).get("received_gift_count").getAsInt() == 1);
        assertEquals(5, coins());
        await("gift shown", () -> texts(screen).contains("rose"));
        fragment.onGiftSelected(rose);   // 5 coins left: refused
        Thread.sleep(300);
        assertEquals(1, feed(feedId).get("received_gift_count").getAsInt());
        assertEquals(5, coins());

        ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.mCommentsRv)).scrollToPosition(0);
        await("header", () -> detail.findViewById(R.id.mMoreIv) != null);
        detail.findViewById(R.id.mMoreIv).performClick();
        click(detail.getSupportFragmentManager(), context.getString(R.string.text_report));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportUserActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("about").contains("uid=20002 feed=" + feedId));
    }

    @Test
    public void aReplyGoesUnderItsCommentAndALikeIsTakenBack() throws Exception {
        String feedId = post(bob, "bob's garden", 0);
        String carol = FeedTestSupport.user(20003, "carol");
        call("POST", "/feeds/" + feedId + "/comments", carol, "content=lovely+roses");
        FragmentActivity detail = (FragmentActivity) FeedTestSupport.start(FeedListActivity.getInstanse(context, feedId));
        View screen = detail.getWindow().getDecorView();
        await("comment", () -> texts(screen).contains("lovely roses"));

        click(screen, "lovely roses");
        click(detail.getSupportFragmentManager(), context.getString(R.string.feed_comment_text_reply));
        ((EditText) detail.findViewById(R.id.mCommentEt)).setText("thanks carol");
        detail.findViewById(R.id.mSendTv).performClick();
        await("reply", () -> replies(feedId).size() == 1);
        JsonObject reply = replies(feedId).get(0).getAsJsonObject();
        assertEquals(UID, reply.get("from_uid").getAsLong());
        assertEquals(20003, reply.get("to_uid").getAsLong());
        assertEquals(2, feed(feedId).get("comment_count").getAsInt());

        detail.findViewById(R.id.mStarIv).performClick();
        await("like", () -> feed(feedId).get("star_count").getAsInt() == 1);
        Thread.sleep(1100);  // taps within a second count once
        detail.findViewById(R.id.mStarIv).performClick();
        await("like taken back", () -> feed(feedId).get("star_count").getAsInt() == 0);
        assertEquals("0", ((TextView) detail.findViewById(R.id.mStarCountTv)).getText().toString());
    }

    @Test
    public void anOwnFeedIsDeletedFromItsDetailAndFromTheUsersFeeds() throws Exception {
        String feedId = post(FeedTestSupport.myToken(), "to be removed", 1);
        FragmentActivity detail = (FragmentActivity) FeedTestSupport.start(FeedListActivity.getInstanse(context, feedId));
        await("detail", () -> texts(detail.getWindow().getDecorView()).contains("to be removed"));
        detail.findViewById(R.id.mMoreIv).performClick();
        click(detail.getSupportFragmentManager(), context.getString(R.string.text_delete));
        click(find(detail.getSupportFragmentManager(), FeedDetailFragment.class).getChildFragmentManager(),
                context.getString(R.string.text_sure));
        await("deleted", detail::isFinishing);
        assertNull(call("GET", "/feeds/" + feedId, null, null));
        for (JsonElement feed : call("GET", "/users/" + UID + "/feeds", null, null).getAsJsonObject().getAsJsonArray("feeds")) {
            assertTrue(!feedId.equals(feed.getAsJsonObject().get("uniq_id").getAsString()));
        }
    }

    @Test
    public void myFeedsAndATopicListTheirFeeds() throws Exception {
        api.feeds.addTag(6, "bikes", "on two wheels", true);
        String me = FeedTestSupport.myToken();
        post(me, "my first words", 0);
        call("POST", "/feeds?tag_ids%5B%5D=6", me, "content=my+ride&content_v2=my+ride");

        Activity mine = FeedTestSupport.start(FeedListActivity.getInstanse(context, 2, UID));  // the hub's "my feeds"
        View list = mine.getWindow().getDecorView();
        await("my feeds", () -> texts(list).contains("my first words") && texts(list).contains("my ride"));
        assertTrue(texts(list).indexOf("my ride") < texts(list).indexOf("my first words"));
        assertTrue(texts(list).contains("#bikes#"));

        Activity topic = FeedTestSupport.start(FeedListActivity.getInstanse(context, 6L));
        View topicList = topic.getWindow().getDecorView();
        await("topic", () -> texts(topicList).contains("my ride"));
        assertTrue(!texts(topicList).contains("my first words"));
    }

    /** Publishes a text feed as the token's user (nearby: to the nearby list too) as the app sends it; its uniq id. */
    static String post(String token, String content, int nearby) throws Exception {
        String text = content.replace(" ", "+");
        return call("POST", "/feeds", token, "content=" + text + "&content_v2=" + text + "&is_recommended=" + nearby)
                .getAsJsonObject().get("uniq_id").getAsString();
    }

    private static com.google.gson.JsonArray replies(String feedId) {
        try {
            return call("GET", "/feeds/" + feedId, null, null).getAsJsonObject().getAsJsonArray("feed_comments")
                    .get(0).getAsJsonObject().getAsJsonArray("sub_comments");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int coins() throws Exception {
        return call("GET", "/users/" + UID + "/coins", FeedTestSupport.myToken(), null).getAsJsonObject().get("amount").getAsInt();
    }

    private static JsonObject feed(String feedId) {
        try {
            return call("GET", "/feeds/" + feedId, null, null).getAsJsonObject().getAsJsonObject("feed");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Taps the text in one of the manager's fragments (menus and dialogs). */
    public static void click(FragmentManager manager, String text) throws Exception {
        await("\"" + text + "\"", () -> {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment.getView() != null && click(fragment.getView(), text)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Taps the view showing text, or its nearest clickable parent; false when none shows it. */
    public static boolean click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View target = root;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
